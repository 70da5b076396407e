package ru.quavotia.multtv.app.fragments

import android.os.Bundle
import androidx.leanback.app.VerticalGridSupportFragment
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.VerticalGridPresenter
import ru.quavotia.multtv.app.App
import ru.quavotia.multtv.app.adapters.TVListRowAdapter
import ru.quavotia.multtv.app.models.PlaylistChooseItem
import ru.quavotia.multtv.app.presenters.views.PlaylistViewPresenter
import ru.quavotia.multtv.domain.entity.Episode
import ru.quavotia.multtv.domain.entity.Playlist
import ru.quavotia.multtv.domain.entity.Track
import ru.quavotia.multtv.modules.i18n.StringHolder

/**
 * The player's playlist panel: a one-column list whose first entry adds a new playlist, followed
 * by one entry per existing playlist. Clicks go to the listener the player sets.
 */
class PlaylistChooseFragment : VerticalGridSupportFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        gridPresenter = VerticalGridPresenter(FocusHighlight.ZOOM_FACTOR_NONE, false).apply {
            numberOfColumns = 1
            shadowEnabled = false
        }
    }

    fun setItems(playlists: List<Playlist<Episode>>, stringHolder: StringHolder) {
        showPlaylists(playlists, stringHolder)
    }

    /**
     * Kept apart from setItems, which has the same erased signature.
     */
    fun setAudioItems(playlists: List<Playlist<Track>>, stringHolder: StringHolder) {
        showPlaylists(playlists, stringHolder)
    }

    private fun showPlaylists(playlists: List<Playlist<*>>, stringHolder: StringHolder) {
        val listAdapter = TVListRowAdapter(PlaylistViewPresenter(stringHolder).also { App.instance.appComponent.inject(it) })
        listAdapter.add(PlaylistChooseItem(PlaylistChooseItem.Type.ADD, "", "", 0))
        listAdapter.addAll(playlists.map {
            PlaylistChooseItem(PlaylistChooseItem.Type.PLAYLIST, it.title, it.playlistImage, it.items.size)
        })
        adapter = listAdapter
    }
}
