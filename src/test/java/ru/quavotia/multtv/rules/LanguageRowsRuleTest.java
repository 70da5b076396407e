package ru.quavotia.multtv.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.quavotia.multtv.AppDriver;
import ru.quavotia.multtv.R;
import ru.quavotia.multtv.app.fragments.MainFragment;
import ru.quavotia.multtv.jobs.AppStartTest;
import ru.quavotia.multtv.domain.entity.Settings;
import ru.quavotia.multtv.domain.model.cache.SettingsCache;

/** Audio and Streams in the menu and the editorial/foreign/hispanic rows on Main only for Russian. */
@RunWith(RobolectricTestRunner.class)
public class LanguageRowsRuleTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    /** Starts the app in the language chosen in Settings; Paper outlives the test, so the setting is put back. */
    private static AppDriver start(String lang, String expectShown, String expectHidden) {
        SettingsCache cache = new SettingsCache();
        Settings before = cache.getSettings().blockingGet();
        Settings settings = new Settings();
        settings.setLanguage(lang);
        cache.putSettings(settings).blockingAwait();
        try {
            AppDriver app = new AppDriver();
            app.launch(null);
            AppStartTest.await(app, MainFragment.class);
            app.settle(1000);
            int menu = expectShown == null ? View.GONE : View.VISIBLE;
            assertEquals(menu, app.current().findViewById(R.id.ib_audio).getVisibility());
            assertEquals(menu, app.current().findViewById(R.id.ib_streams).getVisibility());
            app.keys("down,down,down,down,down,down");
            String texts = app.texts();
            if (expectShown != null) assertTrue(texts, texts.contains(expectShown));
            assertFalse(texts, texts.contains(expectHidden));
            return app;
        } finally {
            // a start with no language stored picks the system's one: leave that, as a start would have
            if (before.getLanguage() == null) before.setLanguage(java.util.Locale.getDefault().getISO3Language());
            cache.putSettings(before).blockingAwait();
        }
    }

    @Test
    public void russianHasAudioStreamsAndItsRows() {
        start("rus", "Выбор редакции", "Editor's choice");
    }

    @Test
    public void englishHasNeither() {
        start("eng", null, "Editor's choice");
    }
}
