package ru.quavotia.multtv.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.quavotia.multtv.AppDriver;
import ru.quavotia.multtv.app.activities.RootActivity;
import ru.quavotia.multtv.app.activities.SplashActivity;

/** The version gate: a server major_version above the app's (0.10.2) stops at the splash with the update prompt. */
@RunWith(RobolectricTestRunner.class)
public class VersionGateRuleTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Test
    public void newerMajorVersionAsksForTheUpdate() {
        try {
            AppDriver.backend.setMajorVersion("0.11");
            AppDriver app = new AppDriver();
            app.launch(null);
            app.settle(2000);
            assertEquals(SplashActivity.class, app.current().getClass());
            TextView prompt = app.current().findViewById(com.google.android.material.R.id.snackbar_text);
            // the strings' update_required (the language left by earlier starts in this JVM may be either)
            String text = String.valueOf(prompt.getText());
            assertTrue(text, text.startsWith("A new version of the app is out") || text.startsWith("Вышла новая версия"));
            // an older major version passes on a later start
            AppDriver.backend.setMajorVersion("0.9");
            app.current().finish();
            AppDriver again = new AppDriver();
            again.launch(null);
            again.settle(2000);
            assertEquals(RootActivity.class, again.current().getClass());
        } finally {
            AppDriver.backend.setMajorVersion("0.10.0");
        }
    }
}
