package ru.quavotia.multtv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.quavotia.multtv.AppDriver;
import ru.quavotia.multtv.R;

/**
 * Job 10: a free track of album 1 (not subscribed: the queue is the two free tracks) in the audio player. ExoPlayer
 * gets the stand-in's 15 s silent mp3; its states (BUFFERING, READY, ENDED) drive the app, nothing is decoded.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayerJobTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    private static Player player(AppDriver app) {
        return ((PlayerView) app.current().findViewById(R.id.videoView)).getPlayer();
    }

    private static String uri(AppDriver app) {
        return player(app).getCurrentMediaItem().localConfiguration.uri.getPath();
    }

    @Test
    public void playsPausesSkipsSeeksAndGoesOnAtTheEnd() {
        AppDriver app = new AppDriver();
        app.launch("mult://album/1");
        AlbumJobTest.awaitFocus(app);
        app.key("enter");
        app.settle(1000);
        assertEquals("/media/audio/1001/track.mp3", uri(app));
        app.key("enter"); // controls
        String t = app.texts();
        assertTrue(t, t.contains("Песенки из мультфильмов - Песенка машинок") && t.contains("00:15"));
        app.key("enter");
        assertFalse(player(app).getPlayWhenReady());
        app.key("enter");
        assertTrue(player(app).getPlayWhenReady());
        app.keys("right,enter"); // next
        assertEquals("/media/audio/1002/track.mp3", uri(app));
        app.key("enter"); // next wraps to the first
        assertEquals("/media/audio/1001/track.mp3", uri(app));
        app.keys("left,left,enter"); // previous wraps to the last
        assertEquals("/media/audio/1002/track.mp3", uri(app));
        app.keys("right,right,right,enter"); // bookmark: subscribers only
        assertEquals("LoginFragment", CatalogJobTest.top(app));
        app.keys("back,back"); // back in the player: closes the controls
        assertEquals("AudioPlayerFragment", CatalogJobTest.top(app));
        app.keys("right,right"); // +5 s each
        assertTrue(String.valueOf(player(app).getCurrentPosition()), player(app).getCurrentPosition() >= 10000);
        app.settle(6000); // the end: the next track
        assertEquals("/media/audio/1001/track.mp3", uri(app));
        app.key("back");
        assertEquals("AlbumFragment", CatalogJobTest.top(app));
    }
}
