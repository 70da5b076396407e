/*
 * Shows the playback menu as a single centered column of Leanback items, starting with one pause
 * entry. The grid presenter and adapter are built in onCreate, before the base class creates its
 * view, and onViewCreated then centers the grid and fixes its height. The host calls
 * resetControls, onPlaybackPlay and onPlaybackPause to swap the first item between pause and play
 * as playback changes.
 */
package ru.quavotia.multtv.app.fragments

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.view.updateLayoutParams
import androidx.leanback.app.VerticalGridSupportFragment
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.VerticalGridPresenter
import androidx.leanback.widget.VerticalGridView

import ru.quavotia.multtv.R
import ru.quavotia.multtv.app.adapters.TVListRowAdapter
import ru.quavotia.multtv.app.models.PlaybackMenuItem
import ru.quavotia.multtv.app.presenters.views.PlaybackMenuViewPresenter
import ru.quavotia.multtv.utils.extensions.dpToPx

class StreamPlayerControlsFragment : VerticalGridSupportFragment() {

    /**
     * Initial menu contents, restored by resetControls; its single item fills the slot at index 0
     * that the play and pause handlers overwrite.
     */
    private val defaultControls = listOf(
        PlaybackMenuItem(PlaybackMenuItem.Type.MENU_PAUSE, R.drawable.ic_pause),
    )

    lateinit var adapter: TVListRowAdapter
    lateinit var verticalGridView: VerticalGridView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs here rather than in onViewCreated because the base grid fragment builds its grid
        // view from gridPresenter when the view is created, and the adapter must exist before any
        // of the public reset or playback methods are called.
        setup()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        verticalGridView = view.findViewById(androidx.leanback.R.id.browse_grid)

        verticalGridView.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL)

        verticalGridView.updateLayoutParams<FrameLayout.LayoutParams> {
            height = requireContext().dpToPx(170).toInt()
        }
    }

    private fun setup() {
        val presenter = VerticalGridPresenter(FocusHighlight.ZOOM_FACTOR_LARGE, false)
            .also {
                it.shadowEnabled = false
                it.numberOfColumns = 1
            }
        gridPresenter = presenter
        adapter = TVListRowAdapter(PlaybackMenuViewPresenter())
        adapter.addAll(defaultControls)
        setAdapter(adapter)
    }

    fun resetControls() {
        adapter.clearItems()
        adapter.addAll(defaultControls)
        adapter.notifyDatasetChanged()
    }

    fun onPlaybackPlay() {
        // Overwrites index 0, so the adapter must already hold at least one item; once playback
        // runs, the menu offers pause.
        adapter.items[0] = PlaybackMenuItem(PlaybackMenuItem.Type.MENU_PAUSE, R.drawable.ic_pause)
        adapter.notifyDatasetChanged()
    }

    fun onPlaybackPause() {
        adapter.items[0] = PlaybackMenuItem(PlaybackMenuItem.Type.MENU_PLAY, R.drawable.ic_play)
        adapter.notifyDatasetChanged()
    }
}
