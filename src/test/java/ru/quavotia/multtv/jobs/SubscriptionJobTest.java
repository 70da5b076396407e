package ru.quavotia.multtv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import ru.quavotia.multtv.AppDriver;

import static org.robolectric.Shadows.shadowOf;

/** Job 19: products sorted with the trial, a guest's click → Login, the unpaid purchase → failure, License → Info. */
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
    public void guestSignsInAndTheUnpaidPurchaseFails() {
        AppDriver app = new AppDriver();
        app.launch("mult://purchase/promo");
        app.settle(1500);
        String texts = app.texts();
        assertTrue(app.screen(), texts.indexOf("299 ₽") < texts.indexOf("1290 ₽") && texts.indexOf("1290 ₽") < texts.indexOf("2490 ₽"));
        assertTrue(app.screen(), texts.contains("7 days for 0 ₽") && texts.contains("The first week is free"));
        app.key("enter");
        assertTrue(app.screen(), app.texts().contains("Enter your phone number"));
        app.keys("text:+7 999 000-19-01,ENTER");
        app.keys("text:" + AppDriver.backend.lastCode() + ",ENTER");
        app.settle(1500);
        assertTrue(app.screen(), app.texts().contains("Choose a plan"));
        app.key("enter");
        app.settle(500);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.screen(), "The purchase failed", String.valueOf(shadowOf(dialog).getMessage()));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        app.keys("down,down,enter");
        app.settle(1000);
        assertTrue(app.screen(), app.texts().contains("Используя приложение"));
    }
}
