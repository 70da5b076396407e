package ru.quavotia.multtv;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowViewRootImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubs.backend.StubBackend;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the TV and its remote for the start (RunApp) and the tests: starts the backend stand-in once per JVM and
 * points the app's settings at it, launches the manifest's launcher activity (or a deep link), follows the
 * activities the app starts, sends remote keys as real input events (to a showing dialog's window, as a TV does) and
 * prints the screen.
 */
public class AppDriver {
    public static StubBackend backend;
    public final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    /** Starts the stand-in server; call before the Application is created (e.g. from @BeforeClass). */
    public static StubBackend startBackend() {
        if (backend == null) {
            backend = StubBackend.start(0);
            System.setProperty("app.base_url", backend.baseUrl());
            System.setProperty("app.probe_url", backend.probeUrl());
        }
        return backend;
    }

    /** Launches the activity that Android would start: the LEANBACK_LAUNCHER one, or the one for a deep link. */
    public Activity launch(String link) {
        // Paper keeps its books (with their folders) in a static map that outlives a test's Application, so an earlier
        // test's stored settings (e.g. the language) leaked in: this test's books start in its own files folder.
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(io.paperdb.Paper.class, "mBookMap")).clear();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = link == null
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
        if (found.isEmpty()) throw new IllegalStateException("no activity for " + intent);
        intent.setClassName(app, found.get(0).activityInfo.name);
        start(intent);
        settle(3000);
        return current();
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() leaves the window without input focus, and ViewRootImpl drops keys then; the started one is on top
            started.add(Robolectric.buildActivity(cls, intent).setup().windowFocusChanged(true));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The top activity that is not finishing. */
    public Activity current() {
        for (int i = started.size() - 1; i >= 0; i--) {
            Activity a = started.get(i).get();
            if (!a.isFinishing() && !a.isDestroyed()) return a;
        }
        return started.isEmpty() ? null : started.get(started.size() - 1).get();
    }

    /** The dialog showing over the top activity, if any (one of an activity that another now covers is hidden with it). */
    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Context owner = shown.get(i).getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) owner = ((ContextWrapper) owner).getBaseContext();
            if (shown.get(i).isShowing() && owner == current()) return shown.get(i);
        }
        return null;
    }

    /** The window that the remote talks to: the showing dialog's (given input focus as a TV does), else the top activity's. */
    private View front() {
        Dialog dialog = dialog();
        if (dialog == null) return current().getWindow().getDecorView();
        View decor = dialog.getWindow().getDecorView();
        if (!decor.hasWindowFocus()) ((ShadowViewRootImpl) Shadow.extract(decor.getViewRootImpl())).callWindowFocusChanged(true);
        return decor;
    }

    /** Lets the app run until done holds, for at most about 10 s. */
    public void waitFor(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) settle(100);
    }

    /** Lets the app run for about ms of real time: the main looper's clock, its background threads, started activities. */
    public void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null
                        && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                    start(next);
                }
            }
        } while (System.currentTimeMillis() < end);
    }

    /**
     * A remote key (up, down, left, right, enter, back, or a KeyEvent name) as a real input event, then settles;
     * text:... types into the focused field, sms types the last code that the backend stand-in sent, done is the
     * keyboard's Done action.
     */
    public void key(String name) {
        if (name.equals("sms")) name = "text:" + backend.lastCode(); // the viewer reads it off the phone
        if (name.startsWith("text:")) {
            View focus = front().findFocus();
            if (!(focus instanceof EditText)) throw new IllegalStateException("no input field has focus: " + focus);
            ((EditText) focus).setText(name.substring(5));
            settle(300);
            return;
        }
        if (name.equals("done")) { // the Done action of the TV's on-screen keyboard on the focused input field
            ((EditText) front().findFocus()).onEditorAction(EditorInfo.IME_ACTION_DONE);
            settle(700);
            return;
        }
        int code;
        switch (name) {
            case "up": code = KeyEvent.KEYCODE_DPAD_UP; break;
            case "down": code = KeyEvent.KEYCODE_DPAD_DOWN; break;
            case "left": code = KeyEvent.KEYCODE_DPAD_LEFT; break;
            case "right": code = KeyEvent.KEYCODE_DPAD_RIGHT; break;
            case "enter": code = KeyEvent.KEYCODE_DPAD_CENTER; break;
            case "back": code = KeyEvent.KEYCODE_BACK; break;
            default: code = KeyEvent.keyCodeFromString("KEYCODE_" + name.toUpperCase());
        }
        View decor = front();
        long now = SystemClock.uptimeMillis();
        decor.getViewRootImpl().dispatchInputEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0));
        ShadowLooper.idleMainLooper();
        decor.getViewRootImpl().dispatchInputEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, code, 0));
        settle(700);
    }

    public void keys(String list) {
        for (String k : list.split(",")) {
            if (!k.trim().isEmpty()) key(k.trim());
        }
    }

    /** The visible view tree: class, #id, "text", and [focused]; then a showing dialog's. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        Activity a = current();
        out.append("== ").append(a.getClass().getSimpleName()).append('\n');
        dump(a.getWindow().getDecorView(), a.getWindow().getDecorView().findFocus(), "", out);
        Dialog dialog = dialog();
        if (dialog != null) {
            View decor = dialog.getWindow().getDecorView();
            out.append("== dialog over ").append(a.getClass().getSimpleName()).append('\n');
            dump(decor, decor.findFocus(), "", out);
        }
        return out.toString();
    }

    private static void dump(View v, View focus, String indent, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        out.append(indent).append(v.getClass().getSimpleName());
        if (v.getId() > 0) {
            try {
                out.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Exception e) {
                out.append(" #0x").append(Integer.toHexString(v.getId()));
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.append(" \"").append(((TextView) v).getText()).append('"');
        if (v == focus) out.append(" [focused]");
        out.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), focus, indent + "  ", out);
        }
    }

    /** All visible texts on the screen, one string, for assertions. */
    public String texts() {
        StringBuilder out = new StringBuilder();
        collect(current().getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Saves a PNG of the screen (needs Robolectric's native graphics). */
    public void shot(File file) throws Exception {
        View decor = current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
