/*
 * Checks what a click on a movie episode opens for a guest, a signed-in non-subscriber and a
 * subscriber, calling the movie presenter directly and reading the fragment on top. Sign-in goes
 * through the app's own session calls using the code the backend last issued, and the subscription
 * is bought through the app's purchase screen after the payment SDK's answer is set to succeeded.
 * After each test the device is signed out on the backend so the next one starts as a guest.
 */
package ru.quavotia.multtv.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.function.Consumer;

import io.reactivex.rxjava3.core.Single;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.quavotia.multtv.AppDriver;
import ru.quavotia.multtv.app.presenters.MoviePresenter;
import ru.quavotia.multtv.domain.entity.Episode;
import ru.quavotia.multtv.modules.user.UserSession;
import ru.quavotia.multtv.jobs.CatalogJobTest;
import ru.quasavia.sdk.configuration.QuasaviaSDK;

/** The episode-click gate: a free episode plays; a paid one sends a guest to Login, a logged-in non-subscriber to Subscription, and plays for a subscriber. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionGateRuleTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    /**
     * Subscribes and pumps the main looper up to 100 times for 100 ms until a value arrives; it
     * returns null if none came, since null also marks still waiting.
     */
    static <T> T await(AppDriver app, Single<T> single) {
        Object[] out = new Object[1];
        single.subscribe(v -> out[0] = v);
        for (int i = 0; i < 100 && out[0] == null; i++) app.settle(100);
        @SuppressWarnings("unchecked") T t = (T) out[0];
        return t;
    }

    /**
     * Requests a code, confirms it with the code the backend last issued, then syncs; each step
     * waits for the previous one's result.
     */
    static void signIn(AppDriver app, UserSession session, String phone) {
        await(app, session.requestRegCode(phone));
        await(app, session.confirmRegCode(AppDriver.backend.lastCode()));
        await(app, session.sync());
    }

    /** The stand-in keeps the device signed in across tests: sign it out afterwards. */
    @After
    public void signOut() throws Exception {
        // Posts straight to the backend's logout endpoint; reading the response code sends the
        // request and waits for the answer.
        HttpURLConnection c = (HttpURLConnection) new URL(AppDriver.backend.baseUrl() + "profile/logout").openConnection();
        c.setRequestMethod("POST");
        c.getResponseCode();
        c.disconnect();
    }

    /** A subscriber made by the app's purchase flow (payment stand-in set to paid) plays a paid episode. */
    @Test
    public void subscriberPlaysPaid() {
        AppDriver app = new AppDriver();
        app.launch(null);
        MoviePresenter p = EpisodesPagingRuleTest.presenter(app, "1");
        // The attached view is held in a shared list so Moxy's weak reference survives; the settle
        // gives the episodes time to load.
        p.attachView(EpisodesPagingRuleTest.view(new ArrayList<>(), new ArrayList<>()));
        app.settle(1500);
        signIn(app, p.getUserSession(), "+79990002202");
        // Index 1 is the paid episode, as in the other test; the signed-in user has no
        // subscription yet.
        p.episodeClick(p.getEpisodes().get(1));
        app.settle(1500);
        assertEquals("SubscriptionFragment", CatalogJobTest.top(app));
        // The succeeded answer is set only around the purchase key press; finally puts back
        // cancelled so later purchases in other tests fail as before.
        QuasaviaSDK.setAnswer(QuasaviaSDK.TransactionStatus.Succeeded);
        try {
            app.key("enter");
            app.settle(1500);
        } finally {
            QuasaviaSDK.setAnswer(QuasaviaSDK.TransactionStatus.Cancelled);
        }
        // The purchase flow itself must have marked the session subscribed before the paid episode
        // is clicked again.
        assertTrue(p.getUserSession().isSubscribed());
        p.episodeClick(p.getEpisodes().get(1));
        app.settle(1000);
        assertEquals("PlayerFragment", CatalogJobTest.top(app));
    }

    @Test
    public void freePlaysPaidNeedsLoginThenSubscription() {
        AppDriver app = new AppDriver();
        app.launch(null);
        MoviePresenter p = EpisodesPagingRuleTest.presenter(app, "1");
        p.attachView(EpisodesPagingRuleTest.view(new ArrayList<>(), new ArrayList<>()));
        app.settle(1500);
        // Index 0 is free and index 1 is paid in movie 1's first page.
        Episode free = p.getEpisodes().get(0), paid = p.getEpisodes().get(1);
        Consumer<Episode> click = e -> {
            p.episodeClick(e);
            app.settle(1000);
        };

        // As a guest, the paid episode opens Login.
        click.accept(paid);
        assertEquals("LoginFragment", CatalogJobTest.top(app));

        signIn(app, p.getUserSession(), "+79990002201");
        click.accept(paid);
        assertEquals("SubscriptionFragment", CatalogJobTest.top(app));
        // A free episode plays even when the signed-in user has no subscription.
        click.accept(free);
        assertEquals("PlayerFragment", CatalogJobTest.top(app));
    }
}
