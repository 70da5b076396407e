// Stand-in for the Cicerone 5 navigation library (ru.terrakok.cicerone), written from this app's
// callers (presenters, RootActivity, TVDeepLinkHandler): turns router calls into navigation commands.
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Back;
import ru.terrakok.cicerone.commands.BackTo;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;
import ru.terrakok.cicerone.commands.Replace;

public class Router {
	private final NavigatorHolder navigatorHolder = new NavigatorHolder();

	NavigatorHolder getNavigatorHolder() {
		return navigatorHolder;
	}

	protected void executeCommands(Command... commands) {
		navigatorHolder.executeCommands(commands);
	}

	/** Opens the screen on top of the current one. */
	public void navigateTo(Screen screen) {
		executeCommands(new Forward(screen));
	}

	/** Puts the screen in place of the current one. */
	public void replaceScreen(Screen screen) {
		executeCommands(new Replace(screen));
	}

	/** Goes back to the screen in the chain, or to the root when it is null or not in the chain. */
	public void backTo(Screen screen) {
		executeCommands(new BackTo(screen));
	}

	/** Closes the current screen (at the root: the activity). */
	public void exit() {
		executeCommands(new Back());
	}
}
