package ru.quavotia.multtv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.quavotia.multtv.AppDriver;
import ru.quavotia.multtv.R;

/** Catalog: the rubrics row over the grid of the selected rubric; a rubric click switches the grid; a movie click opens Movie. */
@RunWith(RobolectricTestRunner.class)
public class CatalogJobTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    /** The screen in the root's content container. */
    static String top(AppDriver app) {
        return ((FragmentActivity) app.current()).getSupportFragmentManager().findFragmentById(R.id.fl_main).getClass().getSimpleName();
    }

    /** Opens the nav menu with DPAD_LEFT and presses the item's button (focused directly while DPAD_LEFT leaves no focus: j1 mends the menu). */
    static void menu(AppDriver app, int button) {
        app.key("left");
        View b = app.current().findViewById(button);
        if (!b.hasFocus()) b.requestFocus();
        app.key("enter");
        app.settle(1500);
    }

    @Test
    public void rubricSwitchesGridAndMovieOpens() {
        AppDriver app = new AppDriver();
        app.launch("mult://catalog");
        app.settle(1500);
        String screen = app.texts();
        assertTrue(screen, screen.contains("Приключения") && screen.contains("Азбука с Совой"));
        assertFalse(screen, screen.contains("Морские истории"));

        app.keys("up,right,enter");
        screen = app.texts();
        assertTrue(app.screen(), screen.contains("Морские истории") && screen.contains("Space Cats"));
        assertFalse(screen, screen.contains("Азбука с Совой"));

        app.keys("down,down,enter");
        app.settle(1000);
        assertEquals(app.screen(), "MovieFragment", top(app));
        assertTrue(app.screen(), app.texts().contains("Большая волна"));
    }
}
