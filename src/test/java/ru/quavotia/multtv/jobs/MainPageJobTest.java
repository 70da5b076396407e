/*
 * Starts the app as a guest and waits for the main screen. It checks the subscribe banner, two row
 * titles, and that the promoblocks were requested from the backend. Then it visits each promoblock
 * in turn: it relaunches the app so focus starts again on the first promoblock, moves right as
 * many times as that promoblock's index, and presses Enter. The screen reached must be the
 * fragment at the same index in lands.
 */
package ru.quavotia.multtv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.quavotia.multtv.AppDriver;
import ru.quavotia.multtv.R;
import ru.quavotia.multtv.app.fragments.AlbumFragment;
import ru.quavotia.multtv.app.fragments.AudioFragment;
import ru.quavotia.multtv.app.fragments.LoginFragment;
import ru.quavotia.multtv.app.fragments.MainFragment;
import ru.quavotia.multtv.app.fragments.MovieFragment;
import ru.quavotia.multtv.app.fragments.PlayerFragment;
import ru.quavotia.multtv.app.fragments.StreamsFragment;
import ru.quavotia.multtv.app.fragments.ThemeFragment;

/** Job 3: the main page's rows from the stand-in, the banner for a guest, and each promoblock's action. */
@RunWith(RobolectricTestRunner.class)
public class MainPageJobTest {
    @BeforeClass
    public static void backend() {
        // The backend is started once for the class, before any driver launches the app, so every
        // request the app makes is recorded in requests().
        AppDriver.startBackend();
    }

    @Test
    public void rowsAndPromoActions() {
        AppDriver app = new AppDriver();
        app.launch(null);
        AppStartTest.await(app, MainFragment.class);
        // Gives the main page 1500 ms to load its rows before the screen texts are read.
        app.settle(1500);
        String texts = app.texts();
        // a guest sees the subscribe banner; recommended holds movies 1, 3, 4
        assertNotNull(app.current().findViewById(R.id.ll_subscribe_banner_root));
        assertTrue(texts, texts.contains("Space Cats") && texts.contains("Морские истории"));
        assertTrue(AppDriver.backend.requests().toString(), AppDriver.backend.requests().stream().anyMatch(r -> r.contains("promoblocks")));
        // promoblocks in the stand-in's order: movie, theme, episode, subscription, music, album, channel
        Class<?>[] lands = {MovieFragment.class, ThemeFragment.class, PlayerFragment.class, LoginFragment.class,
                AudioFragment.class, AlbumFragment.class, StreamsFragment.class};
        for (int i = 0; i < lands.length; i++) {
            // The first pass reuses the launch above. Every later pass finishes the current
            // activity and launches a fresh one, so focus is back on the first promoblock and i
            // right presses reach promoblock i. For example, i = 3 presses right three times and
            // expects LoginFragment.
            if (i > 0) {
                app.current().finish();
                app = new AppDriver();
                app.launch(null);
                AppStartTest.await(app, MainFragment.class);
                app.settle(1500);
            }
            for (int r = 0; r < i; r++) app.key("right");
            app.key("enter");
            // await returns the class of the screen reached, so a mismatch shows both classes
            // together with the label "promo i".
            assertEquals("promo " + i, lands[i], AppStartTest.await(app, lands[i]));
        }
    }
}
