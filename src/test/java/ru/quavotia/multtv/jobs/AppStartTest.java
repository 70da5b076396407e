/*
 * Checks how the app starts: from the launcher with no link, through each deep link, and when the
 * network probe or the API fails. The shared backend is started once per class. Each test builds
 * an AppDriver, launches, then lets the app run with settle. screen reads the fragment in the
 * root's content frame and await polls it; other job tests reuse both. The two failing-start cases
 * change a system property for one launch and put it back afterwards.
 */
package ru.quavotia.multtv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ru.quavotia.multtv.AppDriver;
import ru.quavotia.multtv.R;
import ru.quavotia.multtv.app.App;
import ru.quavotia.multtv.app.activities.RootActivity;
import ru.quavotia.multtv.app.activities.SplashActivity;
import ru.quavotia.multtv.app.fragments.AlbumFragment;
import ru.quavotia.multtv.app.fragments.CatalogFragment;
import ru.quavotia.multtv.app.fragments.LoginFragment;
import ru.quavotia.multtv.app.fragments.MainFragment;
import ru.quavotia.multtv.app.fragments.MovieFragment;
import ru.quavotia.multtv.app.fragments.StreamsFragment;
import ru.quavotia.multtv.app.fragments.SubscriptionFragment;
import ru.quavotia.multtv.app.fragments.ThemeFragment;

/** Job 1: the start from the launcher activity or a deep link, and the offline start. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * Runs once before this class's tests. Every job test class makes the same call.
     */
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    /** The fragment the root shows in its content frame. */
    public static Fragment screen(AppDriver app) {
        // Throws ClassCastException if the current activity is not a FragmentActivity. Returns
        // null when the content frame holds no fragment.
        return ((FragmentActivity) app.current()).getSupportFragmentManager().findFragmentById(R.id.fl_main);
    }

    /** Lets the app run (up to 8 s) until the root shows a fragment of the class; returns the class shown. */
    public static Class<?> await(AppDriver app, Class<?> cls) {
        // Gives 32 rounds of 250 ms, which is the 8 s limit. It returns as soon as the exact class
        // is shown; a subclass does not match.
        for (int i = 0; i < 32; i++) {
            // While the splash is in front, the current activity may not be a FragmentActivity, so
            // this check guards the cast in screen.
            Fragment f = app.current() instanceof FragmentActivity ? screen(app) : null;
            if (f != null && f.getClass() == cls) return cls;
            app.settle(250);
        }
        // When time runs out, it returns what is actually shown, or null, so the caller's
        // assertEquals names the wrong screen.
        Fragment f = screen(app);
        return f == null ? null : f.getClass();
    }

    @Test
    public void startsFromTheLauncherActivity() {
        AppDriver app = new AppDriver();
        app.launch(null);
        // The first activity started by the launch, which must be the splash.
        Activity splash = app.started.get(0).get();
        assertTrue(splash instanceof SplashActivity);
        assertNotNull(splash.findViewById(R.id.relative_layout_root));
        // The app component must already exist while the splash is showing.
        assertNotNull(((App) splash.getApplication()).getAppComponent());
        // Three seconds lets the splash hand over to the root activity.
        app.settle(3000);
        assertEquals(RootActivity.class, app.current().getClass());
        assertEquals(MainFragment.class, screen(app).getClass());
    }

    @Test
    public void deepLinksLandWhereTheHandlerSendsThem() {
        Object[][] cases = {
                {"mult://catalog", CatalogFragment.class}, {"mult://channels", StreamsFragment.class},
                {"mult://movie/1", MovieFragment.class}, {"mult://theme/2", ThemeFragment.class},
                {"mult://album/1", AlbumFragment.class}, {"mult://purchase", LoginFragment.class},
                {"mult://purchase/promo", SubscriptionFragment.class}, {"channel://mult/movie/3", MovieFragment.class},
        };
        for (Object[] c : cases) {
            AppDriver app = new AppDriver();
            app.launch((String) c[0]);
            // The link is the assertion message, so a failure names its case.
            assertEquals((String) c[0], c[1], await(app, (Class<?>) c[1]));
            // Finishes this case's activity before the next case launches its own.
            app.current().finish();
        }
    }

    @Test
    public void offlineStartShowsTheToast() {
        // Renames the probe's path so the connectivity check no longer gets its expected answer,
        // as if the device were offline.
        startShowsTheNetworkToast("app.probe_url", System.getProperty("app.probe_url").replace("generate_204", "no_204_here"));
    }

    @Test
    public void serverErrorAtStartShowsTheToast() {
        startShowsTheNetworkToast("app.base_url", System.getProperty("app.base_url") + "missing/"); // online, but every API call answers 404
    }

    /** With the setting pointed at value, the start stays on the splash and shows network_for_start_needed. */
    private static void startShowsTheNetworkToast(String setting, String value) {
        // Keeps the old value so the finally block can restore it, because later tests in the same
        // JVM read the same property.
        String old = System.getProperty(setting);
        System.setProperty(setting, value);
        try {
            AppDriver app = new AppDriver();
            app.launch(null);
            app.settle(1500);
            // The expected text comes from the string resource, so the check follows the current
            // locale.
            assertEquals(app.current().getString(R.string.network_for_start_needed), ShadowToast.getTextOfLatestToast());
            assertTrue(app.current() instanceof SplashActivity);
        } finally {
            System.setProperty(setting, old);
        }
    }
}
