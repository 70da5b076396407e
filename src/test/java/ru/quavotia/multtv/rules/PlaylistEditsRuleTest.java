package ru.quavotia.multtv.rules;

import static org.junit.Assert.assertEquals;

import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import ru.quavotia.multtv.AppDriver;
import ru.quavotia.multtv.app.App;
import ru.quavotia.multtv.app.presenters.BookmarksPresenter;
import ru.quavotia.multtv.app.presenters.PlaylistEpisodesPresenter;
import ru.quavotia.multtv.domain.entity.Episode;
import ru.quavotia.multtv.domain.entity.Playlist;
import ru.quavotia.multtv.domain.model.player.PlaylistsManager;

/** Playlist edits through the app's own PlaylistsManager (from its Dagger graph) and the playlist screen's presenter. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistEditsRuleTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    private static Episode ep(String id) {
        return new Episode(id, "E" + id, null, null, "http://x/" + id + ".m3u8", 1, "rus", null, null, 1, null, null, false);
    }

    /** Titles and episode ids of the stored playlists once the background writes settle, e.g. "Fav=1,3". */
    private static String stored(PlaylistsManager m, String expected) throws InterruptedException {
        String now = "";
        for (int i = 0; i < 100 && !(now = describe(m.getEpisodesPlaylists().blockingGet())).equals(expected); i++) Thread.sleep(20);
        return now;
    }

    private static String describe(List<Playlist<Episode>> playlists) {
        return playlists.stream().map(p -> p.getTitle() + "="
                + p.getItems().stream().map(Episode::getId).collect(Collectors.joining(","))).collect(Collectors.joining(";"));
    }

    @Test
    public void addRemoveSelectAllAndDeleteAll() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        BookmarksPresenter holder = new BookmarksPresenter(Schedulers.trampoline());
        app.getAppComponent().inject(holder);
        PlaylistsManager m = holder.getPlaylistsManager();

        // a new title adds a playlist; saving the same title again replaces its items in place
        m.saveEpisodesPlaylists(List.of(new Playlist<>("Fav", new ArrayList<>(List.of(ep("1"), ep("2")))))).blockingAwait();
        m.saveEpisodesPlaylists(List.of(new Playlist<>("Other", new ArrayList<>(List.of(ep("9")))))).blockingAwait();
        m.saveEpisodesPlaylists(List.of(new Playlist<>("Fav", new ArrayList<>(List.of(ep("1"), ep("2"), ep("3")))))).blockingAwait();
        assertEquals("Fav=1,2,3;Other=9", stored(m, "Fav=1,2,3;Other=9"));

        PlaylistEpisodesPresenter screen = new PlaylistEpisodesPresenter(Schedulers.trampoline(), m.getEpisodesPlaylists().blockingGet().get(0));
        app.getAppComponent().inject(screen);
        screen.deleteClick();                       // delete mode
        screen.deleteClick();                       // nothing selected: only the message, nothing removed
        screen.episodeClick(ep("2"), List.of());    // select
        screen.episodeClick(ep("3"), List.of());
        screen.episodeClick(ep("3"), List.of());    // a second click unselects
        screen.deleteClick();
        assertEquals("Fav=1,3;Other=9", stored(m, "Fav=1,3;Other=9"));

        screen.deleteClick();
        screen.episodeClick(ep("3"), List.of());    // one of the two left: the earlier selection is gone
        screen.deleteClick();
        assertEquals("Fav=1;Other=9", stored(m, "Fav=1;Other=9"));

        screen.deleteClick();
        screen.selectAllClick();
        screen.deleteClick();                       // all items selected: the playlist itself is removed
        assertEquals("Other=9", stored(m, "Other=9"));
    }
}
