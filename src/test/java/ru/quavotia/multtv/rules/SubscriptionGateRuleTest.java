package ru.quavotia.multtv.rules;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.function.Consumer;

import io.reactivex.rxjava3.core.Single;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.quavotia.multtv.AppDriver;
import ru.quavotia.multtv.R;
import ru.quavotia.multtv.app.presenters.MoviePresenter;
import ru.quavotia.multtv.domain.entity.Episode;
import ru.quavotia.multtv.modules.user.UserSession;

/** The episode-click gate: a free episode plays; a paid one sends a guest to Login and a logged-in non-subscriber to Subscription. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionGateRuleTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    private static String top(AppDriver app) {
        return ((FragmentActivity) app.current()).getSupportFragmentManager().findFragmentById(R.id.fl_main).getClass().getSimpleName();
    }

    private static <T> T await(AppDriver app, Single<T> single) {
        Object[] out = new Object[1];
        single.subscribe(v -> out[0] = v);
        for (int i = 0; i < 100 && out[0] == null; i++) app.settle(100);
        @SuppressWarnings("unchecked") T t = (T) out[0];
        return t;
    }

    @Test
    public void freePlaysPaidNeedsLoginThenSubscription() {
        AppDriver app = new AppDriver();
        app.launch(null);
        MoviePresenter p = EpisodesPagingRuleTest.presenter(app, "1");
        p.attachView(EpisodesPagingRuleTest.view(new ArrayList<>()));
        app.settle(1500);
        Episode free = p.getEpisodes().get(0), paid = p.getEpisodes().get(1);
        Consumer<Episode> click = e -> {
            p.episodeClick(e);
            app.settle(1000);
        };

        click.accept(paid);
        assertEquals("LoginFragment", top(app));

        UserSession session = p.getUserSession();
        await(app, session.requestRegCode("+79990002201"));
        await(app, session.confirmRegCode(AppDriver.backend.lastCode()));
        await(app, session.sync());
        click.accept(paid);
        assertEquals("SubscriptionFragment", top(app));
        click.accept(free);
        assertEquals("PlayerFragment", top(app));
    }
}
