/*
 * Drives the main screen by loading promoblocks and the main page, pushing each row into the view
 * state and turning clicks into router navigation. Loading starts when the view first attaches and
 * again each time the localization stream emits strings, after the TV channel manager is
 * initialized. Some clicks first fetch the full movie, theme, episode or album from a repository,
 * showing a loading indicator that is hidden on both success and error. Episode playback requires
 * the episode to be free or the user to be subscribed, plus either a network connection or a local
 * download. The localization subscription is held in disposables and released in onDestroy, and a
 * two-press back gesture uses a one-second window kept in doubleBackToExitPressedOnce.
 */
package ru.quavotia.multtv.app.presenters

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import moxy.MvpPresenter
import ru.quavotia.multtv.app.navigation.NavigationHelper
import ru.quavotia.multtv.app.navigation.Screens
import ru.quavotia.multtv.app.views.IMainView
import ru.quavotia.multtv.domain.entity.Album
import ru.quavotia.multtv.domain.entity.Episode
import ru.quavotia.multtv.domain.entity.Movie
import ru.quavotia.multtv.domain.entity.Promoblock
import ru.quavotia.multtv.domain.entity.Theme
import ru.quavotia.multtv.domain.model.tv.IChannelManager
import ru.quavotia.multtv.domain.repositories.EpisodesRepo
import ru.quavotia.multtv.domain.repositories.MainPageRepo
import ru.quavotia.multtv.domain.repositories.MoviesRepo
import ru.quavotia.multtv.domain.repositories.MusicRepo
import ru.quavotia.multtv.domain.repositories.PromoRepo
import ru.quavotia.multtv.domain.repositories.ThemesRepo
import ru.quavotia.multtv.modules.analytics.AnalyticsTracker
import ru.quavotia.multtv.modules.i18n.ILocalization
import ru.quavotia.multtv.modules.user.UserSession
import ru.quavotia.multtv.utils.network.INetworkStatus
import ru.terrakok.cicerone.Router
import timber.log.Timber

/**
 * Every view-state update and navigation call is observed on uiScheduler. Dependencies are
 * field-injected, so all lateinit fields must be set before onFirstViewAttach runs, or reading one
 * throws UninitializedPropertyAccessException.
 */
class MainPresenter(private val uiScheduler: Scheduler) : MvpPresenter<IMainView>() {
    @Inject
    lateinit var router: Router

    @Inject
    lateinit var moviesRepo: MoviesRepo

    @Inject
    lateinit var themesRepo: ThemesRepo

    @Inject
    lateinit var promoblocksRepo: PromoRepo

    @Inject
    lateinit var localization: ILocalization

    @Inject
    lateinit var userSession: UserSession

    @Inject
    lateinit var mainPageRepo: MainPageRepo

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var tvChannelManager: IChannelManager

    @Inject
    lateinit var episodesRepo: EpisodesRepo

    @Inject
    lateinit var networkStatus: INetworkStatus
    @Inject
    lateinit var navigationHelper: NavigationHelper

    @Inject
    lateinit var musicRepo: MusicRepo

    private val disposables = CompositeDisposable()

    /**
     * Set by the first back press and cleared by a one-second timer; a second press while it is
     * still true exits.
     */
    var doubleBackToExitPressedOnce: Boolean = false

    override fun onFirstViewAttach() {
        if (Timber.treeCount() > 0) Timber.d("MainPresenter -> onFirstViewAttach()")
        // The indicator shown here is hidden by whichever of loadPromoblocks or loadMainPage
        // finishes first, or by either one's error.
        viewState.showLoading()

        // langObservable can emit more than once, and each emission re-inits the view with the new
        // strings and reloads both content sources.
        disposables.add(localization.langObservable
            .observeOn(uiScheduler)
            .subscribe { stringHolder ->
                tvChannelManager.initialize().subscribe()
                viewState.init(stringHolder)

                loadPromoblocks()
                loadMainPage()
            })
    }

    private fun loadPromoblocks() {
        // An error also hides the loading indicator, so a failed request does not leave the screen
        // stuck in loading.
        promoblocksRepo.getPromoblocks()
            .subscribeOn(Schedulers.io())
            .observeOn(uiScheduler)
            .subscribe({ promoblocks ->
                viewState.hideLoading()
                viewState.updatePromoList(promoblocks)
            }, {
                viewState.hideLoading()
                Timber.e(it)
            })
    }

