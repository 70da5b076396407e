/*
 * Opens About and License from Settings and reads the Info screen's text view. About must come
 * through as plain text that keeps its line breaks. License must come through with its HTML
 * rendered and no tags left.
 */
package ru.quavotia.multtv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.quavotia.multtv.AppDriver;
import ru.quavotia.multtv.R;

/** Settings' About and License open the Info screen with the stand-in's text: plain as it is, HTML rendered. */
@RunWith(RobolectricTestRunner.class)
public class InfoViewJobTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    /**
     * Fails unless the Info screen is in the content frame, then returns the text its view shows.
     */
    private static String info(AppDriver app) {
        assertEquals(app.screen(), "InfoViewFragment", CatalogJobTest.top(app));
        return ((TextView) app.current().findViewById(R.id.tv_info)).getText().toString();
    }

    @Test
    public void aboutPlainLicenseHtml() {
        AppDriver app = new AppDriver();
        app.launch("mult://catalog");
        CatalogJobTest.root(app);
        CatalogJobTest.menu(app, R.id.ib_settings);
        // Three downs from Settings' first item reach About.
        app.keys("down,down,down,enter");
        app.settle(1000);
        String about = info(app);
        assertTrue(about, about.startsWith("Приложение с мультфильмами") && about.contains("\nВопросы"));

        // Back returns to Settings with focus on About, and right moves to License.
        app.keys("back,right,enter");
        app.settle(1000);
        String license = info(app);
        // No "<" left in the text means the tags were rendered, not shown.
        assertTrue(license, license.startsWith("Пользовательское соглашение") && license.contains("1. Материалы") && !license.contains("<"));
    }
}
