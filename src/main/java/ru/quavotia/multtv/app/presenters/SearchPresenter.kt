/*
 * Runs a search across movies, episodes, albums and tracks, with each request on the io scheduler
 * and each result delivered on uiScheduler to its own view list. Each new query first clears
 * searchDisposables, which cancels the unfinished requests of the previous query so that their
 * late results cannot overwrite newer ones. A blank query shows four empty lists instead. Click
 * handlers replace the search screen with a detail or player screen. Non-free episodes and tracks
 * need a subscription; without one, the screen exits and navigationHelper shows subscription or
 * login.
 */
package ru.quavotia.multtv.app.presenters

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import moxy.MvpPresenter
import ru.quavotia.multtv.app.navigation.NavigationHelper
import ru.quavotia.multtv.app.navigation.Screens
import ru.quavotia.multtv.app.views.ISearchView
import ru.quavotia.multtv.domain.entity.Album
import ru.quavotia.multtv.domain.entity.Episode
import ru.quavotia.multtv.domain.entity.Movie
import ru.quavotia.multtv.domain.entity.Track
import ru.quavotia.multtv.domain.repositories.EpisodesRepo
import ru.quavotia.multtv.domain.repositories.MoviesRepo
import ru.quavotia.multtv.domain.repositories.MusicRepo
import ru.quavotia.multtv.modules.i18n.ILocalization
import ru.quavotia.multtv.modules.user.UserSession
import ru.terrakok.cicerone.Router
import timber.log.Timber

class SearchPresenter(private val uiScheduler: Scheduler) : MvpPresenter<ISearchView>() {

    @Inject lateinit var navigationHelper: NavigationHelper
    @Inject lateinit var episodesRepo: EpisodesRepo
    @Inject lateinit var moviesRepo: MoviesRepo
    @Inject lateinit var musicRepo: MusicRepo
    @Inject lateinit var localization: ILocalization
    @Inject lateinit var router: Router
    @Inject lateinit var userSession: UserSession

    /**
     * Lives for the whole screen and holds the language subscription.
     */
    private val disposables = CompositeDisposable()
    /**
     * Holds only the current query's requests; it is cleared rather than disposed between queries,
     * so it stays usable for later adds.
     */
    private val searchDisposables = CompositeDisposable()

    override fun onFirstViewAttach() {
        disposables.add(localization.langObservable.observeOn(uiScheduler).subscribe {
            viewState.init(it)
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both composites are disposed here, and any later add to them would be disposed
        // immediately.
        disposables.dispose()
        searchDisposables.dispose()
    }

    fun search(query: String) {
        viewState.hideInfoEmptyText()
        // Cancels the four requests of the previous query before anything new starts.
        searchDisposables.clear()

        // For example, "  " starts no repository call and empties all four lists.
        if (query.isBlank()) {
            showEmptyData()
            return
        }

        // The four requests run independently, so a failing source only hides loading and logs;
        // its list keeps whatever it last showed while the others still update.
        searchDisposables.add(moviesRepo.search(query)
            .subscribeOn(Schedulers.io())
            .observeOn(uiScheduler)
            .subscribe({
                viewState.updateMoviesResults(it)
            }, {
                viewState.hideLoading()
                Timber.e(it)
            }))

        searchDisposables.add(episodesRepo.search(query)
            .subscribeOn(Schedulers.io())
            .observeOn(uiScheduler)
            .subscribe({
                viewState.updateEpisodesResults(it)
            }, {
                viewState.hideLoading()
                Timber.e(it)
            }))

        searchDisposables.add(musicRepo.searchAlbums(query)
            .subscribeOn(Schedulers.io())
            .observeOn(uiScheduler)
            .subscribe({
                viewState.updateAlbumsResults(it)
            }, {
                viewState.hideLoading()
                Timber.e(it)
            }))

        searchDisposables.add(musicRepo.searchTracks(query)
            .subscribeOn(Schedulers.io())
            .observeOn(uiScheduler)
            .subscribe({
                viewState.updateTracksResults(it)
            }, {
                viewState.hideLoading()
                Timber.e(it)
            }))
    }

    private fun showEmptyData() {
        viewState.updateMoviesResults(emptyList())
        viewState.updateEpisodesResults(emptyList())
        viewState.updateAlbumsResults(emptyList())
        viewState.updateTracksResults(emptyList())
    }

    /**
     * The search screen is left first, and then navigationHelper decides between subscription and
     * login.
     */
    private fun showSubscriptionScreen() {
        router.exit()
        navigationHelper.showSubscriptionOrLogin()
    }

    fun movieClick(item: Movie){
        // Movies and albums open their detail screens with no rights check in this presenter.
        router.replaceScreen(Screens.MovieDetail(item))
    }

    fun episodeClick(item: Episode) {
        if (checkContentRights(item.isFree)) {
            // A one-item list with start index 0 gives the player only the clicked episode.
            router.replaceScreen(Screens.Player(listOf(item), 0))
        } else {
            showSubscriptionScreen()
        }
    }

    fun albumClick(item: Album){
        router.replaceScreen(Screens.AlbumDetail(item))
    }

    fun trackClick(item: Track) {
        if (checkContentRights(item.isFree)) {
            router.replaceScreen(Screens.AudioPlayer(listOf(item), 0))
        } else {
            showSubscriptionScreen()
        }
    }

    private fun checkContentRights(isFree: Boolean): Boolean {
        // Free content passes without reading the session; for example, isFree false with no
        // subscription returns false and leads to showSubscriptionScreen.
        return if (isFree) true else userSession.isSubscribed
    }

    fun onBackPressed() {
        router.exit()
    }
}
