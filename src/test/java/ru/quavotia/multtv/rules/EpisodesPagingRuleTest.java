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
import ru.quavotia.multtv.app.presenters.MoviePresenter;
import ru.quavotia.multtv.app.views.IMovieView;
import ru.quavotia.multtv.domain.entity.Episode;
import ru.quavotia.multtv.domain.entity.Movie;

/** Movie episodes: pages append as the selection nears the end of the list; sorting starts over from page 1, newest first; with no link the loader still hides. */
@RunWith(RobolectricTestRunner.class)
public class EpisodesPagingRuleTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    /** A movie presenter from the app's Dagger graph, for movie id (loaded through the app's MoviesRepo). */
    static MoviePresenter presenter(AppDriver app, String id) {
        MoviePresenter probe = new MoviePresenter(AndroidSchedulers.mainThread(), new Movie());
        ((App) RuntimeEnvironment.getApplication()).getAppComponent().inject(probe);
        Movie[] movie = new Movie[1];
        probe.getMoviesRepo().getMovie(id).subscribe(m -> movie[0] = m);
        for (int i = 0; i < 100 && movie[0] == null; i++) app.settle(100);
        MoviePresenter p = new MoviePresenter(AndroidSchedulers.mainThread(), movie[0]);
        ((App) RuntimeEnvironment.getApplication()).getAppComponent().inject(p);
        return p;
    }

    /** Moxy holds attached views weakly, as a screen holds itself: these views are kept, so no collection detaches one mid-test. */
    static final List<Object> KEPT_VIEWS = new ArrayList<>();

    /** A view that records the ids of the episodes list each time it is shown, and the names of the calls it gets. */
    static IMovieView view(List<String> shown, List<String> calls) {
        IMovieView view = (IMovieView) Proxy.newProxyInstance(IMovieView.class.getClassLoader(), new Class<?>[]{IMovieView.class}, (o, m, a) -> {
            calls.add(m.getName());
            switch (m.getName()) {
                case "hashCode": return System.identityHashCode(o);
                case "equals": return o == a[0];
                case "toString": return "view";
                case "updateEpisodesList":
                    shown.clear();
                    for (Object e : (List<?>) a[0]) shown.add(((Episode) e).getId());
            }
            return null;
        });
        KEPT_VIEWS.add(view);
        return view;
    }

    @Test
    public void nextPageNearTheEndAndSortStartsOver() {
        AppDriver app = new AppDriver();
        app.launch(null);
        MoviePresenter p = presenter(app, "1");
        p.setPageSize(2);
        List<String> shown = new ArrayList<>();
        p.attachView(view(shown, new ArrayList<>()));
        app.waitFor(() -> shown.equals(Arrays.asList("101", "102")));
        assertEquals(Arrays.asList("101", "102"), shown);

        p.episodeSelected(p.getEpisodes().get(0));
        app.waitFor(() -> shown.size() == 4);
        assertEquals(Arrays.asList("101", "102", "103", "104"), shown);
        assertTrue(AppDriver.backend.requests().stream().anyMatch(r -> r.contains("page=2&page_size=2")));
        p.episodeSelected(p.getEpisodes().get(3));
        app.settle(1000);
        assertEquals(4, shown.size());

        p.sortClick();
        app.waitFor(() -> shown.equals(Arrays.asList("104", "103")));
        assertEquals(Arrays.asList("104", "103"), shown);

        // sorting again before the first re-sort's page arrives: only the last order's page is shown
        p.sortClick();
        p.sortClick();
        app.waitFor(() -> !p.getEpisodes().isEmpty());
        app.settle(1000);
        assertEquals(Arrays.asList("104", "103"), shown);
    }

    @Test
    public void withoutAnEpisodesLinkTheLoaderHides() {
        AppDriver app = new AppDriver();
        app.launch(null);
        MoviePresenter p = new MoviePresenter(AndroidSchedulers.mainThread(), new Movie());
        ((App) RuntimeEnvironment.getApplication()).getAppComponent().inject(p);
        List<String> calls = new ArrayList<>();
        p.attachView(view(new ArrayList<>(), calls));
        app.waitFor(() -> calls.contains("init"));
        app.settle(500);
        assertTrue(calls.toString(), calls.contains("hideLoading"));
    }
}
