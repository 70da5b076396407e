/*
 * Shows the player's control buttons (backward, pause or play, forward, bookmark) as leanback grid
 * cards. The adapter is filled in onCreate, before any view exists. Once the view exists, the grid
 * is centred and given a fixed height. Callers then replace single entries by position and ask the
 * adapter to redraw, or restore the default set.
 */
package ru.quavotia.multtv.app.fragments

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.leanback.app.VerticalGridSupportFragment
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.VerticalGridPresenter
import androidx.leanback.widget.VerticalGridView
import ru.quavotia.multtv.R
import ru.quavotia.multtv.app.adapters.TVListRowAdapter
import ru.quavotia.multtv.app.models.PlaybackMenuItem
import ru.quavotia.multtv.app.presenters.views.PlaybackMenuViewPresenter
import ru.quavotia.multtv.utils.extensions.dpToPx

class PlayerControlsFragment : VerticalGridSupportFragment() {
    lateinit var verticalGridView: VerticalGridView
    lateinit var listAdapter: TVListRowAdapter

    /**
     * The update methods replace items by index, so pause must stay at index 1 and bookmark at
     * index 3.
     */
    val defaultControls = listOf<PlaybackMenuItem>(
        PlaybackMenuItem(PlaybackMenuItem.Type.MENU_BACKWARD, R.drawable.ic_backward),
        PlaybackMenuItem(PlaybackMenuItem.Type.MENU_PAUSE, R.drawable.ic_pause),
        PlaybackMenuItem(PlaybackMenuItem.Type.MENU_FORWARD, R.drawable.ic_forward),
        PlaybackMenuItem(PlaybackMenuItem.Type.MENU_BOOKMARK, R.drawable.ic_like_plain))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setup()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        verticalGridView = view.findViewById(androidx.leanback.R.id.browse_grid)

        verticalGridView.setGravity(Gravity.CENTER)
        // The cast requires the grid's parent to be a FrameLayout; any other parent throws
        // ClassCastException.
        val verticalGridParams: FrameLayout.LayoutParams =
            verticalGridView.layoutParams as FrameLayout.LayoutParams
        // Fixes the grid height to 170 dp, converted to pixels for this device.
        verticalGridParams.height = requireContext().dpToPx(170).toInt()
        verticalGridView.layoutParams = verticalGridParams
    }

    private fun setup() {
        // The focused card is enlarged, and false turns off dimming of unfocused cards.
        val gridPresenter = VerticalGridPresenter(FocusHighlight.ZOOM_FACTOR_LARGE, false)
        gridPresenter.shadowEnabled = false
        // Six columns hold all four controls, so they stay on one row.
        gridPresenter.numberOfColumns = 6
        setGridPresenter(gridPresenter)

        listAdapter = TVListRowAdapter(PlaybackMenuViewPresenter())
        listAdapter.addAll(defaultControls)
        adapter = listAdapter
    }

    fun onAddedToPlaylist() {
        // Only the icon changes; the item keeps its MENU_BOOKMARK type. Calling this before
        // onCreate throws, because listAdapter is not yet set.
        listAdapter.items[3] = PlaybackMenuItem(PlaybackMenuItem.Type.MENU_BOOKMARK, R.drawable.ic_check_circle_checked)
        listAdapter.notifyDatasetChanged()
    }

    fun resetControls() {
        // Before setup has run there is nothing to reset, so the call does nothing.
        if (::listAdapter.isInitialized) {
            listAdapter.clearItems()
            listAdapter.addAll(defaultControls)
            listAdapter.notifyDatasetChanged()
        }
    }

    fun onPlaybackPlay() {
        listAdapter.items[1] = PlaybackMenuItem(PlaybackMenuItem.Type.MENU_PAUSE, R.drawable.ic_pause)
        listAdapter.notifyDatasetChanged()
    }

    fun onPlaybackPause() {
        // While paused, slot 1 offers play; onPlaybackPlay switches it back to pause.
        listAdapter.items[1] = PlaybackMenuItem(PlaybackMenuItem.Type.MENU_PLAY, R.drawable.ic_play)
        listAdapter.notifyDatasetChanged()
    }

}
