/*
 * Launches the app with each deep link in a table and checks the linkAction and linkTarget extras
 * on the RootActivity that comes up.
 */
package ru.quavotia.multtv.rules;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.quavotia.multtv.AppDriver;
import ru.quavotia.multtv.app.activities.RootActivity;

/** SplashActivity's parsing of a deep link into the linkAction/linkTarget extras RootActivity gets. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkRuleTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Test
    public void linksGiveActionAndTarget() {
        String[][] cases = {
                {"mult://catalog", "catalog", null}, {"mult://movies/7", "movies", "7"},
                {"mult://purchase/promo", "purchase", "promo"}, {"mult://purchase/other", "purchase", null},
                {"mult://movie", null, null}, {"channel://mult/catalog", "catalog", null},
                {"channel://mult/theme/5", "theme", "5"}, {"channel://mult", null, null},
        };
        for (String[] c : cases) {
            AppDriver app = new AppDriver();
            app.launch(c[0]);
            // Gives the splash screen 1.5 s to hand over to RootActivity before the class check.
            app.settle(1500);
            assertEquals(c[0], RootActivity.class, app.current().getClass());
            Intent extras = app.current().getIntent();
            assertEquals(c[0], c[1], extras.getStringExtra("linkAction"));
            assertEquals(c[0], c[2], extras.getStringExtra("linkTarget"));
            // Closes this row's activity so the next launch is checked on its own.
            app.current().finish();
        }
    }
}
