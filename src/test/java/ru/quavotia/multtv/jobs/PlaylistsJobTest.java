/*
 * Builds two playlists as a subscriber, using helpers from BookmarksJobTest: a track playlist with
 * two tracks and an episode playlist with two episodes. It opens the episode playlist from
 * Bookmarks and plays its first item in the video player. It then enters delete mode, where Delete
 * with nothing selected only warns. Selecting all and deleting returns to Bookmarks with no
 * episode playlists left. Last, it opens the track playlist and checks the path of the audio
 * player's media item. The Russian locale is set, so toasts are matched in Russian.
 */
package ru.quavotia.multtv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.media3.common.Player;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import ru.quavotia.multtv.AppDriver;
import ru.quavotia.multtv.app.fragments.AudioPlayerFragment;
import ru.quavotia.multtv.app.fragments.BookmarksFragment;
import ru.quavotia.multtv.app.fragments.PlayerFragment;
import ru.quavotia.multtv.app.fragments.PlaylistEpisodesFragment;
import ru.quavotia.multtv.app.fragments.PlaylistTracksFragment;

/** Job 14: an episode playlist made in the player plays its items; delete mode; deleting all leaves the screen; a track playlist plays its track. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+ru")
public class PlaylistsJobTest {
    /**
     * A BookmarksJobTest instance is kept only to reuse its emptyStore before each test and its
     * unpaid after each test, so this class gets the same setup without extending it.
     */
    private final BookmarksJobTest setup = new BookmarksJobTest();

    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Before
    public void emptyStore() {
        setup.emptyStore();
    }

    @After
    public void unpaid() {
        setup.unpaid();
    }

    @Test
    public void playlistPlaysAndDeletes() {
        AppDriver app = new AppDriver();
        BookmarksJobTest.subscribe(app, "+79990001401");
        // The second argument is the key path to the item to add and the third names a new
        // playlist; null adds to the playlist made by the call before.
        BookmarksJobTest.addTrackToPlaylist(app, "", "Песни");
        BookmarksJobTest.addTrackToPlaylist(app, "right,", null); // the second track to the same playlist
        // addToPlaylist returns the added episode's title; the assertion below appends a newline
        // so each title must end a line, not just begin a longer one.
        String first = BookmarksJobTest.addToPlaylist(app, "down", "Мой");
        String second = BookmarksJobTest.addToPlaylist(app, "down,right", null);
        BookmarksJobTest.openBookmarks(app);
        app.keys("down,enter");
        assertEquals(PlaylistEpisodesFragment.class, AppStartTest.screen(app).getClass());
        assertTrue(app.texts(), app.texts().contains(first + "\n") && app.texts().contains(second + "\n"));

        app.keys("down,enter");       // plays the first item
        app.waitFor(() -> AppStartTest.screen(app) instanceof PlayerFragment);
        assertEquals(app.screen(), PlayerFragment.class, AppStartTest.screen(app).getClass());
        assertTrue(app.texts(), app.texts().contains("Морские истории - "));
        app.key("back");
        assertEquals(app.screen(), PlaylistEpisodesFragment.class, AppStartTest.screen(app).getClass());

        app.keys("down,down,enter");  // focus back on the title row; the menu's Delete: delete mode
        app.keys("down,right,right,enter");   // Delete with nothing selected
        assertEquals(app.screen(), "Сначала выберите элементы", ShadowToast.getTextOfLatestToast());
        app.keys("left,enter,right,enter");   // Select all, Delete
        // Select all followed by Delete empties the playlist, and the screen closes itself back to
        // BookmarksFragment.
        assertEquals(app.screen(), BookmarksFragment.class, AppStartTest.screen(app).getClass());
        assertTrue(app.texts(), app.texts().contains(BookmarksJobTest.NO_EPISODES));

        // Waits for focus to settle on Bookmarks, because the next rows are reached by counting
        // down presses.
        AlbumJobTest.awaitFocus(app);
        app.keys("down,down,enter");  // the track playlist, below the albums' caption
        assertEquals(app.screen(), PlaylistTracksFragment.class, AppStartTest.await(app, PlaylistTracksFragment.class));
        assertTrue(app.texts(), app.texts().contains("Песенка машинок\n") && app.texts().contains("Песня ёжика\n"));
        app.keys("down,enter");       // plays its track
        assertEquals(app.screen(), AudioPlayerFragment.class, AppStartTest.await(app, AudioPlayerFragment.class));
        Player player = VideoPlayerJobTest.playerView(app.current().getWindow().getDecorView()).getPlayer();
        app.waitFor(() -> player.getCurrentMediaItem() != null);
        // Only the URI path is compared, so the backend's host and port do not affect the result.
        assertEquals("/media/audio/1001/track.mp3", player.getCurrentMediaItem().localConfiguration.uri.getPath());
    }
}
