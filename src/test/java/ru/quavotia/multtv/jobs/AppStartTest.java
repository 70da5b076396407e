package ru.quavotia.multtv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.quavotia.multtv.AppDriver;
import ru.quavotia.multtv.R;
import ru.quavotia.multtv.app.App;
import ru.quavotia.multtv.app.activities.RootActivity;
import ru.quavotia.multtv.app.activities.SplashActivity;

/** The app starts from its launcher activity: App.onCreate builds the Dagger graph, the splash shows, then the root. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Test
    public void startsFromTheLauncherActivity() {
        AppDriver app = new AppDriver();
        app.launch(null);
        Activity splash = app.started.get(0).get();
        assertTrue(splash instanceof SplashActivity);
        assertNotNull(splash.findViewById(R.id.relative_layout_root));
        assertNotNull(((App) splash.getApplication()).getAppComponent());
        app.settle(3000);
        assertEquals(RootActivity.class, app.current().getClass());
    }
}
