// Stand-in for the Cicerone 5 navigation library (ru.terrakok.cicerone), written from this app's
// callers (Screens): a navigation target named by its key, by default its class name.
package ru.terrakok.cicerone;

public abstract class Screen {
	protected String screenKey = getClass().getName();

	public String getScreenKey() {
		return screenKey;
	}
}
