/*
 * Runs the screen for one movie. Each emission of the localization stream sets up the view, shows
 * the banner if there is one, and starts loading episodes and bookmarks. Episodes arrive page by
 * page. The settings are read first to build a quality parameter, then the paged URL is fetched on
 * the io scheduler. Each page is appended to one shared list, which the view, the player
 * navigation and the paging check all read. sortClick resets the shared paging state (page,
 * pagesCount, isLoading, isSortDesc) and starts loading again. Bookmark clicks update the
 * repository, refresh TV favorites and set the view's bookmark flag.
 */
package ru.quavotia.multtv.app.presenters

import android.widget.ImageView
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import moxy.MvpPresenter
import ru.quavotia.multtv.app.navigation.NavigationHelper
import ru.quavotia.multtv.app.navigation.Screens
import ru.quavotia.multtv.app.views.IMovieView
import ru.quavotia.multtv.domain.entity.Episode
import ru.quavotia.multtv.domain.entity.Movie
import ru.quavotia.multtv.domain.entity.Settings
import ru.quavotia.multtv.domain.model.image.IImageLoader
import ru.quavotia.multtv.domain.model.tv.IChannelManager
import ru.quavotia.multtv.domain.repositories.EpisodesRepo
import ru.quavotia.multtv.domain.repositories.MoviesRepo
import ru.quavotia.multtv.domain.repositories.SettingsRepo
import ru.quavotia.multtv.modules.i18n.ILocalization
import ru.quavotia.multtv.modules.user.UserSession
import ru.terrakok.cicerone.Router
import timber.log.Timber

class MoviePresenter(private val uiScheduler: Scheduler, val movie: Movie) : MvpPresenter<IMovieView>() {

    companion object {
        /**
         * Selecting an episode this close to the end of the list asks for the next page. For
         * example, with 100 episodes loaded, selecting index 90 or later qualifies, because 90 >=
         * 100 - 10.
         */
        private const val PAGE_THRESHOLD = 10
    }

    @Inject
    lateinit var episodesRepo: EpisodesRepo
    @Inject
    lateinit var localization: ILocalization
    @Inject
    lateinit var tvChannelManager: IChannelManager
    @Inject
    lateinit var settingsRepo: SettingsRepo
    @Inject
    lateinit var moviesRepo: MoviesRepo
    @Inject
    lateinit var router: Router
    @Inject
    lateinit var imageLoader: IImageLoader<ImageView>
    @Inject
    lateinit var userSession: UserSession
    @Inject
    lateinit var navigationHelper: NavigationHelper

    //  var: пейджинг
    var episodes = mutableListOf<Episode>()
    //  var: пейджинг
    var pageSize = 100
    //  var: пейджинг
    var page = 1
    //  var: пейджинг
    private var pagesCount = -1
    //  var: пейджинг
    private var isLoading = false
    /**
     * When true, the newest link is used instead of the episodes link. Only sortClick changes it.
     */
    private var isSortDesc = false
    private var backgroundSetDisposable: Disposable? = null
    private var langDisposable: Disposable? = null
    /**
     * Holds the settings subscription at first and then, once settings arrive, the page request.
     * sortClick disposes whichever one it holds.
     */
    private var episodesDisposable: Disposable? = null

    override fun onFirstViewAttach() {
        viewState.showLoading()

        // Every emission, not just the first, calls init, loadEpisodes and loadBookmarks again.
        langDisposable = localization.langObservable
            .observeOn(uiScheduler)
            .subscribe { stringHolder ->
                viewState.init(stringHolder)
                movie.bannerUrl?.let {
                    viewState.setBanner(it)
                }
                loadEpisodes()
                loadBookmarks()
            }
    }

    override fun onDestroy() {
        // Only the language subscription is disposed here.
        langDisposable?.dispose()
        super.onDestroy()
    }

