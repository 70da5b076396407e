/*
 * Drives the theme screen. On first attach it listens for language changes, and each emission
 * resets paging and loads page 1 of the theme's episodes. loadEpisodes reads the settings first,
 * then fetches a page and appends it to the shared episodes list, which is sent whole to the view.
 * episodeSelected asks for the next page as the selection nears the end, and isLoading and
 * pagesCount stop overlapping or past-the-end requests. On a click, subscribers get the full list
 * and other users get only free episodes that have a file URL.
 */
package ru.quavotia.multtv.app.presenters

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import moxy.InjectViewState
import moxy.MvpPresenter
import ru.quavotia.multtv.app.navigation.NavigationHelper
import ru.quavotia.multtv.app.navigation.Screens
import ru.quavotia.multtv.app.views.IThemeView
import ru.quavotia.multtv.domain.entity.Episode
import ru.quavotia.multtv.domain.entity.Settings
import ru.quavotia.multtv.domain.entity.Theme
import ru.quavotia.multtv.domain.repositories.EpisodesRepo
import ru.quavotia.multtv.domain.repositories.MoviesRepo
import ru.quavotia.multtv.domain.repositories.SettingsRepo
import ru.quavotia.multtv.modules.i18n.ILocalization
import ru.quavotia.multtv.modules.user.UserSession
import ru.terrakok.cicerone.Router
import timber.log.Timber

@InjectViewState
class ThemePresenter(
    private val uiScheduler: Scheduler,
    val theme: Theme
) : MvpPresenter<IThemeView>() {

    companion object {
        // Number of episodes before the end of the list at which the next page is requested
        private const val PAGE_THRESHOLD = 10
    }

    private var backgroundSetDisposable: Disposable? = null
    private val disposables = CompositeDisposable()
    private var isLoading = false
    private var isSortDesc = false
    /**
     * -1 means the page count is unknown until the first response arrives; after that,
     * loadEpisodes stops once page exceeds it.
     */
    private var pagesCount = -1
    /**
     * The next page to request, counting from 1; it grows only after a page has been appended.
     */
    var page = 1
    var pageSize = 100

    var episodes: MutableList<Episode> = ArrayList()

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var userSession: UserSession

    @Inject
    lateinit var settingsRepo: SettingsRepo

    @Inject
    lateinit var episodesRepo: EpisodesRepo

    @Inject
    lateinit var moviesRepo: MoviesRepo

    @Inject
    lateinit var localization: ILocalization

    @Inject
    lateinit var navigationHelper: NavigationHelper


    override fun onFirstViewAttach() {
        viewState.showLoading()
        disposables.add(localization.langObservable
            .observeOn(uiScheduler)
            .subscribe {
                viewState.init(it)
                theme.bannerUrl?.let { viewState.setBanner(it) }
                page = 1
                pagesCount = -1
                episodes = ArrayList()
                loadEpisodes()
            })
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    fun loadEpisodes() {
        // With pagesCount 3 and page 4, every page is already loaded, so nothing is requested; a
        // pagesCount of -1 always passes.
        if (pagesCount >= 0 && page > pagesCount) return
        isLoading = true
        // If the chosen sort order has no link, the load ends quietly and the loading indicator is
        // hidden.
        val episodesUrl = if (isSortDesc) {
            theme.links?.newest
        } else {
            theme.links?.episodes
        } ?: run {
            viewState.hideLoading()
            isLoading = false
            return
        }

        disposables.add(settingsRepo.getSettings().observeOn(uiScheduler).subscribe({ settings ->
            val qualitySuffix = if (settings.viewQuality == Settings.Quality.AUTO) "" else "&quality=${settings.viewQuality.id}p"
            disposables.add(episodesRepo.getEpisodes("$episodesUrl&page=$page&page_size=$pageSize$qualitySuffix")
                .subscribeOn(Schedulers.io())
                .observeOn(uiScheduler)
                .map {
                    // This runs after observeOn, so the shared list changes on the UI scheduler; a
                    // missing page count becomes 0, which blocks any later load.
                    pagesCount = it.info?.pagesCount ?: 0
                    episodes.addAll(it.doMap())
                    episodes
                }
                .subscribe({
                    viewState.hideLoading()
                    viewState.updateEpisodesList(episodes)
                    // The page advances only when the request succeeds.
                    page++
                    isLoading = false
                },
                    {
                        viewState.hideLoading()
                        isLoading = false
                        Timber.e(it)
                    }))
        }, {
            viewState.hideLoading()
            isLoading = false
            if (Timber.treeCount() > 0)
                Timber.e(it, "Failed to get settings")
        }))
    }

    fun episodeSelected(episode: Episode) {
        backgroundSetDisposable?.dispose()

        // With 100 episodes, selecting index 90 or later fetches the next page, as long as no load
        // is running and pages remain.
        if (episodes.indexOf(episode) >= episodes.size - PAGE_THRESHOLD
            && !isLoading
            && page <= pagesCount
        ) {
            loadEpisodes()
        }
    }


    fun episodeClick(episode: Episode) {
        // Non-subscribers can play only free episodes that have a file URL; any other episode
        // shows the subscription or login prompt instead.
        val episodesList = if (userSession.isSubscribed) episodes else episodes.filter { it.isFree && it.fileUrl != null }
        episodesList.find { episodeWithUrl -> episodeWithUrl.id == episode.id }?.let {
            router.navigateTo(Screens.Player(episodesList, episodesList.indexOf(episode)))
        } ?: navigationHelper.showSubscriptionOrLogin()
    }

    fun playAllClick() {
        val episodesList = if (userSession.isSubscribed) episodes else episodes.filter { it.isFree && it.fileUrl != null }
        if (episodesList.isNotEmpty())
            // Playback starts at the first playable episode.
            router.navigateTo(Screens.Player(episodesList, 0))
        else
            navigationHelper.showSubscriptionOrLogin()
    }
}
