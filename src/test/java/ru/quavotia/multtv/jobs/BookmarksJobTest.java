package ru.quavotia.multtv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.leanback.widget.ObjectAdapter;
import androidx.media3.common.Player;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.paperdb.Paper;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.quasavia.sdk.configuration.QuasaviaSDK;
import ru.quavotia.multtv.AppDriver;
import ru.quavotia.multtv.R;
import ru.quavotia.multtv.app.App;
import ru.quavotia.multtv.app.fragments.AlbumFragment;
import ru.quavotia.multtv.app.fragments.AudioPlayerFragment;
import ru.quavotia.multtv.app.fragments.BookmarksFragment;
import ru.quavotia.multtv.app.fragments.MovieFragment;
import ru.quavotia.multtv.app.fragments.PlayerControlsFragment;
import ru.quavotia.multtv.app.fragments.PlayerFragment;
import ru.quavotia.multtv.app.fragments.PlaylistEpisodesFragment;
import ru.quavotia.multtv.app.fragments.PlaylistTracksFragment;
import ru.quavotia.multtv.app.models.PlaybackMenuItem;
import ru.quavotia.multtv.app.presenters.ProfileDetailsPresenter;

/** Job 13: Bookmarks (Russian, so all four sections): the empty captions; then, as a subscriber, a movie and an album bookmarked from their pages and an episode and a track playlist made in the players each show and open. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+ru")
public class BookmarksJobTest {
    static final String NO_MOVIES = "Здесь появятся мультфильмы, добавленные в закладки", NO_EPISODES = "Здесь появятся ваши плейлисты серий",
            NO_ALBUMS = "Здесь появятся альбомы, добавленные в закладки", NO_TRACKS = "Здесь появятся ваши плейлисты песен";

    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    /** Paper keeps its books across the tests of one JVM: start from an empty store, as after an install. */
    @Before
    public void emptyStore() {
        Paper.book("movies").delete("bookmarks");
        Paper.book("episodes").delete("playlists");
        Paper.book("music").delete("playlists");
        Paper.book("music").delete("albumBookmarks");
    }

    /** Back to unpaid, and the device logged out through the app's session, so later tests meet a guest. */
    @After
    public void unpaid() {
        QuasaviaSDK.setAnswer(QuasaviaSDK.TransactionStatus.Cancelled);
        ProfileDetailsPresenter session = new ProfileDetailsPresenter(Schedulers.trampoline());
        ((App) RuntimeEnvironment.getApplication()).getAppComponent().inject(session);
        session.getUserSession().logout().onErrorComplete().subscribe();
        new AppDriver().settle(1000);
    }

    /** Logs in with the phone and buys the first product through the app, the payment stand-in set to paid. */
    static void subscribe(AppDriver app, String phone) {
        QuasaviaSDK.setAnswer(QuasaviaSDK.TransactionStatus.Succeeded);
        app.launch("mult://purchase"); // a guest goes to Login first
        for (int i = 0; i < 50 && app.current().findViewById(R.id.et_value) == null; i++) app.settle(200); // a cold start is slower
        app.key("text:" + phone);
        app.current().findViewById(R.id.btn_submit).performClick();
        app.settle(1500);
        app.key("text:" + AppDriver.backend.lastCode());
        app.current().findViewById(R.id.btn_submit).performClick();
        app.settle(2000);
        app.launch("mult://purchase");
        app.settle(1000);
        app.key("enter");
        app.settle(1500);
        assertFalse(AppDriver.backend.purchases().isEmpty());
    }

    /**
     * Opens link, plays the item that keys reach in the player of screen, opens the controls (focus on pause) and
     * presses pauseKeys until paused (presses before the app has seen it play are ignored); returns the player.
     */
    private static Player playPaused(AppDriver app, String link, String keys, Class<?> screen, String pauseKeys) {
        app.launch(link);
        AlbumJobTest.awaitFocus(app);
        app.keys(keys);
        assertEquals(app.screen(), screen, AppStartTest.await(app, screen));
        Player player = VideoPlayerJobTest.playerView(app.current().getWindow().getDecorView()).getPlayer();
        app.waitFor(player::getPlayWhenReady);
        app.key("enter"); // the controls, focus on pause
        for (int i = 0; i < 10 && player.getPlayWhenReady(); i++) app.keys(pauseKeys);
        return player;
    }

    /**
     * In the player of a movie 3 episode (keys from its actions row): paused first, since the 1 s stand-in video moves
     * on to the next episode at its end; then the controls' bookmark, a new playlist or the first one. Returns the title.
     */
    static String addToPlaylist(AppDriver app, String keys, String name) {
        Player player = playPaused(app, "mult://movie/3", keys + ",enter", PlayerFragment.class, "up,enter"); // up: back to pause from the progress bar
        Matcher title = Pattern.compile("Морские истории - (.+)\n").matcher(app.texts());
        assertTrue(app.texts(), title.find() && !player.getPlayWhenReady());
        app.keys("right,right,enter"); // from pause to the bookmark
        PlayerControlsFragment controls = (PlayerControlsFragment) AppStartTest.screen(app).getChildFragmentManager().findFragmentById(R.id.controls_container);
        // the slot as each change shows it: a new playlist resumes the 1 s video, whose end resets the controls for the next episode
        boolean[] added = {false};
        controls.listAdapter.registerObserver(new ObjectAdapter.DataObserver() {
            @Override
            public void onChanged() {
                added[0] |= ((PlaybackMenuItem) controls.listAdapter.getItems().get(3)).getImageResId() != R.drawable.ic_like_plain;
            }
        });
        app.keys(name == null ? "down,enter" : "text:" + name + ",done"); // the first playlist, or a new one by name
        assertTrue("the bookmark shows the episode is added", added[0]);
        return title.group(1);
    }

    /** Album 1 (keys from its first track, then enter): in the audio player, paused, the controls' bookmark, a new track playlist or the first one. */
    static void addTrackToPlaylist(AppDriver app, String keys, String name) {
        Player player = playPaused(app, "mult://album/1", keys + "enter", AudioPlayerFragment.class, "enter");
        assertFalse(app.screen(), player.getPlayWhenReady());
        app.keys("right,right,enter"); // the bookmark
        app.keys(name == null ? "down,enter" : "text:" + name + ",done"); // the first playlist, or (none yet) a new one by name
    }

    static void openBookmarks(AppDriver app) {
        app.launch(null);
        for (int i = 0; i < 50 && AppStartTest.screen(app) == null; i++) app.settle(200); // a cold start is slower
        AlbumJobTest.awaitFocus(app);
        app.keys("left,down,down,down,down,enter");
        assertEquals(BookmarksFragment.class, AppStartTest.screen(app).getClass());
    }

    @Test
    public void sectionsShowTheirItemsAndOpenThem() {
        AppDriver app = new AppDriver();
        openBookmarks(app);
        String texts = app.texts();
        for (String caption : new String[]{NO_MOVIES, NO_EPISODES, NO_ALBUMS, NO_TRACKS}) assertTrue(texts, texts.contains(caption));

        subscribe(app, "+79990001301");
        app.launch("mult://movie/3");
        AlbumJobTest.awaitFocus(app);
        app.keys("up,right,enter"); // the actions row's Add to bookmarks
        assertTrue(app.texts(), app.texts().contains("Убрать из закладок"));
        addTrackToPlaylist(app, "up,right,enter,down,", "Песни"); // the album's bookmark, then its first track
        addToPlaylist(app, "down", "Любимое");
        openBookmarks(app);
        String[] items = {"Морские истории", "Любимое\nСерий: 1", "Песенки из мультфильмов", "Песни\nСерий: 1"};
        Class<?>[] opens = {MovieFragment.class, PlaylistEpisodesFragment.class, AlbumFragment.class, PlaylistTracksFragment.class};
        for (int row = 0; row < 4; row++) { // only the rows in view are laid out: each section in turn, from the top
            if (row > 0) {
                app.key("back");
                AppStartTest.await(app, BookmarksFragment.class);
                AlbumJobTest.awaitFocus(app); // its delayed focus restore
                app.key("down");
            }
            assertTrue(app.texts(), app.texts().contains(items[row]));
            app.key("enter");
            Class<?> shown = AppStartTest.await(app, opens[row]);
            assertEquals(app.screen(), opens[row], shown);
        }
    }
}
