/*
 * Opens a theme by deep link as a guest and checks that both episodes are listed. Enter on the
 * focused first episode, a paid one, must send the guest to Login. After relaunching the theme, up
 * then Enter must open the player.
 */
package ru.quavotia.multtv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.quavotia.multtv.AppDriver;

/** Theme: its episodes; a paid episode sends a guest to Login; Play all plays the free ones. */
@RunWith(RobolectricTestRunner.class)
public class ThemeJobTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Test
    public void paidEpisodeGatedPlayAllPlays() {
        AppDriver app = new AppDriver();
        app.launch("mult://theme/1");
        CatalogJobTest.root(app);
        String screen = app.texts();
        assertTrue(app.screen(), screen.contains("Снежная дорога") && screen.contains("Подводный лёд"));

        // Focus starts on the first episode, which is paid, so a guest lands on LoginFragment.
        app.key("enter");
        assertEquals(app.screen(), "LoginFragment", CatalogJobTest.top(app));
        // Relaunches the theme rather than pressing back from Login, so the screen and its focus
        // start over.
        app.launch("mult://theme/1");
        CatalogJobTest.root(app);
        app.keys("up,enter");
        assertEquals(app.screen(), "PlayerFragment", CatalogJobTest.top(app));
    }
}