    //  метод: пейджинг
    fun loadEpisodes() {
        // pagesCount stays -1 until the first response arrives, so the first call always gets
        // through. After that, pages beyond the reported count are not requested.
        if (pagesCount < 0 || page <= pagesCount) {
            isLoading = true
            val episodesUrl: String? = if (isSortDesc) movie.links?.newest else movie.links?.episodes
            if (episodesUrl != null) {
                episodesDisposable = settingsRepo.getSettings()
                    .observeOn(uiScheduler)
                    .subscribe({ settings ->
                        val quality = if (settings.viewQuality == Settings.Quality.AUTO) "" else "&quality=${settings.viewQuality.id}p"
                        // For page 2 with a page size of 100, this appends "&page=2&page_size=100"
                        // and then the quality part to the chosen link.
                        episodesDisposable = episodesRepo.getEpisodes("${episodesUrl}&page=$page&page_size=${pageSize}${quality}")
                            .subscribeOn(Schedulers.io())
                            .observeOn(uiScheduler)
                            .map { response ->
                                pagesCount = response.info?.pagesCount ?: 0
                                // Each page goes into the same list instance that is passed to the
                                // view. The list keeps growing until sortClick clears it.
                                episodes.addAll(response.doMap())
                                episodes
                            }
                            .subscribe({
                                viewState.hideLoading()
                                viewState.updateEpisodesList(episodes)
                                isLoading = false
                            }, {
                                viewState.hideLoading()
                                isLoading = false
                                Timber.e(it)
                            })
                        // The page number moves forward as soon as the request is issued, before
                        // its result comes back, so the next call asks for the following page.
                        page += 1
                    }, {
                        viewState.hideLoading()
                        isLoading = false
                        // The error is logged only when a Timber tree is planted.
                        if (Timber.treeCount() > 0) Timber.e(it, "Failed to get settings")
                    })
            } else {
                // When the current sort order has no link, nothing is fetched and the loading
                // indicator is cleared.
                viewState.hideLoading()
                isLoading = false
            }
        }
    }

    fun loadBookmarks() {
        moviesRepo.getBookmarks()
            .observeOn(Schedulers.computation())
            .map { bookmarks ->
                bookmarks.map { it.id }.contains(movie.id)
            }
            .observeOn(uiScheduler)
            .subscribe({
                viewState.setBookmarked(it)
            }, {
                Timber.e(it)
            })
    }

    fun episodeSelected(episode: Episode) {
        backgroundSetDisposable?.dispose()
        // Needs a page count from a response, since -1 fails page <= pagesCount, and no request
        // already running. An episode that is not in the list has index -1, which passes the
        // threshold only when fewer than 10 episodes are loaded.
        if (episodes.indexOf(episode) >= episodes.size - PAGE_THRESHOLD && !isLoading && page <= pagesCount) {
            loadEpisodes()
        }
    }

    fun episodeClick(episode: Episode) {
        // Subscribers get the whole list. Everyone else gets only free episodes that have a file
        // URL.
        val availableEpisodes = if (userSession.isSubscribed) {
            episodes
        } else {
            episodes.filter { ep -> ep.isFree && ep.fileUrl != null }
        }
        if (availableEpisodes.find { it.id == episode.id } != null) {
            // The player gets the filtered list and the episode's position within that list.
            router.navigateTo(Screens.Player(availableEpisodes, availableEpisodes.indexOf(episode)))
        } else {
            navigationHelper.showSubscriptionOrLogin()
        }
    }

    //  метод: плей лист
    fun playAllClick() {
        val availableEpisodes = if (userSession.isSubscribed) {
            episodes
        } else {
            episodes.filter { ep -> ep.isFree && ep.fileUrl != null }
        }
        if (availableEpisodes.isNotEmpty()) {
            // Playback starts from the first available episode.
            router.navigateTo(Screens.Player(availableEpisodes, 0))
        } else {
            navigationHelper.showSubscriptionOrLogin()
        }
    }

    //  метод: bookmarked
    fun addBookmarkClick() {
        // Adding a bookmark requires a subscription, while removeBookmarkClick does not check for
        // one.
        if (userSession.isSubscribed) {
            moviesRepo.addBookmarks(listOf(movie))
                .observeOn(uiScheduler)
                .subscribe({
                    // The favorites refresh runs without any handling of its result or errors.
                    tvChannelManager.updateFavorites()
                        .subscribe()

                    viewState.setBookmarked(true)
                }, { Timber.e(it) })
        } else {
            navigationHelper.showSubscriptionOrLogin()
        }
    }

    //  метод: bookmarked
    fun removeBookmarkClick() {
        moviesRepo.removeBookmarks(listOf(movie))
            .observeOn(uiScheduler)
            .subscribe({
                tvChannelManager.updateFavorites()
                    .subscribe()

                viewState.setBookmarked(false)
            }, { Timber.e(it) })
    }

    //  метод: сортировка
    fun sortClick() {
        // The flag must flip before loadEpisodes so the newest link is chosen; page and list are
        // reset so the new order starts clean, and a page still on its way for the old order is dropped.
        episodesDisposable?.dispose()
        isSortDesc = !isSortDesc
        page = 1
        viewState.onSortChange(isSortDesc)
        episodes.clear()
        loadEpisodes()
    }
}
