package ru.quavotia.multtv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.quavotia.multtv.AppDriver;
import ru.quavotia.multtv.R;

/**
 * Job 11: Streams (shown only in Russian: the device locale picks the app's language) lists the stand-in's stream
 * channels, locked for a non-subscriber; a guest's first click of the day opens the stream player, the next one
 * (after back) leads to Login.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ru-w960dp-h540dp-land-television-xhdpi")
public class StreamsJobTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Test
    public void streamsRowLockedOneFreeViewThenLogIn() {
        AppDriver app = new AppDriver();
        app.launch("mult://channels");
        app.waitFor(() -> app.texts().contains("Сказки на ночь"));
        assertTrue(app.texts(), app.texts().startsWith("Эфир\nМультики нон-стоп\nСказки на ночь\n"));
        assertTrue(AppDriver.backend.requests().contains("GET /api/v1/stream_channels"));
        View card = app.current().getWindow().getDecorView().findFocus();
        assertEquals(View.VISIBLE, card.findViewById(R.id.iv_locked).getVisibility());
        app.key("enter");
        app.waitFor(() -> app.current().findViewById(R.id.videoView) != null);
        assertNotNull(app.current().findViewById(R.id.videoView));
        app.key("back");
        app.key("enter");
        assertTrue(app.texts(), app.texts().startsWith("Введите номер телефона"));
    }
}
