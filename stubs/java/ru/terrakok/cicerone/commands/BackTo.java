// Stand-in for the Cicerone 5 navigation library (ru.terrakok.cicerone), written from this app's
// callers: the BackTo navigation command (a null screen means the root).
package ru.terrakok.cicerone.commands;

import ru.terrakok.cicerone.Screen;

public class BackTo implements Command {
	private final Screen screen;

	public BackTo(Screen screen) {
		this.screen = screen;
	}

	public Screen getScreen() {
		return screen;
	}
}
