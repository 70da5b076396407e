/*
 * Presents one saved episode playlist. Tapping an episode plays it, and in delete mode taps select
 * episodes for removal instead. Each language emission reinitialises the view and reloads the
 * playlists, replacing episodesPlaylist with the stored playlist of the same title. isDeleteMode
 * and selected link the handlers: deleteClick enters the mode, episodeClick toggles selections,
 * and a second deleteClick with a selection commits. Committing saves the trimmed playlist, or
 * removes it if it is now empty.
 */
package ru.quavotia.multtv.app.presenters

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import moxy.MvpPresenter
import ru.quavotia.multtv.app.navigation.Screens
import ru.quavotia.multtv.app.views.IPlaylistEpisodesView
import ru.quavotia.multtv.domain.entity.Episode
import ru.quavotia.multtv.domain.entity.Playlist
import ru.quavotia.multtv.domain.model.player.PlaylistsManager
import ru.quavotia.multtv.modules.i18n.ILocalization
import ru.terrakok.cicerone.Router
import timber.log.Timber

class PlaylistEpisodesPresenter(
    private val uiScheduler: Scheduler,
    var episodesPlaylist: Playlist<Episode>
) : MvpPresenter<IPlaylistEpisodesView>() {

    @Inject
    lateinit var playlistsManager: PlaylistsManager

    @Inject
    lateinit var localization: ILocalization

    @Inject
    lateinit var router: Router

    /**
     * True from the first deleteClick until a commit or deleteCancelClick; while set, episodeClick
     * toggles selection instead of playing.
     */
    private var isDeleteMode = false
    private val selected = mutableListOf<Episode>()
    private var langDisposable: Disposable? = null

    override fun onFirstViewAttach() {
        viewState.showLoading()
        // Kept so onDestroy can dispose it; every language emission calls loadPlaylists, so a
        // language change also reloads the list.
        langDisposable = localization.langObservable
            .observeOn(uiScheduler)
            .subscribe { lang ->
                viewState.init(lang, episodesPlaylist.title)
                loadPlaylists()
            }
    }

    fun loadPlaylists() {
        playlistsManager
            .episodesPlaylists
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .observeOn(uiScheduler)
            .subscribe({ playlists ->
                val playlist = playlists.firstOrNull { it.title == episodesPlaylist.title }
                if (playlist != null)
                    episodesPlaylist = playlist
                else {
                    Timber.e(RuntimeException("Playlist not found"))
                    router.exit()
                    return@subscribe
                }
                viewState.hideLoading()
                viewState.showEpisodes(episodesPlaylist.items)
            }, { t ->
                viewState.hideLoading()
                Timber.e(t)
            })
    }

    fun episodeClick(item: Episode, otherEpisodes: List<Episode>) {
        if (isDeleteMode) {
            // Membership is checked by id, so tapping an episode with an already selected id
            // deselects it.
            if (selected.firstOrNull { it.id == item.id } != null) {
                selected.removeAll { it.id == item.id }
                viewState.deselectEpisodes(listOf(item))
            } else {
                selected.add(item)
                viewState.selectEpisodes(listOf(item))
            }
        } else {
            // An episode with neither a remote URL nor a local path cannot be played and yields
            // the no-subscription message.
            if (item.fileUrl == null && item.localPath == null)
                localization.langObservable
                    .take(1)
                    .observeOn(uiScheduler)
                    .subscribe { lang ->
                        viewState.showMessage(lang.profile_no_subscription_caption)
                    }
            else
                otherEpisodes.filter { it.fileUrl != null || it.localPath != null }.let {
                    // The player gets only playable episodes, indexed within the filtered list:
                    // for others [A unplayable, B, C] and item C it gets [B, C] at index 1; an
                    // item absent from the list gives -1.
                    router.navigateTo(Screens.Player(it, it.indexOf(item)))
                }
        }
    }

    fun deleteClick() {
        if (isDeleteMode) {
            if (selected.isNotEmpty()) {
                deleteOkClick()
            } else {
                localization.langObservable
                    .take(1)
                    .observeOn(uiScheduler)
                    .subscribe { lang ->
                        viewState.showMessage(lang.playlist_need_select_elements_info)
                    }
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
        // Taken before removeAll changes the size; with 3 items and all 3 selected, the playlist
        // is removed rather than saved empty.
        val itemsWasAllSelected = episodesPlaylist.items.size == selected.size
        episodesPlaylist.items.removeAll(selected)
        selected.clear()
        if (itemsWasAllSelected) {
            // Persistence is fire-and-forget: failures are only logged and the view updates
            // regardless.
            playlistsManager
                .removeEpisodesPlaylists(listOf(episodesPlaylist))
                .subscribe({}, { Timber.e(it) })
        } else {
            playlistsManager
                .saveEpisodesPlaylists(listOf(episodesPlaylist))
                .subscribe({}, { Timber.e(it) })
        }
        viewState.exitDeleteMode()
        if (episodesPlaylist.items.isEmpty())
            router.exit()
        else
            viewState.showEpisodes(episodesPlaylist.items)
    }

    fun selectAllClick() {
        // Cleared first so a repeated select-all does not add each episode twice.
        selected.clear()
        selected.addAll(episodesPlaylist.items)
        viewState.selectEpisodes(selected)
    }

    fun onBackPressed() {
        router.exit()
    }

    override fun onDestroy() {
        super.onDestroy()
        langDisposable?.dispose()
    }
}
