/*
 * Signs in from Settings with a phone number and the SMS code the backend issued. It checks the
 * toasts for a short phone and a wrong code, and the requests the app sends. openSettings and
 * signIn are helpers that other job tests reuse. signOutOnBackend undoes the sign-in, which the
 * backend otherwise keeps across tests. Steps wait on what the screen shows where they can, rather
 * than fixed delays.
 */
package ru.quavotia.multtv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

import ru.quavotia.multtv.AppDriver;
import ru.quavotia.multtv.R;

/** Job 17: Settings → Sign in: bad phone, code request, wrong code, right code → signed in, Profile details. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    /** The stand-in keeps the device signed in across tests: sign it out through its API afterwards. */
    @After
    public void signOut() throws Exception {
        signOutOnBackend();
    }

    static void signOutOnBackend() throws Exception {
        // Sends a POST to profile/logout, relative to the backend's base URL.
        HttpURLConnection c = (HttpURLConnection) new URL(AppDriver.backend.baseUrl() + "profile/logout").openConnection();
        c.setRequestMethod("POST");
        // Reading the response code sends the request and waits for the answer; the code itself is
        // not checked.
        c.getResponseCode();
        c.disconnect();
    }

    static void openSettings(AppDriver app) {
        app.launch(null);
        AlbumJobTest.awaitFocus(app);
        // From Main, left opens the menu and three downs reach Settings.
        app.keys("left,down,down,down,enter");
        app.waitFor(() -> "SettingsFragment".equals(CatalogJobTest.top(app)));
        // The extra second covers the screen's delayed focus restore.
        app.settle(1000);
    }

    /** From the start: menu → Settings → Sign in, phone, code; ends on Profile details. */
    static void signIn(AppDriver app, String phone) {
        openSettings(app);
        app.key("enter");
        // Typing starts only once focus is in the phone field.
        app.waitFor(() -> app.current().getWindow().getDecorView().findFocus() instanceof EditText);
        app.keys("text:" + phone + ",done");
        app.waitFor(() -> app.texts().contains("Enter the code from the SMS"));
        // lastCode is the code the backend issued for the latest request.
        app.keys("text:" + AppDriver.backend.lastCode() + ",done");
        // The greeting view exists only on Profile details, so it marks the end of the sign-in.
        app.waitFor(() -> app.current().findViewById(R.id.tv_greeting) != null);
        app.settle(1000);
    }

    @Test
    public void signsInFromSettings() {
        AppDriver app = new AppDriver();
        openSettings(app);
        app.key("enter");
        assertTrue(app.screen(), app.texts().contains("Enter your phone number"));
        app.keys("text:123,done");
        assertEquals(app.screen(), "Enter the full phone number", ShadowToast.getTextOfLatestToast());
        // Records the request count so the check below sees only the requests made after this
        // point.
        int before = AppDriver.backend.requests().size();
        app.keys("text:+7 999 000-17-01,done");
        assertTrue(app.screen(), AppDriver.backend.requests().subList(before, AppDriver.backend.requests().size()).contains("POST /api/v1/profile/get_code"));
        assertTrue(app.screen(), app.texts().contains("Enter the code from the SMS"));
        // Appending a 9 to the right code makes it wrong.
        app.keys("text:" + AppDriver.backend.lastCode() + "9,done");
        assertEquals(app.screen(), "Wrong code", ShadowToast.getTextOfLatestToast());
        before = AppDriver.backend.requests().size();
        app.keys("text:" + AppDriver.backend.lastCode() + ",done");
        app.settle(1500);
        assertEquals(app.screen(), "You are signed in", ShadowToast.getTextOfLatestToast());
        // A correct code must be followed by a device/touch request.
        assertTrue(AppDriver.backend.requests().subList(before, AppDriver.backend.requests().size()).contains("POST /api/v1/device/touch"));
        assertTrue(app.screen(), app.current().findViewById(R.id.tv_greeting) != null);
        // Profile shows the phone as digits only, so "+7 999 000-17-01" appears as 79990001701.
        assertTrue(app.screen(), app.texts().contains("79990001701"));
    }
}