    private fun loadMainPage() {
        // Every main-page row is optional, and a null row leaves its list untouched. Recommended
        // movies, new themes and new movies are also pushed to the TV channel manager.
        mainPageRepo.getMainPage()
            .observeOn(uiScheduler)
            .subscribe({ mainPage ->
                viewState.hideLoading()

                mainPage.recommendedMovies?.let {
                    viewState.updateRecommendedMoviesList(it)
                    tvChannelManager.updateRecommended(it).subscribe()
                }
                mainPage.newThemes?.let {
                    viewState.updateThemesList(it)
                    tvChannelManager.updateThemes(it).subscribe()
                }

                mainPage.newMovies?.let {
                    viewState.updateNewMoviesList(it)
                    tvChannelManager.updateNew(it).subscribe()
                }
                mainPage.editorial?.let {
                    viewState.updateEnglishMoviesList(it)
                }
                mainPage.foreignMovies?.let {
                    viewState.updateEducationalList(it)
                }
                mainPage.hispanic?.let {
                    viewState.updateSpanishMoviesList(it)
                }
                mainPage.audio?.let {
                    viewState.updateAudioAlbumList(it)
                }
                mainPage.row7?.let {
                    viewState.updateRow7MoviesList(it)
                }
                mainPage.row8?.let {
                    viewState.updateRow8MoviesList(it)
                }
                mainPage.row9?.let {
                    viewState.updateRow9MoviesList(it)
                }

                // Runs after all row updates, so the restore works against the lists just set.
                viewState.restoreSelectedPosition()
            }, {
                viewState.hideLoading()
                Timber.e(it)
            })
    }

    fun loadHistory() {
        // Uses the current language from localization to fetch history. The result is reversed
        // before display, so [a, b, c] is shown as [c, b, a].
        localization.uiSingle {
            episodesRepo.getHistory(it.lang)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .observeOn(uiScheduler)
                .subscribe({ history ->
                    viewState.updateHistoryList(history.toMutableList().reversed())
                }, { error ->
                    if (Timber.treeCount() > 0) Timber.e(error, "Failed to update movie")
                })
        }
    }

    /**
     * The second check reduces to isNotSubscribed && !isAlreadyUseTrial. Not subscribed with the
     * trial unused gives true, not subscribed with the trial used gives false, and subscribed
     * gives false.
     */
    fun isNeedToShowBanner(): Boolean {
        // User is not logged
        if (userSession.isUserNotLogin) return true
        // Or user is not subscribed and has not used the trial yet
        return !(!userSession.isNotSubscribed || userSession.isAlreadyUseTrial)
    }

    fun movieClick(item: Movie) {
        router.navigateTo(Screens.MovieDetail(item))
    }

    fun themeClick(item: Theme) {
        router.navigateTo(Screens.ThemeDetail(item))
    }

    fun albumClick(item: Album) {
        router.navigateTo(Screens.AlbumDetail(item))
    }

    fun episodeClick(item: Episode) {
        // Loading is hidden on every exit path: paywall, missing movieId, offline without a
        // download, success or error.
        viewState.showLoading()
        if (item.isFree || userSession.isSubscribed) {
            val movieId = item.movieId
            if (movieId != null) {
                networkStatus.isOnline()
                    .observeOn(uiScheduler)
                    .subscribe { isOnline ->
                        val observable = if (isOnline) {
                            // When online, this fetches the parent movie and then its episodes
                            // with the arguments 0 and 999, mapped through doMap. When offline, a
                            // downloaded episode plays on its own. Otherwise null marks that there
                            // is no source.
                            moviesRepo.getMovie(movieId)
                                .flatMap {
                                    episodesRepo.getEpisodes(it, 0, 999)
                                }
                                .map { it.doMap() }
                        } else if (item.isDownloaded) {
                            Single.just(listOf(item))
                        } else null

                        // Keeps only episodes with a remote or local URL. For example, if one of 3
                        // episodes has neither, the player gets 2, and the selected index is
                        // counted within the filtered list.
                        observable?.observeOn(Schedulers.io())
                            ?.observeOn(Schedulers.computation())
                            ?.observeOn(uiScheduler)
                            ?.map { list -> list.filter { it.fileUrl != null || it.localUrl != null } }
                            ?.subscribe({ episodes ->
                                viewState.hideLoading()
                                // If the clicked episode is absent or was filtered out, the
                                // missing file message is shown instead of opening the player.
                                val selectedEpisode = episodes.find { it.id == item.id }
                                if (selectedEpisode != null) {
                                    // Copies the clicked item's watched position onto the fetched
                                    // copy that the player receives.
                                    selectedEpisode.watchedPos = item.watchedPos
                                    val selectedPosition = episodes.indexOfFirst { it.id == item.id }
                                    router.navigateTo(Screens.Player(episodes, selectedPosition, true))
                                } else {
                                    localization.uiSingle {
                                        viewState.showMessage(it.missing_file_url)
                                    }
                                }
                            }, {
                                viewState.hideLoading()
                                Timber.e(it)
                            })
                        // Null means the device is offline and the episode has not been
                        // downloaded.
                        if (observable == null) {
                            viewState.hideLoading()
                            localization.uiSingle {
                                viewState.showMessage(it.no_network)
                            }
                        }
                    }
            } else {
                viewState.hideLoading()
            }
        } else {
            viewState.hideLoading()
            // The episode is neither free nor covered by a subscription.
            navigationHelper.showSubscriptionOrLogin()
        }
    }

