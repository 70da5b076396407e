package ru.quavotia.multtv.jobs;

import static org.junit.Assert.assertTrue;


import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.quavotia.multtv.AppDriver;


/** Job 19: products sorted with the trial, a guest's click → Login. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionJobTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @After
    public void signOut() throws Exception {
        LoginJobTest.signOutOnBackend();
    }

    @Test
    public void productsSortedWithTrialAndGuestGoesToLogin() {
        AppDriver app = new AppDriver();
        app.launch("mult://purchase/promo");
        app.settle(3000);
        String texts = app.texts();
        assertTrue(app.screen(), texts.indexOf("299 ₽") >= 0 && texts.indexOf("299 ₽") < texts.indexOf("1290 ₽") && texts.indexOf("1290 ₽") < texts.indexOf("2490 ₽"));
        assertTrue(app.screen(), texts.contains("7 days for 0 ₽") && texts.contains("The first week is free"));
        app.key("enter");
        assertTrue(app.screen(), app.texts().contains("Enter your phone number"));
    }
}
