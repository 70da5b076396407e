package ru.quavotia.multtv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.quavotia.multtv.AppDriver;

/** Job 8: Album by deep link, not subscribed: cover, tracks, paid track/bookmark -> Login, free track -> player, sort. */
@RunWith(RobolectricTestRunner.class)
public class AlbumJobTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    /** Waits for the screen's first focus, then for its delayed focus restore (RowFragment posts it 300 ms later). */
    static void awaitFocus(AppDriver app) {
        for (int i = 0; i < 50 && app.current().getWindow().getDecorView().findFocus() == null; i++) app.settle(100);
        app.settle(1000);
    }

    /** Back to the album, then its delayed focus restore. */
    private static void back(AppDriver app) {
        app.key("back");
        app.settle(1000);
    }

    private static boolean before(String t, String a, String b) {
        return t.indexOf(a) >= 0 && t.indexOf(a) < t.indexOf(b);
    }

    @Test
    public void albumShowsTracksGatesPaidOnesAndSorts() {
        AppDriver app = new AppDriver();
        app.launch("mult://album/1");
        awaitFocus(app);
        String t = app.texts();
        assertTrue(t, t.contains("Песенки из мультфильмов") && before(t, "Песенка машинок", "Песенка Совы"));
        assertTrue(AppDriver.backend.requests().contains("GET /media/red.png")); // the cover
        app.keys("right,right,enter"); // paid "Морская песня"
        assertEquals("LoginFragment", CatalogJobTest.top(app));
        back(app);
        app.keys("left,left,enter"); // free "Песенка машинок"
        assertEquals("AudioPlayerFragment", CatalogJobTest.top(app));
        back(app);
        assertEquals("AlbumFragment", CatalogJobTest.top(app));
        app.keys("up,right,enter"); // Add to bookmarks: subscribers only
        assertEquals("LoginFragment", CatalogJobTest.top(app));
        back(app);
        app.keys("up,right,right,enter"); // sort: newest first
        t = app.texts();
        assertTrue(t, before(t, "Песенка Совы", "Песенка машинок"));
    }
}
