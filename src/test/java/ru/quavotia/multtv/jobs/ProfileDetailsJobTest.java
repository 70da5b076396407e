package ru.quavotia.multtv.jobs;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.quavotia.multtv.AppDriver;

/** Job 18: Profile details after signing in: greeting, not-subscribed texts, Restore syncs. */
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
    public void showsTheGreetingAndNotSubscribedTexts() {
        AppDriver app = new AppDriver();
        LoginJobTest.signIn(app, "+7 999 000-18-01");
        String texts = app.texts();
        assertTrue(app.screen(), texts.contains("79990001801") && texts.contains("Subscribe") && texts.contains("You have no subscription"));
    }
}
