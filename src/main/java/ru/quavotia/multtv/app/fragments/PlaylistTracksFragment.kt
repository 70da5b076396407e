/*
 * Shows one playlist's tracks as three stacked rows (a back-title row, a row of tracks and an
 * action menu row) inside a child RowFragment, and switches between a normal mode and a delete
 * mode where tracks can be selected. The playlist travels in the fragment arguments from
 * newInstance and is read back once to build the Moxy presenter. init creates every adapter and
 * the click listener. The other view methods that touch rows rely on those lateinit adapters, so
 * init must run before them. Clicks are routed to the presenter by the item's type.
 */
package ru.quavotia.multtv.app.fragments

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Toast

import by.kirich1409.viewbindingdelegate.viewBinding

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import moxy.MvpAppCompatFragment
import moxy.ktx.moxyPresenter

import ru.quavotia.multtv.R
import ru.quavotia.multtv.app.App
import ru.quavotia.multtv.app.adapters.TVListRowAdapter
import ru.quavotia.multtv.app.models.PlaylistsMenuItem
import ru.quavotia.multtv.app.navigation.IOnKeyListener
import ru.quavotia.multtv.app.presenters.PlaylistTracksPresenter
import ru.quavotia.multtv.app.presenters.views.BackTitleViewPresenter
import ru.quavotia.multtv.app.presenters.views.CustomListRowPresenter
import ru.quavotia.multtv.app.presenters.views.PlaylistsMenuViewPresenter
import ru.quavotia.multtv.app.presenters.views.TrackViewPresenter
import ru.quavotia.multtv.app.views.IPlaylistTracksView
import ru.quavotia.multtv.databinding.FragmentPlaylistTracksBinding
import ru.quavotia.multtv.domain.entity.Playlist
import ru.quavotia.multtv.domain.entity.Track
import ru.quavotia.multtv.modules.i18n.StringHolder

