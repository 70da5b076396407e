/*
 * Drives the streams screen through Moxy. On first attach it shows loading and subscribes to
 * language changes, and each emitted language re-initialises the view and reloads the streams
 * page. The loaded list is kept in `streams` and pushed to the view. The user session decides
 * whether a click opens the player or the subscription or login flow. The language subscription is
 * held until `onDestroy`.
 */
package ru.quavotia.multtv.app.presenters

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject

import moxy.MvpPresenter

import ru.quavotia.multtv.app.navigation.NavigationHelper
import ru.quavotia.multtv.app.navigation.Screens
import ru.quavotia.multtv.app.views.IStreamsView
import ru.quavotia.multtv.domain.entity.Stream
import ru.quavotia.multtv.domain.repositories.MoviesRepo
import ru.quavotia.multtv.domain.repositories.SettingsRepo
import ru.quavotia.multtv.domain.repositories.StreamsPageRepo
import ru.quavotia.multtv.modules.i18n.ILocalization
import ru.quavotia.multtv.modules.user.UserSession
import ru.terrakok.cicerone.Router

import timber.log.Timber

/**
 * Every view update is delivered on the `uiScheduler` passed in here.
 */
class StreamsPresenter(private val uiScheduler: Scheduler) : MvpPresenter<IStreamsView>() {

    @Inject lateinit var localization: ILocalization
    @Inject lateinit var userSession: UserSession
    @Inject lateinit var router: Router
    @Inject lateinit var navigationHelper: NavigationHelper
    @Inject lateinit var streamsRepo: StreamsPageRepo
    @Inject lateinit var moviesRepo: MoviesRepo
    @Inject lateinit var settingsRepo: SettingsRepo

    /**
     * Holds the last successfully loaded list; a failed load leaves it unchanged.
     */
    var streams: List<Stream> = listOf()

    private var langDisposable: Disposable? = null

    override fun onFirstViewAttach() {
        viewState.showLoading()

        // Each language emission calls `init` and starts a new load, so changing the language
        // fetches the streams again.
        langDisposable = localization.langObservable
                .observeOn(uiScheduler)
                .subscribe {
                    viewState.init(it)

                    viewState.showLoading()
                    loadStreams()
                }
    }

    fun loadStreams() {
        // The fetch runs on the io scheduler, and its result passes through computation before
        // reaching `uiScheduler`.
        streamsRepo.getStreamsPage()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .observeOn(uiScheduler)
            .subscribe({
                viewState.hideLoading()

                streams = it.streams
                viewState.updateStreamsList(streams)
            }, {
                // On error the loading indicator is hidden and the error is logged, while the
                // current list stays on screen.
                viewState.hideLoading()
                Timber.e(it)
            })
    }

    fun streamClick(item: Stream) {
        // Without a subscription the player opens once a day; otherwise the user is sent to
        // subscribe or log in.
        if (userSession.isSubscribed) {
            router.navigateTo(Screens.StreamPlayer(item))
        } else if (userSession.unsubscribedStreamAvailable) {
            // Records the free view before navigating to the player.
            userSession.setUnsubscribedStreamViewed()
            router.navigateTo(Screens.StreamPlayer(item))
        } else {
            navigationHelper.showSubscriptionOrLogin()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops language emissions from reaching the view after the presenter is destroyed.
        langDisposable?.dispose()
    }

    fun onBackPressed() {
        router.exit()
    }
}
