/*
 * Opens search from the catalog's menu and types queries through the driver's text: keys. A query
 * matching songs must show the matching album and track and none of the unrelated titles. An empty
 * query clears every section. A movie query lists the movie, and Enter opens MovieFragment.
 */
package ru.quavotia.multtv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.quavotia.multtv.AppDriver;
import ru.quavotia.multtv.R;

/** Search from the menu: a typed query fills the movies/episodes/albums/tracks sections, a blank one empties them, a movie click opens it. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Test
    public void queryFillsSectionsBlankEmptiesClickOpens() {
        AppDriver app = new AppDriver();
        app.launch("mult://catalog");
        CatalogJobTest.root(app);
        CatalogJobTest.menu(app, R.id.ib_search);
        assertEquals(app.screen(), "SearchFragment", CatalogJobTest.top(app));

        // Right moves focus into the query field, and text: sets its content to the string after
        // the colon.
        app.keys("right,text:Песен");
        app.waitFor(() -> app.texts().contains("Песенка Совы"));
        String screen = app.texts();
        assertTrue(app.screen(), screen.contains("Песенки из мультфильмов") && screen.contains("Песенка Совы"));
        assertTrue(screen, !screen.contains("Морские истории") && !screen.contains("Снежная дорога"));

        // An empty text: blanks the query; the results must then disappear rather than keep the
        // last search.
        app.key("text:");
        app.waitFor(() -> !app.texts().contains("Песенка Совы"));
        screen = app.texts();
        assertTrue(screen, !screen.contains("Песенка Совы") && !screen.contains("Песенки из мультфильмов"));

        app.key("text:Морские");
        app.waitFor(() -> app.texts().contains("Морские истории"));
        assertTrue(app.screen(), app.texts().contains("Морские истории"));
        app.keys("ENTER,enter");
        app.waitFor(() -> "MovieFragment".equals(CatalogJobTest.top(app)));
        assertEquals(app.screen(), "MovieFragment", CatalogJobTest.top(app));
    }
}
