/*
 * Registers a recording TV provider under the android.media.tv authority, launches the app to the
 * main page and collects every insert it makes. The test expects a channel link for each of four
 * rows and program links to certain movies and themes. It then takes the first movie program link
 * and launches a second driver with it, checking that the link opens MovieFragment.
 */
package ru.quavotia.multtv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ru.quavotia.multtv.AppDriver;
import ru.quavotia.multtv.app.fragments.MovieFragment;

/** Job 23: the main page publishes the home-screen channels and their programs to the TV provider. */
@RunWith(RobolectricTestRunner.class)
public class TvChannelsJobTest {
    /** The TV provider (the host's side): records what the app inserts and hands out ids. */
    public static class TvProvider extends ContentProvider {
        /**
         * One line per insert: the URI's last path segment, then display name, app link and intent
         * URI, separated by spaces; absent values print as null.
         */
        final List<String> inserts = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) {
            inserts.add(u.getLastPathSegment() + " " + v.getAsString("display_name") + " " + v.getAsString("app_link_intent_uri") + " " + v.getAsString("intent_uri"));
            // Returns the URI with the insert count appended, so each insert gets a distinct id
            // starting at 1.
            return ContentUris.withAppendedId(u, inserts.size());
        }
        /**
         * Delete and update report one row changed without storing anything; only inserts are
         * checked.
         */
        @Override public int delete(Uri u, String s, String[] a) { return 1; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 1; }
    }

    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Test
    public void channelsAndProgramsReachTheTvProvider() {
        // The provider is registered before the launch, so the app's inserts reach this instance.
        TvProvider tv = Robolectric.setupContentProvider(TvProvider.class, "android.media.tv");
        AppDriver app = new AppDriver();
        app.launch(null);
        app.settle(2000);
        String all = String.join("\n", tv.inserts);
        for (String ch : new String[]{"recommended", "new", "favorites", "themes"}) {
            assertTrue(all, all.contains("channel://mult/" + ch));
        }
        // recommended 1, 3, 4 and new 6, 2, 5 as movies; new themes 2, 1
        for (String p : new String[]{"movie/1", "movie/4", "movie/6", "theme/2", "theme/1"}) {
            assertTrue(all, all.contains("channel://mult/" + p));
        }
        // a program's intent opens its screen
        String program = all.substring(all.indexOf("channel://mult/movie/")).split("\\s")[0];
        AppDriver tvApp = new AppDriver();
        tvApp.launch(program);
        assertEquals(MovieFragment.class, AppStartTest.await(tvApp, MovieFragment.class));
    }
}
