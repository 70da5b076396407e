/*
 * Loads the user's bookmarked movies and albums, along with the episode and track playlists,
 * combines them into one result and pushes each list, plus flags for which lists have items, to
 * the Moxy view state. onFirstViewAttach shows the loading state and calls init again on every
 * language emission. onResume calls loadBookmarks each time, so the lists refresh whenever the
 * screen comes back. The click handlers use the cached lists to resolve a playlist by title and
 * open the matching screen through the Cicerone router.
 */
package ru.quavotia.multtv.app.presenters

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.zipWith
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject

import moxy.MvpPresenter

import ru.quavotia.multtv.app.navigation.Screens
import ru.quavotia.multtv.app.views.IBookmarksView
import ru.quavotia.multtv.domain.entity.Album
import ru.quavotia.multtv.domain.entity.Episode
import ru.quavotia.multtv.domain.entity.Movie
import ru.quavotia.multtv.domain.entity.Playlist
import ru.quavotia.multtv.domain.entity.Track
import ru.quavotia.multtv.domain.model.player.PlaylistsManager
import ru.quavotia.multtv.domain.repositories.EpisodesRepo
import ru.quavotia.multtv.domain.repositories.MoviesRepo
import ru.quavotia.multtv.domain.repositories.MusicRepo
import ru.quavotia.multtv.modules.i18n.ILocalization
import ru.terrakok.cicerone.Router

import timber.log.Timber

/**
 * uiScheduler is where every viewState call and field update below is observed.
 */
class BookmarksPresenter(private val uiScheduler: Scheduler) : MvpPresenter<IBookmarksView>() {

    @Inject
    lateinit var episodesRepo: EpisodesRepo
    @Inject
    lateinit var moviesRepo: MoviesRepo
    @Inject
    lateinit var musicRepo: MusicRepo
    @Inject
    lateinit var router: Router
    @Inject
    lateinit var localization: ILocalization
    @Inject
    lateinit var playlistsManager: PlaylistsManager

    private var movies: List<Movie> = listOf()
    /**
     * The playlists are cached so that playlistClicked can find one by title after loading.
     */
    private var playlists: MutableList<Playlist<Episode>> = mutableListOf()
    private var albums: List<Album> = listOf()
    private var trackPlaylists: MutableList<Playlist<Track>> = mutableListOf()
    /**
     * Holds the language subscription, which onDestroy disposes.
     */
    private val disposables = CompositeDisposable()

    override fun onFirstViewAttach() {
        viewState.showLoading()
        // Each language emission calls init again, so the view re-initialises whenever the
        // language changes.
        disposables.add(localization.langObservable
            .observeOn(uiScheduler)
            .subscribe {
                viewState.init(it)
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    fun onResume() {
        loadBookmarks()
    }

    fun loadBookmarks() {
        // Each zipWith pairs the current result with the next source and waits for both, so the
        // final value is nested as ((movies, albums), episode playlists), track playlists and is
        // unpacked below.
        moviesRepo.getBookmarks()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .zipWith(musicRepo.getBookmarks())
            .zipWith(playlistsManager.episodesPlaylists)
            .zipWith(playlistsManager.tracksPlaylists)
            .observeOn(uiScheduler)
            .subscribe(
                {
                    movies = it.first.first.first
                    albums = it.first.first.second
                    playlists = it.first.second.toMutableList()
                    trackPlaylists = it.second.toMutableList()
                    viewState.updateMoviesList(movies)
                    viewState.updatePlaylistsList(playlists)
                    viewState.updateAlbumsList(albums)
                    viewState.updateTrackPlaylistsList(trackPlaylists)
                    // Each flag tells the view whether a section has content. For example, with no
                    // album bookmarks the third argument is false.
                    viewState.showBookmarks(movies.isNotEmpty(), playlists.isNotEmpty(), albums.isNotEmpty(), trackPlaylists.isNotEmpty())
                    viewState.hideLoading()
                },
                {
                    // On error the loading indicator is hidden and the previously shown lists stay
                    // as they were.
                    viewState.hideLoading()
                    Timber.e(it)
                }
            )
    }

    // Movies.

    fun onMovieClicked(item: Movie) {
        router.navigateTo(Screens.MovieDetail(item))
    }

    // Playlists.

    fun playlistClicked(title: String) {
        // Both lists are searched separately. If a title matches in both, both screens are pushed,
        // with the track playlist last. If nothing matches, nothing happens.
        val playlist = playlists.firstOrNull { it.title == title }
        if (playlist != null) {
            router.navigateTo(Screens.EpisodesPlaylist(playlist))
        }
        val trackPlaylist = trackPlaylists.firstOrNull { it.title == title }
        if (trackPlaylist != null) {
            router.navigateTo(Screens.TracksPlaylist(trackPlaylist))
        }
    }

    // Albums.

    fun albumClicked(item: Album) {
        router.navigateTo(Screens.AlbumDetail(item))
    }

    // Navigation.

    fun onBackPressed() {
        router.exit()
    }

}
