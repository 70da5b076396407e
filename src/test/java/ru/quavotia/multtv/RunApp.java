package ru.quavotia.multtv;

import android.widget.Toast;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: `mvn -B test -Dtest=RunApp [-Dapp.link=mult://movie/3] [-Dapp.keys=down,enter,text:cat,back]
 * [-Dapp.shot=DIR]` (surefire's default *Test pattern leaves it out of the plain test run). Starts the backend
 * stand-in, launches the manifest's launcher activity as Android would, then acts as the TV remote: after the
 * start and after each key it lets the app run and prints the screen with any dialog over it, then each toast
 * shown meanwhile (and saves DIR/NN.png when asked).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {
    private static int toasts; // the toasts printed so far

    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Test
    public void run() throws Exception {
        AppDriver app = new AppDriver();
        String shots = System.getProperty("app.shot");
        app.launch(System.getProperty("app.link"));
        app.settle(Long.getLong("app.wait", 3000));
        int step = 0;
        print(app, "start", shots, step);
        for (String key : System.getProperty("app.keys", "").split(",")) {
            if (key.trim().isEmpty()) continue;
            app.key(key.trim());
            print(app, key.trim(), shots, ++step);
        }
    }

    private static void print(AppDriver app, String what, String shots, int step) throws Exception {
        System.out.println("---- after " + what);
        System.out.print(app.screen());
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toasts < shown.size(); toasts++) {
            System.out.println("toast: " + ReflectionHelpers.getField(Shadow.extract(shown.get(toasts)), "text"));
        }
        if (shots != null) app.shot(new File(shots, String.format("%02d.png", step)));
    }
}