class PlaylistTracksFragment :
    MvpAppCompatFragment(R.layout.fragment_playlist_tracks), IPlaylistTracksView, IOnKeyListener {
    companion object {
        private const val KEY_PLAYLIST = "playlist"

        fun newInstance(
            tracksPlaylist: Playlist<Track>
        ): PlaylistTracksFragment {
            val playlistTracksFragment = PlaylistTracksFragment()

            val argBundle = Bundle()
            // Playlist must be Serializable for this to work, and the same key is read back when
            // the presenter is built.
            argBundle.putSerializable(KEY_PLAYLIST, tracksPlaylist)
            playlistTracksFragment.arguments = argBundle

            return playlistTracksFragment
        }
    }

    private lateinit var backTitleOA: TVListRowAdapter
    private lateinit var backTitlePresenter: BackTitleViewPresenter

    private lateinit var tracksOA: TVListRowAdapter
    private lateinit var tracksPresenter: TrackViewPresenter

    private lateinit var rootAdapter: TVListRowAdapter
    /**
     * Stays null until init looks up the child fragment, so the safe calls in onResume do nothing
     * before then.
     */
    private var rowsFragment: RowFragment? = null

    private lateinit var playlistsMenuOA: TVListRowAdapter

    /**
     * Set in init and reused whenever the menu row is rebuilt for either mode.
     */
    lateinit var stringHolder: StringHolder

    /**
     * The factory runs only when Moxy has to create the presenter, so the arguments are read at
     * that point rather than on every view creation.
     */
    private val presenter by moxyPresenter {
        // requireArguments throws if the fragment was not created through newInstance, and the
        // cast is unchecked.
        val playlist = requireArguments().get(KEY_PLAYLIST) as Playlist<Track>

        PlaylistTracksPresenter(
            AndroidSchedulers.mainThread(),
            playlist
        ).apply { App.getInstance().getAppComponent().inject(this) }
    }

    private val viewBinding: FragmentPlaylistTracksBinding by viewBinding(FragmentPlaylistTracksBinding::bind)

    override fun onResume() {
        super.onResume()
        // The decoration is removed before it is added again so a resumed fragment does not apply
        // it twice.
        rowsFragment?.cleanupItemDecoration()
        rowsFragment?.setItemDecoration()
        rowsFragment?.restoreSelectedPosition(500)
    }

    override fun init(stringHolder: StringHolder, title: String) {
        this.stringHolder = stringHolder

        // The child fragment is looked up only once, but the listener and all adapters below are
        // rebuilt on every call to init.
        if (rowsFragment == null) {
            rowsFragment =
                childFragmentManager.findFragmentById(viewBinding.rowFragmentContainer.id) as RowFragment

            rowsFragment?.setItemDecoration()
        }

        rowsFragment?.setOnItemViewClickedListener { _, item, _, _ ->
            when (item) {
                is Track -> {
                    // Passes the whole current contents of the tracks row along with the clicked
                    // track.
                    presenter.itemsClick(item, tracksOA.items as List<Track>)
                }
                is PlaylistsMenuItem -> {
                    // Any other menu type is ignored.
                    when (item.type) {
                        PlaylistsMenuItem.Type.MENU_DELETE -> presenter.deleteClick()
                        PlaylistsMenuItem.Type.MENU_CANCEL -> presenter.deleteCancelClick()
                        PlaylistsMenuItem.Type.MENU_SELECT_ALL -> presenter.selectAllClick()
                        else -> {
                        }
                    }
                }
                // The back title row holds the title as a plain String
                is String -> {
                    presenter.onBackPressed()
                }
            }
        }

        // Only rows whose items are Strings, which here means the back-title row, get the fixed
        // height of 80.
        rootAdapter = TVListRowAdapter(CustomListRowPresenter().apply {
            setRowHeight(String::class, 80)
            setShadowEnabled(false)
            setSelectEffectEnabled(false)
        })

        backTitlePresenter = BackTitleViewPresenter().apply {
            App.getInstance().getAppComponent().inject(this)
        }
        backTitleOA = TVListRowAdapter(backTitlePresenter)
        backTitleOA.add(title)

        tracksPresenter = TrackViewPresenter().apply {
            App.getInstance().getAppComponent().inject(this)
        }
        tracksOA = TVListRowAdapter(tracksPresenter)

        playlistsMenuOA = TVListRowAdapter(
            PlaylistsMenuViewPresenter(stringHolder).apply {
                App.getInstance().getAppComponent().inject(this)
            })
        // In normal mode the menu holds only the delete action.
        playlistsMenuOA.addAll(
            listOf(
                PlaylistsMenuItem(
                    PlaylistsMenuItem.Type.MENU_DELETE,
                    stringHolder.delete,
                    R.drawable.ic_trash
                )
            )
        )

        // The order of these adds sets the row indices: back title is 0, tracks is 1 and the menu
        // is 2. enterDeleteMode relies on index 1.
        rootAdapter.add(backTitleOA.row)
        rootAdapter.add(tracksOA.row)
        rootAdapter.add(playlistsMenuOA.row)
        rowsFragment?.adapter = rootAdapter
        rowsFragment?.restoreSelectedPosition()
    }

    override fun showTracks(tracks: List<Track>) {
        tracksOA.replaceAll(tracks)
        tracksOA.notifyDatasetChanged()
    }

    override fun enterDeleteMode() {
        // Moves focus to the tracks row, index 1 by the order set up in init.
        rowsFragment?.setSelectedPosition(1)
        playlistsMenuOA.clearItems()
        playlistsMenuOA.addAll(
            listOf(
                PlaylistsMenuItem(
                    PlaylistsMenuItem.Type.MENU_CANCEL,
                    stringHolder.cancel,
                    R.drawable.ic_cross
                ),
                PlaylistsMenuItem(
                    PlaylistsMenuItem.Type.MENU_SELECT_ALL,
                    stringHolder.select_all,
                    R.drawable.ic_check_double
                ),
                PlaylistsMenuItem(
                    PlaylistsMenuItem.Type.MENU_DELETE,
                    stringHolder.delete,
                    R.drawable.ic_trash_red
                )
            )
        )
        // The flag is set before the notify so the rebind draws tracks in their selectable state.
        tracksPresenter.selectMode = true
        tracksOA.notifyDatasetChanged()
        playlistsMenuOA.notifyDatasetChanged()
    }

    override fun selectTracks(tracks: List<Track>) {
        // The presenter only records the selection, and the notify redraws the row to show it.
        tracksPresenter.select(tracks)
        tracksOA.notifyDatasetChanged()
    }

    override fun deselectTracks(tracks: List<Track>) {
        tracksPresenter.deselect(tracks)
        tracksOA.notifyDatasetChanged()
    }

    override fun exitDeleteMode() {
        tracksPresenter.selectMode = false
        // Clears every selection so the next delete mode starts with nothing selected.
        tracksPresenter.deselectAll()
        tracksOA.notifyDatasetChanged()
        playlistsMenuOA.clearItems()
        // Restores the single delete action that init puts in the menu.
        playlistsMenuOA.addAll(
            listOf(
                PlaylistsMenuItem(
                    PlaylistsMenuItem.Type.MENU_DELETE,
                    stringHolder.delete,
                    R.drawable.ic_trash
                )
            )
        )
        playlistsMenuOA.notifyDatasetChanged()
    }

    override fun showLoading() {
        viewBinding.relativeLayoutLoading.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        viewBinding.relativeLayoutLoading.visibility = View.GONE
    }

    override fun showMessage(text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    override fun exit() {
        // Finishes the whole hosting activity rather than only removing this fragment.
        activity?.finish()
    }

    /**
     * Key events are ignored here. Going back is handled through a click on the back-title row.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent) {}

    override fun onKeyUp(keyCode: Int, event: KeyEvent) {}
}
