/*
 * Tests the audio player and album presenters directly through proxy views: when a pause stores a
 * track's resume position, how previous, next and track end move through a three-track list, and
 * which screen a paid album track opens for a guest and for a signed-in non-subscriber. Each view
 * is added to the shared kept list so Moxy's weak reference is not collected mid-test, and every
 * presenter is injected from the app's Dagger graph before it is used.
 */
package ru.quavotia.multtv.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.quavotia.multtv.AppDriver;
import ru.quavotia.multtv.app.App;
import ru.quavotia.multtv.app.presenters.AlbumPresenter;
import ru.quavotia.multtv.app.presenters.AudioPlayerPresenter;
import ru.quavotia.multtv.app.views.IAlbumView;
import ru.quavotia.multtv.app.views.IAudioPlayerView;
import ru.quavotia.multtv.domain.entity.Album;
import ru.quavotia.multtv.domain.entity.Track;
import ru.quavotia.multtv.modules.user.UserSession;
import ru.quavotia.multtv.jobs.AppStartTest;
import ru.quavotia.multtv.jobs.CatalogJobTest;

/** The audio player's rules (resume position on pause, next/previous wrapping) and the album's track gate. */
@RunWith(RobolectricTestRunner.class)
public class TrackRulesTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    /** A view of the given interface that records the audio URL of every prepare(url, artwork). */
    private static <V> V view(Class<V> type, List<String> prepared) {
        // Records only the first prepare argument, the audio URL; identity answers for hashCode
        // and equals let the presenter store and match the view.
        V view = type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (o, m, a) -> {
            switch (m.getName()) {
                case "hashCode": return System.identityHashCode(o);
                case "equals": return o == a[0];
                case "prepare": prepared.add((String) a[0]);
            }
            return null;
        }));
        EpisodesPagingRuleTest.KEPT_VIEWS.add(view); // Moxy holds attached views weakly
        return view;
    }

    private static Track track(String id) {
        // Only the id varies; every track is in Russian with the remaining constructor values
        // fixed.
        return new Track(id, null, null, null, null, null, null, "rus", null, null, null, 1, null, null, false, false);
    }

    private static AudioPlayerPresenter player(List<Track> tracks, int index) {
        // Starts the player at the given index of the list; injection must happen before the view
        // is attached.
        AudioPlayerPresenter p = new AudioPlayerPresenter(AndroidSchedulers.mainThread(), tracks, index);
        ((App) RuntimeEnvironment.getApplication()).getAppComponent().inject(p);
        return p;
    }

    @Test
    public void pauseKeepsThePositionOnlyAfter5sAndNotInTheLast30s() {
        Track track = track("1001");
        AudioPlayerPresenter p = player(Arrays.asList(track), 0);
        p.attachView(view(IAudioPlayerView.class, new ArrayList<>()));
        // A 200 s track, so the last 30 s begin at 170 000 ms.
        p.setTotalDuration(200000);
        // 77 marks the stored position, so a pause that stores nothing leaves it at 77.
        track.setWatchedPos(77);
        // 4 000 ms is under the 5 s threshold, so this pause must not store it.
        p.setCurrentPosition(4000);
        p.onPause();
        assertEquals(77, track.getWatchedPos()); // under 5 s: nothing stored
        p.setCurrentPosition(60000);
        p.onPause();
        assertEquals(60000, track.getWatchedPos());
        // 180 000 ms lies past 170 000 ms, inside the last 30 s, so the pause resets the stored
        // position to 0.
        p.setCurrentPosition(180000);
        p.onPause();
        assertEquals(0, track.getWatchedPos()); // the last 30 s: starts over
    }

    @Test
    public void previousAndNextWrapAndTheEndGoesOn() {
        AppDriver app = new AppDriver();
        app.launch(null);
        List<String> prepared = new ArrayList<>();
        AudioPlayerPresenter p = player(Arrays.asList(track("1001"), track("1002"), track("1003")), 0);
        p.attachView(view(IAudioPlayerView.class, prepared));
        // Starting at index 0 on 1001: previous wraps to 1003, next wraps to 1001, next goes to
        // 1002, and a completed track moves on to 1003.
        String[] steps = {"prev", "next", "next", "end"};
        String[] expected = {"1003", "1001", "1002", "1003"};
        for (int i = 0; i < steps.length; i++) {
            if (steps[i].equals("prev")) p.playPrevClick();
            else if (steps[i].equals("next")) p.playNextClick();
            else p.onPlayCompleted();
            // Gives the prepare call time to reach the view before the latest recorded URL is
            // read.
            app.settle(800);
            String last = prepared.get(prepared.size() - 1);
            // Only the URL's path suffix is compared, so the backend's host does not matter.
            assertTrue(steps[i] + " " + last, last.endsWith("/media/audio/" + expected[i] + "/track.mp3"));
        }
    }

    @Test
    public void paidTrackNeedsLoginThenSubscriptionAndPlayAllTakesTheFreeOnes() {
        AppDriver app = new AppDriver();
        app.launch(null);
        // This presenter, built on an empty album, only serves to reach the injected music repo
        // and load album 1; the presenter under test is then built with the loaded album.
        AlbumPresenter probe = new AlbumPresenter(AndroidSchedulers.mainThread(), new Album());
        ((App) RuntimeEnvironment.getApplication()).getAppComponent().inject(probe);
        AlbumPresenter p = new AlbumPresenter(AndroidSchedulers.mainThread(), SubscriptionGateRuleTest.await(app, probe.getMusicRepo().getAlbum("1")));
        ((App) RuntimeEnvironment.getApplication()).getAppComponent().inject(p);
        p.attachView(view(IAlbumView.class, new ArrayList<>()));
        app.settle(1500);
        List<Track> tracks = p.getAlbum().getTracks();
        // Index 2 is the paid track; the first two are free.
        Track paid = tracks.get(2);

        p.trackClick(paid);
        app.settle(1000);
        assertEquals("LoginFragment", CatalogJobTest.top(app));
        UserSession session = p.getUserSession();
        SubscriptionGateRuleTest.signIn(app, session, "+79990005501");
        p.trackClick(paid);
        app.settle(1000);
        assertEquals("SubscriptionFragment", CatalogJobTest.top(app));

        // Play all opens a screen whose tracks argument holds only the free tracks, 1001 and 1002,
        // with the paid one left out.
        p.playAllClick();
        app.settle(1000);
        List<String> queued = new ArrayList<>();
        for (Object t : (List<?>) AppStartTest.screen(app).requireArguments().get("tracks")) queued.add(((Track) t).getId());
        assertEquals(Arrays.asList("1001", "1002"), queued);
    }
}
