/*
 * Presents one saved track playlist. Tapping a track opens the audio player, and in delete mode
 * taps select tracks for removal instead. Each language emission reinitialises the view and
 * reloads the playlists, replacing tracksPlaylist with the stored playlist of the same title.
 * isDeleteMode and selected tie the handlers together: deleteClick enters the mode, itemsClick
 * toggles selections, and a second deleteClick with a selection commits. Committing saves the
 * trimmed playlist, or removes it if it is now empty.
 */
package ru.quavotia.multtv.app.presenters

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import moxy.MvpPresenter
import ru.quavotia.multtv.app.navigation.Screens
import ru.quavotia.multtv.app.views.IPlaylistTracksView
import ru.quavotia.multtv.domain.entity.Playlist
import ru.quavotia.multtv.domain.entity.Track
import ru.quavotia.multtv.domain.model.player.PlaylistsManager
import ru.quavotia.multtv.modules.i18n.ILocalization
import ru.terrakok.cicerone.Router
import timber.log.Timber

class PlaylistTracksPresenter(
    private val uiScheduler: Scheduler,
    var tracksPlaylist: Playlist<Track>
) : MvpPresenter<IPlaylistTracksView>() {

    @Inject
    lateinit var playlistsManager: PlaylistsManager

    @Inject
    lateinit var localization: ILocalization

    @Inject
    lateinit var router: Router

    /**
     * Set from the first deleteClick until a commit or deleteCancelClick; while true, itemsClick
     * toggles selection instead of playing.
     */
    private var isDeleteMode = false
    private val selected = mutableListOf<Track>()
    /**
     * Holds the language subscriptions, including the one-shot message ones, so onDestroy disposes
     * them together.
     */
    private val disposables = CompositeDisposable()

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onFirstViewAttach() {
        viewState.showLoading()
        disposables.add(localization.langObservable
            .observeOn(uiScheduler)
            .subscribe { lang ->
                viewState.init(lang, tracksPlaylist.title)
                // Runs on every language emission, so a language change also reloads the tracks.
                loadPlaylists()
            })
    }

    fun loadPlaylists() {
        playlistsManager
            .tracksPlaylists
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .observeOn(uiScheduler)
            .subscribe({ playlists ->
                val playlist = playlists.firstOrNull { it.title == tracksPlaylist.title }
                if (playlist != null)
                    tracksPlaylist = playlist
                else {
                    Timber.e(RuntimeException("Playlist not found"))
                    router.exit()
                    return@subscribe
                }
                viewState.hideLoading()
                viewState.showTracks(tracksPlaylist.items)
            }, { t ->
                viewState.hideLoading()
                Timber.e(t)
            })
    }

    fun itemsClick(item: Track, otherTracks: List<Track>) {
        if (isDeleteMode) {
            // Selection is keyed by id, so a second tap on a track with a selected id removes it.
            if (selected.firstOrNull { it.id == item.id } != null) {
                selected.removeAll { it.id == item.id }
                viewState.deselectTracks(listOf(item))
            } else {
                selected.add(item)
                viewState.selectTracks(listOf(item))
            }
        } else {
            // A track without a remote URL or a local path cannot be played, so the
            // no-subscription message is shown.
            if (item.fileUrl == null && item.localPath == null)
                disposables.add(localization.langObservable
                    .take(1)
                    .observeOn(uiScheduler)
                    .subscribe { lang ->
                        viewState.showMessage(lang.profile_no_subscription_caption)
                    })
            else
                otherTracks.filter { it.fileUrl != null || it.localPath != null }
                    .let {
                        // The start index is taken within the filtered list: for others [A
                        // unplayable, B, C] and item B the player gets [B, C] at index 0.
                        router.navigateTo(Screens.AudioPlayer(it, it.indexOf(item)))
                    }
        }
    }

    fun deleteClick() {
        if (isDeleteMode) {
            if (selected.isNotEmpty()) {
                deleteOkClick()
            } else {
                disposables.add(localization.langObservable
                    .take(1)
                    .observeOn(uiScheduler)
                    .subscribe { lang ->
                        viewState.showMessage(lang.playlist_need_select_elements_info)
                    })
            }
        } else {
            isDeleteMode = true
            viewState.enterDeleteMode()
        }
    }

    fun deleteCancelClick() {
        isDeleteMode = false
        selected.clear()
        viewState.exitDeleteMode()
    }

    private fun deleteOkClick() {
        isDeleteMode = false
        // Compared before removeAll shrinks the list; with 4 items and 4 selected, the whole
        // playlist is removed instead of being saved empty.
        val itemsWasAllSelected = tracksPlaylist.items.size == selected.size
        tracksPlaylist.items.removeAll(selected)
        selected.clear()
        if (itemsWasAllSelected) {
            // Fire-and-forget: errors are only logged, and the view is updated without waiting.
            playlistsManager
                .removeTracksPlaylists(listOf(tracksPlaylist))
                .subscribe({}, { Timber.e(it) })
        } else {
            playlistsManager
                .saveTracksPlaylists(listOf(tracksPlaylist))
                .subscribe({}, { Timber.e(it) })
        }
        viewState.exitDeleteMode()
        if (tracksPlaylist.items.isEmpty())
            router.exit()
        else
            viewState.showTracks(tracksPlaylist.items)
    }

    fun selectAllClick() {
        // Clearing first keeps a repeated select-all from listing each track twice.
        selected.clear()
        selected.addAll(tracksPlaylist.items)
        viewState.selectTracks(selected)
    }

    fun onBackPressed() {
        router.exit()
    }
}
