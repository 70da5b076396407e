// Stand-in for the Cicerone 5 navigation library (ru.terrakok.cicerone), written from this app's
// callers (Screens): a screen shown as a support-library fragment.
package ru.terrakok.cicerone.android.support;

import androidx.fragment.app.Fragment;

import ru.terrakok.cicerone.Screen;

public abstract class SupportAppScreen extends Screen {
	/** A new fragment for this screen; null when the screen has none. */
	public Fragment getFragment() {
		return null;
	}
}
