// Stand-in for the Cicerone 5 navigation library (ru.terrakok.cicerone), written from this app's
// callers (RootActivity): holds the current navigator and keeps commands given while none is set.
package ru.terrakok.cicerone;

import java.util.ArrayList;
import java.util.List;

import ru.terrakok.cicerone.commands.Command;

public class NavigatorHolder {
	private Navigator navigator;
	private final List<Command[]> pending = new ArrayList<>();

	public void setNavigator(Navigator navigator) {
		this.navigator = navigator;
		while (!pending.isEmpty() && this.navigator != null) {
			this.navigator.applyCommands(pending.remove(0));
		}
	}

	public void removeNavigator() {
		navigator = null;
	}

	void executeCommands(Command[] commands) {
		if (navigator != null) {
			navigator.applyCommands(commands);
		} else {
			pending.add(commands);
		}
	}
}
