/*
 * Drives the feedback presenter's submit checks with four email and message pairs and records each
 * message its view shows. The presenter runs on a trampoline scheduler so each submit finishes
 * before the next call, and localization is loaded first so the recorded messages are its English
 * strings.
 */
package ru.quavotia.multtv.rules;

import static org.junit.Assert.assertEquals;

import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import ru.quavotia.multtv.AppDriver;
import ru.quavotia.multtv.app.App;
import ru.quavotia.multtv.app.presenters.FeedbackPresenter;
import ru.quavotia.multtv.app.views.IFeedbackView;

/** Feedback's field checks, through the app's presenter (from its Dagger graph) and a view that records its messages. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackChecksRuleTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Test
    public void blankFieldsThenEmailFormat() throws Exception {
        // Schedulers.trampoline() runs work on the calling thread, so every submitClick has
        // reported its message when it returns.
        FeedbackPresenter presenter = new FeedbackPresenter(Schedulers.trampoline());
        ((App) RuntimeEnvironment.getApplication()).getAppComponent().inject(presenter);
        // Blocks until the localization refresh finishes; the strings compared at the end come
        // from it.
        presenter.getLocalization().refresh().blockingGet();
        List<String> messages = new ArrayList<>();
        presenter.attachView((IFeedbackView) Proxy.newProxyInstance(IFeedbackView.class.getClassLoader(), new Class<?>[]{IFeedbackView.class},
                (proxy, method, args) -> {
                    // A proxy routes Object methods to this handler too; identity answers let the
                    // presenter store and find the attached view.
                    if (method.getName().equals("hashCode")) return System.identityHashCode(proxy);
                    if (method.getName().equals("equals")) return proxy == args[0];
                    // Only one-argument showMessage calls are recorded; other view calls return
                    // null and are ignored.
                    if (method.getName().equals("showMessage") && args.length == 1) messages.add((String) args[0]);
                    return null;
                }));
        // Rows: a blank email, a blank message of whitespace and newline, an email with a leading
        // space, and an email whose domain has no dot.
        for (String[] fields : new String[][]{{"  ", "Hello"}, {"a@b.co", " \n"}, {" a@b.co", "Hello"}, {"a@b", "Hello"}}) {
            presenter.submitClick(fields[0], fields[1]);
        }
        // The first two fail the blank check and the last two fail the email format check, in
        // submit order.
        assertEquals(List.of("Fill in all fields", "Fill in all fields", "Enter a valid email address", "Enter a valid email address"), messages);
    }
}
