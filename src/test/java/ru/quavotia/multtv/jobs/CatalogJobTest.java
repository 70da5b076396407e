package ru.quavotia.multtv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;


import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.quavotia.multtv.AppDriver;
import ru.quavotia.multtv.app.activities.RootActivity;

/** Catalog: the rubrics row over the grid of the selected rubric; a rubric click switches the grid; a movie click opens Movie. */
@RunWith(RobolectricTestRunner.class)
public class CatalogJobTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    /** The screen in the root's content container. */
    public static String top(AppDriver app) {
        return AppStartTest.screen(app).getClass().getSimpleName();
    }

    /** Waits (a cold first start takes longer) until the root activity shows, then lets its screen load. */
    static void root(AppDriver app) {
        for (int i = 0; i < 75 && !(app.current() instanceof RootActivity); i++) app.settle(200);
        app.settle(1500);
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
        CatalogJobTest.root(app);
        String screen = app.texts();
        assertTrue(screen, screen.contains("Приключения") && screen.contains("Азбука с Совой"));
        assertFalse(screen, screen.contains("Морские истории"));

        app.keys("up,right,enter");
        app.waitFor(() -> app.texts().contains("Space Cats"));
        screen = app.texts();
        assertTrue(app.screen(), screen.contains("Морские истории") && screen.contains("Space Cats"));
        assertFalse(screen, screen.contains("Азбука с Совой"));

        app.keys("down,down,enter");
        app.waitFor(() -> "MovieFragment".equals(top(app)) && app.texts().contains("Большая волна"));
        assertEquals(app.screen(), "MovieFragment", top(app));
        assertTrue(app.screen(), app.texts().contains("Большая волна"));
    }
}
