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
        CatalogJobTest.root(app);
        CatalogJobTest.menu(app, R.id.ib_settings);
        assertEquals(app.screen(), "SettingsFragment", CatalogJobTest.top(app));
        // The language is kept by the app across tests in one JVM: switch to the other of rus/eng, then back.
        boolean eng = app.texts().contains("Sign in");
        app.keys(eng ? "down,enter" : "down,right,enter");
        app.waitFor(() -> app.texts().contains(eng ? "Войти" : "Sign in"));
        app.settle(1000);
        assertEquals(app.screen(), "SettingsFragment", CatalogJobTest.top(app));
        assertTrue(app.screen(), app.texts().contains(eng ? "Войти" : "Sign in") && app.texts().contains(eng ? "О приложении" : "About"));
        assertEquals(eng ? "Главная" : "Home", ((TextView) app.current().findViewById(R.id.text_main)).getText().toString());
        app.keys(eng ? "down,right,enter" : "down,enter");
        app.waitFor(() -> app.texts().contains(eng ? "Sign in" : "Войти"));
        app.settle(1000);
        assertTrue(app.screen(), app.texts().contains(eng ? "Sign in" : "Войти"));

        app.keys("down,down,right,enter");
        app.waitFor(() -> "LoginFragment".equals(CatalogJobTest.top(app)));
        assertEquals(app.screen(), "LoginFragment", CatalogJobTest.top(app));
    }
}
