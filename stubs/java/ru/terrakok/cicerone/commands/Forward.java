// Stand-in for the Cicerone 5 navigation library (ru.terrakok.cicerone), written from this app's
// callers: the Forward navigation command (opens a screen on top).
package ru.terrakok.cicerone.commands;

import ru.terrakok.cicerone.Screen;

public class Forward implements Command {
	private final Screen screen;

	public Forward(Screen screen) {
		this.screen = screen;
	}

	public Screen getScreen() {
		return screen;
	}
}
