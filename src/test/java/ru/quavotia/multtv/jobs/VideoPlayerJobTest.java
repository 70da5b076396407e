package ru.quavotia.multtv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;

import java.util.List;

import io.paperdb.Paper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.quavotia.multtv.AppDriver;
import ru.quavotia.multtv.R;
import ru.quavotia.multtv.domain.entity.Episode;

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

    @Test
    public void freeEpisodePlaysNextPausesAndBackLeaves() {
        AppDriver app = new AppDriver();
        app.launch("mult://movie/3");
        app.settle(2500);
        app.keys("down,enter");
        Player player = playerView(app.current().getWindow().getDecorView()).getPlayer();
        assertTrue(uri(player), uri(player).endsWith("/media/hls/301/auto/video.m3u8"));
        assertTrue(AppDriver.backend.requests().contains("GET /api/v1/materials/301?quality="));
        app.waitFor(player::getPlayWhenReady); // READY: the app plays
        assertTrue(player.getPlayWhenReady());
        assertTrue(app.texts(), app.texts().contains("Морские истории - Большая волна"));

        app.waitFor(() -> uri(player).contains("/302/"));
        assertTrue("the next free episode after the end: " + uri(player), uri(player).endsWith("/media/hls/302/auto/video.m3u8"));
        app.waitFor(player::getPlayWhenReady);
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

    /** The stored position of episode id in the app's history (any language), or -1. */
    static long history(String id) {
        for (String lang : Paper.book("history").getAllKeys())
            for (Episode h : Paper.book("history").<List<Episode>>read(lang)) if (h.getId().equals(id)) return h.getWatchedPos();
        return -1;
    }

    /**
     * A guest: the bookmark sends to Login and the player is let go with its view; 720p in Settings sends to Login.
     * A subscriber: 720p in Settings, the paid third episode (a 60 s stand-in video) plays the 720p URL; paused,
     * seek keys move it 5 s a press, leaving saves the position to history; Continue watching on the main page
     * opens it there again; next from the last episode wraps to the first.
     */
    @Test
    public void qualityForSubscribersAndPositionSavedAndRestored() {
        AppDriver app = new AppDriver();
        app.launch("mult://movie/3");
        AlbumJobTest.awaitFocus(app);
        app.keys("down,enter");
        Player first = playerView(app.current().getWindow().getDecorView()).getPlayer();
        app.waitFor(first::getPlayWhenReady);
        app.key("enter");
        for (int i = 0; i < 10 && first.getPlayWhenReady(); i++) app.keys("up,enter");
        app.keys("right,right,enter");
        assertEquals(app.screen(), "LoginFragment", CatalogJobTest.top(app));
        assertEquals(Player.STATE_IDLE, first.getPlaybackState());
        app.launch("mult://catalog");
        CatalogJobTest.root(app);
        CatalogJobTest.menu(app, R.id.ib_settings);
        app.keys("down,down,right,enter"); // 720p
        assertEquals(app.screen(), "LoginFragment", CatalogJobTest.top(app));

        BookmarksJobTest.subscribe(app, "+79990001901");
        app.launch("mult://catalog");
        CatalogJobTest.root(app);
        CatalogJobTest.menu(app, R.id.ib_settings);
        app.keys("down,down,right,enter");
        app.launch("mult://movie/3");
        AlbumJobTest.awaitFocus(app);
        app.keys("down,right,right,enter");
        Player player = playerView(app.current().getWindow().getDecorView()).getPlayer();
        app.waitFor(player::getPlayWhenReady);
        assertTrue(uri(player), uri(player).endsWith("/media/hls/303/720p/long.m3u8"));
        assertTrue(AppDriver.backend.requests().contains("GET /api/v1/materials/303?quality=720p"));
        app.key("enter");
        for (int i = 0; i < 10 && player.getPlayWhenReady(); i++) app.keys("up,enter");
        long paused = player.getCurrentPosition();
        app.keys("back,right,right,right,left"); // controls closed: each press seeks 5 s from the last progress tick
        long pos = player.getCurrentPosition();
        assertTrue(paused + " -> " + pos, pos >= 10000 && pos <= paused + 10000);
        app.key("back"); // leaving saves the position
        app.waitFor(() -> history("303") > 0);
        assertEquals(pos, history("303"));

        app.launch(null);
        AlbumJobTest.awaitFocus(app);
        app.keys("down,enter"); // Continue watching
        Player again = playerView(app.current().getWindow().getDecorView()).getPlayer();
        app.waitFor(() -> again.getCurrentPosition() >= pos);
        assertTrue(again.getCurrentPosition() + " < " + pos, again.getCurrentPosition() >= pos);
        assertTrue(uri(again), uri(again).endsWith("/media/hls/303/720p/long.m3u8"));
        app.keys("enter,right,enter"); // next from the last episode: the first
        app.waitFor(() -> uri(again).contains("/301/"));
        assertTrue(uri(again), uri(again).endsWith("/media/hls/301/720p/video.m3u8"));
    }
}
