package ru.quavotia.multtv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import ru.quasavia.sdk.configuration.QuasaviaSDK;
import ru.quavotia.multtv.AppDriver;
import ru.quavotia.multtv.R;

/**
 * Job 19: products sorted with the trial; a guest's click goes to Login and back; the payment stand-in answers
 * unpaid and the app shows its failure; the license opens Info; set to paid by this test: sync, thanks, back to Main,
 * and then the product is marked active, no trial is offered, and Profile details shows the subscribed texts.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionJobTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @After
    public void signOut() throws Exception {
        QuasaviaSDK.setAnswer(QuasaviaSDK.TransactionStatus.Cancelled);
        LoginJobTest.signOutOnBackend();
    }

    /** The message the app shows as a dialog; OK closes it. */
    private static String dialog(AppDriver app) {
        app.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(app.screen(), dialog != null && dialog.isShowing());
        String message = ((ShadowAlertDialog) org.robolectric.shadow.api.Shadow.extract(dialog)).getMessage().toString();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle(1000);
        return message;
    }

    @Test
    public void guestSignsInPaysUnpaidThenPaid() {
        AppDriver app = new AppDriver();
        app.launch("mult://purchase/promo");
        app.waitFor(() -> app.texts().contains("2490 ₽"));
        String texts = app.texts();
        assertTrue(app.screen(), texts.indexOf("299 ₽") >= 0 && texts.indexOf("299 ₽") < texts.indexOf("1290 ₽") && texts.indexOf("1290 ₽") < texts.indexOf("2490 ₽"));
        assertTrue(app.screen(), texts.contains("7 days for 0 ₽") && texts.contains("The first week is free") && !texts.contains("49 ₽")); // the hidden one
        app.key("enter");
        app.waitFor(() -> app.current().getWindow().getDecorView().findFocus() instanceof EditText);
        assertTrue(app.screen(), app.texts().contains("Enter your phone number"));
        app.keys("text:+7 999 000-19-01,done");
        app.waitFor(() -> app.texts().contains("Enter the code from the SMS"));
        app.keys("text:" + AppDriver.backend.lastCode() + ",done");
        app.waitFor(() -> "SubscriptionFragment".equals(CatalogJobTest.top(app)) && app.texts().contains("299 ₽"));
        assertEquals(app.screen(), "SubscriptionFragment", CatalogJobTest.top(app));
        assertTrue(app.screen(), app.texts().contains("299 ₽"));

        // back from Login nothing has focus, or the movies row kept it: up gives it to the products
        View focus = app.current().getWindow().getDecorView().findFocus();
        if (focus == null || focus.getId() != R.id.cl_root) app.key("up");
        app.key("enter"); // the payment stand-in answers unpaid
        assertEquals("The purchase failed", dialog(app));

        app.keys("down,down,enter"); // the license, below the product and movie rows
        app.waitFor(() -> "InfoViewFragment".equals(CatalogJobTest.top(app)));
        assertEquals(app.screen(), "InfoViewFragment", CatalogJobTest.top(app));
        app.key("back");
        assertEquals("The purchase failed", dialog(app)); // back on Subscription, its view state shows the message again

        QuasaviaSDK.setAnswer(QuasaviaSDK.TransactionStatus.Succeeded);
        app.keys("up,up,enter");
        assertEquals("You are subscribed. Enjoy watching!", dialog(app));
        assertEquals(app.screen(), "MainFragment", CatalogJobTest.top(app));

        app.launch("mult://purchase"); // a subscriber: the bought product marked active, no trial offered any more
        app.waitFor(() -> app.texts().contains("Subscription active"));
        texts = app.texts();
        assertTrue(app.screen(), texts.contains("Subscription active") && !texts.contains("7 days for 0 ₽") && !texts.contains("1 month for 99₽"));

        LoginJobTest.openSettings(app); // Profile details (job 18) for a subscriber: its texts, Prices opens Subscription
        app.key("enter");
        app.waitFor(() -> app.current().findViewById(R.id.tv_greeting) != null);
        texts = app.texts();
        assertTrue(app.screen(), texts.contains("Subscribed") && texts.contains("Prices") && !texts.contains("You have no subscription"));
        app.key("enter");
        app.waitFor(() -> "SubscriptionFragment".equals(CatalogJobTest.top(app)));
        assertEquals(app.screen(), "SubscriptionFragment", CatalogJobTest.top(app));
    }
}
