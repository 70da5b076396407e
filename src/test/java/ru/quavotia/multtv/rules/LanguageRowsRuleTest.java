package ru.quavotia.multtv.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.quavotia.multtv.AppDriver;
import ru.quavotia.multtv.R;

/** Audio and Streams in the menu and the editorial/foreign/hispanic rows on Main only for Russian. */
@RunWith(RobolectricTestRunner.class)
public class LanguageRowsRuleTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    private static AppDriver start() {
        AppDriver app = new AppDriver();
        app.launch(null);
        app.settle(2000);
        return app;
    }

    @Test
    @Config(qualifiers = "+ru")
    public void russianHasAudioStreamsAndItsRows() {
        AppDriver app = start();
        assertEquals(View.VISIBLE, app.current().findViewById(R.id.ib_audio).getVisibility());
        assertEquals(View.VISIBLE, app.current().findViewById(R.id.ib_streams).getVisibility());
        app.keys("down,down,down,down");
        String texts = app.texts();
        assertTrue(texts, texts.contains("Выбор редакции"));
    }

    @Test
    public void englishHasNeither() {
        AppDriver app = start();
        assertEquals(View.GONE, app.current().findViewById(R.id.ib_audio).getVisibility());
        assertEquals(View.GONE, app.current().findViewById(R.id.ib_streams).getVisibility());
        app.keys("down,down,down,down");
        String texts = app.texts();
        assertFalse(texts, texts.contains("Editor's choice"));
        assertTrue(texts, texts.contains("New"));
    }
}
