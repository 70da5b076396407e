/*
 * Waits for the main screen and drives the side menu by keys. Left opens the menu with focus on
 * the Home button and its label visible. Down presses pick Catalog and then Settings, and back
 * returns to Main after each. Ends with the exit rule on Main: a first back only shows a toast,
 * and a second back finishes the activity.
 */
package ru.quavotia.multtv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ru.quavotia.multtv.AppDriver;
import ru.quavotia.multtv.R;
import ru.quavotia.multtv.app.fragments.CatalogFragment;
import ru.quavotia.multtv.app.fragments.MainFragment;
import ru.quavotia.multtv.app.fragments.SettingsFragment;

/** Job 2: the root shell: DPAD_LEFT opens the menu, its items open their screens, back reaches the fragment. */
@RunWith(RobolectricTestRunner.class)
public class NavigationMenuJobTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Test
    public void menuOpensScreensAndBackExitsFromMain() {
        AppDriver app = new AppDriver();
        app.launch(null);
        AppStartTest.await(app, MainFragment.class);
        app.settle(1500);
        app.key("left");
        // Reads focus from the activity's window, so it checks where DPAD focus really landed
        // after the left press.
        View focus = app.current().getWindow().getDecorView().findFocus();
        assertEquals(R.id.ib_main, focus.getId());
        assertEquals(View.VISIBLE, app.current().findViewById(R.id.text_main).getVisibility());
        app.keys("down,enter");
        assertEquals(CatalogFragment.class, AppStartTest.await(app, CatalogFragment.class));
        app.key("back");
        assertEquals(MainFragment.class, AppStartTest.await(app, MainFragment.class));
        app.settle(500);
        // The menu is closed again on Main, so left reopens it; from Home, one down is Catalog and
        // three downs reach Settings.
        app.keys("left,down,down,down,enter");
        assertEquals(SettingsFragment.class, AppStartTest.await(app, SettingsFragment.class));
        app.key("back");
        assertEquals(MainFragment.class, AppStartTest.await(app, MainFragment.class));
        // the first back on Main only hints; the second within a second exits
        app.key("back");
        assertEquals("Press Back again to exit", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertFalse(app.current().isFinishing());
        app.key("back");
        // Takes the last entry of the driver's started list, unwrapped with get(), and expects
        // that activity to be finishing after the second back.
        assertTrue(app.started.get(app.started.size() - 1).get().isFinishing());
    }
}
