/*
 * Drives Settings → Feedback for a guest. It checks the empty-field and bad-email toasts, then
 * sends valid feedback and checks what the backend received. LoginJobTest.openSettings brings the
 * app to Settings. The backend records requests, profile bodies and feedback posts, which the test
 * reads back.
 */
package ru.quavotia.multtv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import ru.quavotia.multtv.AppDriver;
import ru.quavotia.multtv.R;

/** Job 20: Settings → Feedback: the field checks, email saved to the profile, message sent with the log, thanks closes. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    /**
     * Signs the device out on the backend after the test, as the login tests do, so later tests do
     * not inherit its state.
     */
    @org.junit.After
    public void signOut() throws Exception {
        LoginJobTest.signOutOnBackend();
    }

    @Test
    public void sendsFeedbackWithTheLog() {
        AppDriver app = new AppDriver();
        LoginJobTest.openSettings(app);
        // From Settings' first item, right then enter opens Feedback.
        app.keys("right,enter");
        app.waitFor(() -> app.current().findViewById(R.id.et_email) != null);
        assertTrue(app.screen(), app.current().findViewById(R.id.et_email) != null);
        app.keys("text:nobody,down,down,down,enter");
        // The empty-field check fires first, so the bad email only draws its own toast once the
        // message is filled.
        assertEquals(app.screen(), "Fill in all fields", ShadowToast.getTextOfLatestToast());
        app.keys("up,text:Hello from j3,down,down,enter");
        assertEquals(app.screen(), "Enter a valid email address", ShadowToast.getTextOfLatestToast());
        app.keys("up,up,up,text:j3@example.com");
        app.current().findViewById(R.id.btn_submit).performClick();
        // Waits for the thanks dialog before reading the backend's records.
        app.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(AppDriver.backend.lastBody("/api/v1/profile").contains("j3@example.com"));
        List<JsonObject> sent = AppDriver.backend.feedbacks();
        // The newest feedback is last in the list.
        JsonObject last = sent.get(sent.size() - 1);
        assertTrue(last.toString(), last.toString().contains("Hello from j3") && last.has("attachment"));
        // The log goes in a separate request, addressed by the id of the feedback entry.
        assertTrue(AppDriver.backend.requests().contains("POST /api/v1/feedback_attach/" + last.get("id").getAsString()));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button closes Feedback, so the email field must be gone afterwards.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        app.settle(500);
        assertTrue(app.screen(), app.current().findViewById(R.id.et_email) == null);
        // On reopening, the email field is filled from the profile saved during the send.
        app.keys("right,enter");
        app.waitFor(() -> app.current().findViewById(R.id.et_email) != null);
        assertEquals(app.screen(), "j3@example.com", ((android.widget.TextView) app.current().findViewById(R.id.et_email)).getText().toString());
    }
}
