package ru.quavotia.multtv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.quavotia.multtv.AppDriver;

/** Job 7. The app takes its first language from the device locale, and the Audio menu item shows only in Russian. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+ru")
public class AudioJobTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Test
    public void menuAudioShowsAlbumSectionsAndAlbumClickOpensAlbum() {
        AppDriver app = new AppDriver();
        app.launch(null);
        AlbumJobTest.awaitFocus(app);
        app.keys("left,down,down,enter"); // menu: Main -> Catalog -> Audio
        app.waitFor(() -> app.texts().contains("Songs for Kids"));
        app.settle(1000);
        String t = app.texts();
        assertTrue(t, t.contains("Популярное") && t.contains("Колыбельные") && t.contains("Songs for Kids"));
        app.keys("down,enter"); // the "Колыбельные" section's album
        app.waitFor(() -> app.texts().contains("Лунная колыбельная"));
        assertEquals("AlbumFragment", CatalogJobTest.top(app));
        assertTrue(app.texts(), app.texts().contains("Лунная колыбельная"));
    }
}