    fun subscribeBannerClick() {
        navigationHelper.showSubscriptionOrLogin()
    }

    /**
     * Reports the click with its title, or an empty string when the title is null, then dispatches
     * on the action. MOVIE, THEME, EPISODE and ALBUM need params.target and do nothing when it is
     * null.
     */
    fun promoClick(promo: Promoblock) {
        val title = promo.title
        analytics.report(AnalyticsTracker.Event.promoClick(title ?: ""))

        val data = promo.params?.target
        when (promo.action) {
            Promoblock.Action.MOVIE -> {
                if (data != null) {
                    viewState.showLoading()
                    moviesRepo.getMovie(data)
                        .subscribeOn(Schedulers.io())
                        .observeOn(uiScheduler)
                        .subscribe({
                            viewState.hideLoading()
                            router.navigateTo(Screens.MovieDetail(it))
                        }, { error ->
                            viewState.hideLoading()
                            if (Timber.treeCount() > 0) Timber.e(error, "Failed to update movie")
                        })
                }
            }
            Promoblock.Action.THEME -> {
                if (data != null) {
                    viewState.showLoading()
                    themesRepo.getTheme(data)
                        .subscribeOn(Schedulers.io())
                        .observeOn(uiScheduler)
                        .subscribe({ theme ->
                            viewState.hideLoading()
                            router.navigateTo(Screens.ThemeDetail(theme))
                        }, { error ->
                            viewState.hideLoading()
                            if (Timber.treeCount() > 0) Timber.e(error, "Failed to update theme")
                        })
                }
            }
            Promoblock.Action.EPISODE -> {
                if (data != null) {
                    viewState.showLoading()
                    episodesRepo.getEpisode(data)
                        .subscribeOn(Schedulers.io())
                        .observeOn(uiScheduler)
                        .subscribe({ episode ->
                            viewState.hideLoading()
                            // Opens the player with a one-item list at index 0.
                            router.navigateTo(Screens.Player(listOf(episode), 0))
                        }, { error ->
                            viewState.hideLoading()
                            if (Timber.treeCount() > 0) Timber.e(error, "Failed to update theme")
                        })
                }
            }
            Promoblock.Action.SUBSCRIPTION -> subscribeBannerClick()
            Promoblock.Action.MUSIC -> router.navigateTo(Screens.Audio())
            Promoblock.Action.ALBUM -> {
                if (data != null) {
                    // No loading indicator is shown around this fetch.
                    musicRepo.getAlbum(data)
                        .observeOn(uiScheduler)
                        .subscribe({ album ->
                            router.navigateTo(Screens.AlbumDetail(album))
                        }, { error ->
                            if (Timber.treeCount() > 0) Timber.e(error, "Failed to get album")
                        })
                }
            }
            Promoblock.Action.CHANNEL -> {
                router.navigateTo(Screens.Streams())
            }
            Promoblock.Action.EXTERNAL -> {
                // Only opens an external target when the promo carries a URL.
                promo.params?.url?.let {
                    viewState.goToExternal(it)
                }
            }
            else -> {
            }
        }
    }

    /**
     * The first press sets the flag, shows a hint and starts a one-second timer that clears the
     * flag. A second press within that second calls exit, and a press after it starts the cycle
     * again.
     */
    fun backButtonClick() {
        if (Timber.treeCount() > 0) Timber.d("backButtonClick $doubleBackToExitPressedOnce")
        if (doubleBackToExitPressedOnce) {
            viewState.exit()
            return
        }
        this.doubleBackToExitPressedOnce = true

        // take(1) reads only the current strings, so later language changes do not show the hint
        // again.
        localization.langObservable
            .take(1)
            .observeOn(uiScheduler)
            .subscribe { stringHolder ->
                viewState.showMessage(stringHolder.main_double_back_hint)
            }

        Observable.timer(1, TimeUnit.SECONDS)
            .observeOn(uiScheduler)
            .subscribe { doubleBackToExitPressedOnce = false }
    }

    fun onResume() {
        // Reloads the history each time the screen is resumed
        loadHistory()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the localization subscription, so language changes no longer reload content for a
        // destroyed presenter.
        disposables.dispose()
    }
}
