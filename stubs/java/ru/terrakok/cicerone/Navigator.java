// Stand-in for the Cicerone 5 navigation library (ru.terrakok.cicerone), written from this app's
// callers: what a NavigatorHolder hands commands to.
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Command;

public interface Navigator {
	void applyCommands(Command[] commands);
}
