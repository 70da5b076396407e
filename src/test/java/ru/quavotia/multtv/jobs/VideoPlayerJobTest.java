package ru.quavotia.multtv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.quavotia.multtv.AppDriver;
import ru.quavotia.multtv.R;

/**
 * Job 9: a movie's free episode opens the video player; ExoPlayer gets the stand-in's HLS URL, its states
 * (BUFFERING -> READY -> ENDED; nothing is decoded) drive the app: play on ready, the next free episode at the end;
 * Enter shows the controls, Enter pauses; back closes the controls, then the player.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerJobTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    static PlayerView playerView(View v) {
        if (v instanceof PlayerView) return (PlayerView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            PlayerView p = playerView(((ViewGroup) v).getChildAt(i));
            if (p != null) return p;
        }
        return null;
    }

    static String uri(Player p) {
        return p.getCurrentMediaItem().localConfiguration.uri.toString();
    }

    static void waitFor(AppDriver app, java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) app.settle(100);
    }

    @Test
    public void freeEpisodePlaysNextPausesAndBackLeaves() {
        AppDriver app = new AppDriver();
        app.launch("mult://movie/3");
        app.settle(2500);
        app.keys("down,enter");
        Player player = playerView(app.current().getWindow().getDecorView()).getPlayer();
        assertTrue(uri(player), uri(player).endsWith("/media/hls/301/auto/video.m3u8"));
        assertTrue(AppDriver.backend.requests().contains("GET /api/v1/materials/301?quality="));
        waitFor(app, player::getPlayWhenReady); // READY: the app plays
        assertTrue(player.getPlayWhenReady());
        assertTrue(app.texts(), app.texts().contains("Морские истории - Большая волна"));

        waitFor(app, () -> uri(player).contains("/302/"));
        assertTrue("the next free episode after the end: " + uri(player), uri(player).endsWith("/media/hls/302/auto/video.m3u8"));
        waitFor(app, player::getPlayWhenReady);
        app.key("enter"); // the controls with the progress and durations, focus on pause
        assertTrue(app.texts(), app.texts().contains("Морские истории - Подводный лёд\n00:00\n00:01\n"));
        // presses before an episode's first progress tick are ignored; the 1 s stand-in video restarts often
        for (int i = 0; i < 10 && player.getPlayWhenReady(); i++) app.keys("up,enter"); // up: back to pause from the progress bar
        assertFalse(player.getPlayWhenReady());
        View controls = app.current().findViewById(R.id.rl_controls);
        assertEquals(View.VISIBLE, controls.getVisibility());
        app.key("back");
        assertEquals(View.GONE, controls.getVisibility());
        app.key("back");
        assertNull(playerView(app.current().getWindow().getDecorView()));
        assertTrue(app.texts(), app.texts().contains("Большая волна")); // back on the movie
    }
}
