/*
 * Queries the app's search suggestion content URI from a background thread, as the TV's global
 * search does, while the main looper is pumped so the app's side of the query can make progress.
 * It then checks the single suggestion row and that the search term reached the backend.
 */
package ru.quavotia.multtv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.net.Uri;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.quavotia.multtv.AppDriver;

/** Job 22: the TV's global search asks the app's provider (registered from the manifest) for suggestions. */
@RunWith(RobolectricTestRunner.class)
public class TvSearchProviderJobTest {
    @BeforeClass
    public static void backend() {
        // Runs once for the class, so the backend is up before the app launches and can record the
        // request checked at the end.
        AppDriver.startBackend();
    }

    @Test
    public void searchSuggestionsAreTheStandInsMovies() throws Exception {
        AppDriver app = new AppDriver();
        app.launch(null);
        // The last path segment is the standard SearchManager suggestion query path; the search
        // text goes in the selection arguments, not the URI.
        Uri uri = Uri.parse("content://ru.quavotia.multtv/search/search_suggest_query");
        // the TV's search runs in another process: the query arrives on a binder thread, not the main one
        FutureTask<Cursor> query = new FutureTask<>(() ->
                RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, null, new String[]{"Space"}, null));
        new Thread(query).start();
        // Pumps the main looper in 100 ms steps, at most 40 times (about 4 s), until the
        // background query completes, so any main-thread work the query waits on can run.
        for (int i = 0; i < 40 && !query.isDone(); i++) app.settle(100);
        // The 1 s limit turns a query that never finished into a TimeoutException instead of a
        // hung test; the cursor is closed by try-with-resources.
        try (Cursor c = query.get(1, TimeUnit.SECONDS)) {
            assertNotNull(c);
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("Space Cats", c.getString(c.getColumnIndexOrThrow("suggest_text_1")));
            // The intent data id column carries the movie's id, read back as the string "4".
            assertEquals("4", c.getString(c.getColumnIndexOrThrow("suggest_intent_data_id")));
        }
        // The failure message prints every recorded request, so a miss shows what the app actually
        // sent.
        assertTrue(AppDriver.backend.requests().toString(), AppDriver.backend.requests().stream().anyMatch(r -> r.contains("Space")));
    }
}
