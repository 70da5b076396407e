/*
 * Signs a guest in by phone and checks the profile details screen for a user without a
 * subscription: the number, the Subscribe button and the no-subscription text. Subscribe opens the
 * plan choice. Restore must send a device touch request and show a toast. After the test the
 * session is signed out on the backend so later tests start as a guest.
 */
package ru.quavotia.multtv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ru.quavotia.multtv.AppDriver;

/** Job 18: Profile details after signing in: greeting, not-subscribed texts, Subscribe opens Subscription, Restore syncs. */
@RunWith(RobolectricTestRunner.class)
public class ProfileDetailsJobTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @After
    public void signOut() throws Exception {
        LoginJobTest.signOutOnBackend();
    }

    @Test
    public void showsTheGreetingSubscribeAndRestore() {
        AppDriver app = new AppDriver();
        LoginJobTest.signIn(app, "+7 999 000-18-01");
        String texts = app.texts();
        assertTrue(app.screen(), texts.contains("79990001801") && texts.contains("Subscribe") && texts.contains("You have no subscription"));
        app.key("enter");
        assertTrue(app.screen(), app.texts().contains("Choose a plan"));
        app.key("back");
        // Counts the requests before pressing Restore, so only the requests made after it are
        // searched.
        int before = AppDriver.backend.requests().size();
        app.keys("right,enter");
        app.settle(1000);
        assertTrue(AppDriver.backend.requests().subList(before, AppDriver.backend.requests().size()).contains("POST /api/v1/device/touch"));
        assertEquals(app.screen(), "Purchases restored", ShadowToast.getTextOfLatestToast());
    }
}
