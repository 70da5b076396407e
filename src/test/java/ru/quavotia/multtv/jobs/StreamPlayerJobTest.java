package ru.quavotia.multtv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.media3.common.Player;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.quavotia.multtv.AppDriver;
import ru.quavotia.multtv.R;

/**
 * Job 12: a stream click on Streams (a guest's one free view of the day) opens the stream player: ExoPlayer gets
 * the stand-in's URL for the stream's id (a live playlist: it never ends) and plays once ready; Enter shows the
 * controls, Enter on the toggle pauses and plays again; back closes the controls, then leaves to Streams.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ru-w960dp-h540dp-land-television-xhdpi")
public class StreamPlayerJobTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Test
    public void streamPlaysPausesAndBackLeaves() {
        AppDriver app = new AppDriver();
        app.launch("mult://channels");
        app.waitFor(() -> app.texts().contains("Сказки на ночь"));
        app.key("enter");
        app.waitFor(() -> VideoPlayerJobTest.playerView(app.current().getWindow().getDecorView()) != null);
        Player player = VideoPlayerJobTest.playerView(app.current().getWindow().getDecorView()).getPlayer();
        app.waitFor(player::getPlayWhenReady);
        assertTrue(VideoPlayerJobTest.uri(player), VideoPlayerJobTest.uri(player).endsWith("/media/hls/stream1/live.m3u8"));
        assertTrue(player.getPlayWhenReady());
        // Enter shows the controls and presses the toggle; presses before the first progress tick are ignored
        for (int i = 0; i < 10 && player.getPlayWhenReady(); i++) app.key("enter");
        assertFalse(player.getPlayWhenReady());
        app.key("enter");
        assertTrue(player.getPlayWhenReady());
        View controls = app.current().findViewById(R.id.rl_controls);
        app.key("back");
        assertEquals(View.GONE, controls.getVisibility());
        app.key("back");
        assertNull(VideoPlayerJobTest.playerView(app.current().getWindow().getDecorView()));
        assertTrue(app.texts(), app.texts().startsWith("Эфир\nМультики нон-стоп\n"));
    }
}
