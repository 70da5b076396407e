package ru.quavotia.multtv.rules;

import static org.junit.Assert.assertEquals;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Arrays;

import org.joda.time.DateTime;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.paperdb.Paper;
import ru.quavotia.multtv.AppDriver;
import ru.quavotia.multtv.app.App;
import ru.quavotia.multtv.app.presenters.PlayerPresenter;
import ru.quavotia.multtv.domain.entity.Episode;
import ru.quavotia.multtv.modules.user.UserSession;

/**
 * Rules of the video player's history and of streams: an episode's position is saved only past 5 s, and as 0 in its
 * last 30 s (PlayerPresenter, its own path, not the audio player's); previous from the first episode wraps to the last; a non-subscriber's free stream once a day.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoAndStreamRulesTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    private static PlayerPresenter presenter(Episode... list) {
        PlayerPresenter p = new PlayerPresenter((Scheduler) Schedulers.trampoline(), Arrays.asList(list), 0);
        ((App) RuntimeEnvironment.getApplication()).appComponent.inject(p);
        return p;
    }

    /** The history entry's position after saving at pos of total, or -1 when nothing was saved. */
    private static long saved(String id, int pos, int total) {
        return saved(presenter(episode(id)), id, pos, total);
    }

    private static Episode episode(String id) {
        return new Episode(id, null, null, null, null, null, "rus", null, null, null, null, null, false);
    }

    private static long saved(PlayerPresenter p, String id, int pos, int total) {
        p.setCurrentPosition(pos);
        p.setTotalDuration(total);
        p.saveEpisodeWatchPosition();
        String lang = p.localization.getCurrentLang().getCode();
        for (int i = 0; i < 100; i++) {
            for (Episode h : p.episodesRepo.getHistory(lang).blockingGet()) if (h.getId().equals(id)) return h.getWatchedPos();
            try { Thread.sleep(20); } catch (InterruptedException ignored) { }
        }
        return -1;
    }

    @Test
    public void episodePositionSavedPast5sAndAsZeroInTheLast30s() {
        assertEquals(-1, saved("e1", 5000, 600000));
        assertEquals(5001, saved("e2", 5001, 600000));
        assertEquals(570000, saved("e3", 570000, 600000));
        assertEquals(0, saved("e4", 570001, 600000));
    }

    @Test
    public void previousFromTheFirstEpisodeWrapsToTheLast() {
        Episode[] list = {episode("w1"), episode("w2"), episode("w3")};
        for (Episode e : list) e.setLocalPath("/" + e.getId()); // played from the local file: no request
        PlayerPresenter p = presenter(list);
        p.playPrevClick();
        assertEquals(60000, saved(p, "w3", 60000, 600000));
    }

    @Test
    public void freeStreamForANonSubscriberOnceADay() {
        UserSession session = presenter(episode("e")).userSession;
        assertEquals(true, session.getUnsubscribedStreamAvailable()); // never viewed
        session.setUnsubscribedStreamViewed();
        assertEquals(false, session.getUnsubscribedStreamAvailable());
        Paper.book().write("unsubscribedStreamViewed", DateTime.now().minusHours(24).plusMinutes(1).getMillis());
        assertEquals(false, session.getUnsubscribedStreamAvailable());
        Paper.book().write("unsubscribedStreamViewed", DateTime.now().minusHours(24).getMillis());
        assertEquals(true, session.getUnsubscribedStreamAvailable());
    }
}
