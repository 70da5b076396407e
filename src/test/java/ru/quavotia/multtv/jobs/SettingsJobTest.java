package ru.quavotia.multtv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.quavotia.multtv.AppDriver;
import ru.quavotia.multtv.R;

/** Settings from the menu: account row, language change (strings reload, menu relabels), 720p needs a subscription (guest -> Login). */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Test
    public void languageReloadsStringsAndQualityIsGated() {
        AppDriver app = new AppDriver();
        app.launch("mult://catalog");
        CatalogJobTest.menu(app, R.id.ib_settings);
        assertEquals(app.screen(), "SettingsFragment", CatalogJobTest.top(app));
        assertTrue(app.screen(), app.texts().contains("Sign in") && app.texts().contains("About"));

        app.keys("down,enter");
        app.settle(2000);
        assertEquals(app.screen(), "SettingsFragment", CatalogJobTest.top(app));
        assertTrue(app.screen(), app.texts().contains("Войти") && app.texts().contains("О приложении"));
        assertEquals("Главная", ((TextView) app.current().findViewById(R.id.text_main)).getText().toString());

        app.keys("down,down,right,enter");
        assertEquals(app.screen(), "LoginFragment", CatalogJobTest.top(app));
    }
}
