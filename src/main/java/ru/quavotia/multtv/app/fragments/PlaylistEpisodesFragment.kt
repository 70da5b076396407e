/*
 * Shows one playlist's episodes on a TV-style screen as three stacked rows: a back title, the
 * episodes, and an action menu. A Moxy presenter built from the playlist in the fragment arguments
 * drives the screen through the IPlaylistEpisodesView callbacks. init must run before the other
 * callbacks, because it stores stringHolder, builds every adapter and wires the click routing. Row
 * clicks go to the presenter, which answers with calls such as showEpisodes, enterDeleteMode or
 * selectEpisodes; each of these changes adapter contents and then notifies the affected rows.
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
import ru.quavotia.multtv.app.presenters.PlaylistEpisodesPresenter
import ru.quavotia.multtv.app.presenters.views.BackTitleViewPresenter
import ru.quavotia.multtv.app.presenters.views.CustomListRowPresenter
import ru.quavotia.multtv.app.presenters.views.EpisodeViewPresenter
import ru.quavotia.multtv.app.presenters.views.PlaylistsMenuViewPresenter
import ru.quavotia.multtv.app.views.IPlaylistEpisodesView
import ru.quavotia.multtv.databinding.FragmentPlaylistEpisodesBinding
import ru.quavotia.multtv.domain.entity.Episode
import ru.quavotia.multtv.domain.entity.Playlist
import ru.quavotia.multtv.modules.i18n.StringHolder

class PlaylistEpisodesFragment : MvpAppCompatFragment(R.layout.fragment_playlist_episodes), IPlaylistEpisodesView, IOnKeyListener {
    private val viewBinding by viewBinding(FragmentPlaylistEpisodesBinding::bind)

    private var rowsFragment: RowFragment? = null

    private lateinit var backTitlePresenter: BackTitleViewPresenter
    private lateinit var episodesPresenter: EpisodeViewPresenter

    private lateinit var backTitleOA: TVListRowAdapter
    private lateinit var episodesOA: TVListRowAdapter
    private lateinit var playlistsMenuOA: TVListRowAdapter
    private lateinit var rootAdapter: TVListRowAdapter

    lateinit var stringHolder: StringHolder

    /**
     * Built lazily by moxyPresenter. It reads back the playlist that newInstance stored, using an
     * unchecked cast, and passes the Android main-thread scheduler. Injection runs before the
     * presenter is returned.
     */
    private val presenter by moxyPresenter {
        val playlist = requireArguments()[KEY_PLAYLIST] as Playlist<Episode>
        val mainThreadScheduler = AndroidSchedulers.mainThread()
        val presenter = PlaylistEpisodesPresenter(mainThreadScheduler, playlist)
        App.getInstance().appComponent.inject(presenter)
        presenter
    }

    /**
     * Removes the item decoration before adding it again so the decorations do not stack on each
     * resume. Selection restore waits DELAY_FOR_RESTORE_SELECTION (500 ms).
     */
    override fun onResume() {
        super.onResume()

        rowsFragment?.cleanupItemDecoration()
        rowsFragment?.setItemDecoration()
        rowsFragment?.restoreSelectedPosition(DELAY_FOR_RESTORE_SELECTION)
    }

    override fun init(stringHolder: StringHolder, title: String) {
        this.stringHolder = stringHolder

        // The child RowFragment is looked up only once, and the cast throws if the container holds
        // another fragment type. After that, decoration is applied here only on the first lookup;
        // onResume applies it on every later resume.
        if (rowsFragment == null) {
            rowsFragment = childFragmentManager.findFragmentById(viewBinding.rowFragmentContainer.id) as RowFragment
            rowsFragment?.setItemDecoration()
        }
        // Routes clicks by item type. An Episode goes to episodeClick together with the episodes
        // row's current items. A menu item is routed by its type, and other types are ignored. A
        // String can only be the back-row title, so it acts as back.
        rowsFragment?.setOnItemViewClickedListener { itemViewHolder, item, rowViewHolder, row ->
            when (item) {
                is Episode -> {
                    presenter.episodeClick(item, episodesOA.items as List<Episode>)
                }
                is PlaylistsMenuItem -> {
                    when (item.type) {
                        PlaylistsMenuItem.Type.MENU_DELETE -> {
                            presenter.deleteClick()
                        }
                        PlaylistsMenuItem.Type.MENU_CANCEL -> {
                            presenter.deleteCancelClick()
                        }
                        PlaylistsMenuItem.Type.MENU_SELECT_ALL -> {
                            presenter.selectAllClick()
                        }
                        else -> {}
                    }
                }
                is String -> {
                    presenter.onBackPressed()
                }
            }
        }

        // This local shadows the Moxy presenter property for the rest of init. The click lambda
        // above was written before this line, so it still calls the screen presenter.
        val presenter = CustomListRowPresenter()
        // Rows whose items are Strings (the back title row) get height 80.
        presenter.setRowHeight(String::class, 80)
        presenter.setShadowEnabled(false)
        presenter.setSelectEffectEnabled(false)
        rootAdapter = TVListRowAdapter(presenter)

        backTitlePresenter = BackTitleViewPresenter()
        App.getInstance().appComponent.inject(backTitlePresenter)
        backTitleOA = TVListRowAdapter(backTitlePresenter)
        backTitleOA.add(title)

        episodesPresenter = EpisodeViewPresenter()
        App.getInstance().appComponent.inject(episodesPresenter)
        episodesOA = TVListRowAdapter(episodesPresenter)

        val playlistsMenuViewPresenter = PlaylistsMenuViewPresenter(stringHolder)
        App.getInstance().appComponent.inject(playlistsMenuViewPresenter)
        playlistsMenuOA = TVListRowAdapter(playlistsMenuViewPresenter)
        playlistsMenuOA.addAll(
                listOf(PlaylistsMenuItem(PlaylistsMenuItem.Type.MENU_DELETE, stringHolder.delete, R.drawable.ic_trash)))

        // The insertion order fixes the row indexes: 0 is the back title, 1 the episodes and 2 the
        // menu. enterDeleteMode depends on index 1 being the episodes row.
        rootAdapter.add(backTitleOA.row)
        rootAdapter.add(episodesOA.row)
        rootAdapter.add(playlistsMenuOA.row)

        rowsFragment?.setAdapter(rootAdapter)
        rowsFragment?.restoreSelectedPosition()
    }

    override fun showEpisodes(episodes: List<Episode>) {
        // Replaces the whole episode list, then notifies so the row rebinds.
        episodesOA.replaceAll(episodes)
        episodesOA.notifyDatasetChanged()
    }

    override fun enterDeleteMode() {
        // Moves focus to row 1, the episodes, so the user can start selecting right away.
        rowsFragment?.setSelectedPosition(1)
        playlistsMenuOA.clearItems()
        // In delete mode the menu holds three items: cancel, select all, and delete with the red
        // icon.
        playlistsMenuOA.addAll(
                listOf(
                        PlaylistsMenuItem(PlaylistsMenuItem.Type.MENU_CANCEL, stringHolder.cancel, R.drawable.ic_cross),
                        PlaylistsMenuItem(PlaylistsMenuItem.Type.MENU_SELECT_ALL, stringHolder.select_all, R.drawable.ic_check_double),
                        PlaylistsMenuItem(PlaylistsMenuItem.Type.MENU_DELETE, stringHolder.delete, R.drawable.ic_trash_red))
        )
        // selectMode is set before the notify calls so the rebinding episode views show the
        // selection state.
        episodesPresenter.selectMode = true
        episodesOA.notifyDatasetChanged()
        playlistsMenuOA.notifyDatasetChanged()
    }

    override fun selectEpisodes(episodes: List<Episode>) {
        // Selection state lives in episodesPresenter, so a notify is needed for views to redraw.
        episodesPresenter.select(episodes)
        episodesOA.notifyDatasetChanged()
    }

    override fun deselectEpisodes(episodes: List<Episode>) {
        episodesPresenter.deselect(episodes)
        episodesOA.notifyDatasetChanged()
    }

    /**
     * Reverses enterDeleteMode: it leaves select mode, clears every selection and restores the
     * single plain delete item.
     */
    override fun exitDeleteMode() {
        episodesPresenter.selectMode = false
        episodesPresenter.deselectAll()
        episodesOA.notifyDatasetChanged()

        playlistsMenuOA.clearItems()
        playlistsMenuOA.addAll(
                listOf(PlaylistsMenuItem(PlaylistsMenuItem.Type.MENU_DELETE, stringHolder.delete, R.drawable.ic_trash))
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
        activity?.finish()
    }

    /**
     * Key events are accepted but ignored on this screen.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent) {}

    override fun onKeyUp(keyCode: Int, event: KeyEvent) {}

    companion object {
        private const val KEY_PLAYLIST = "playlist"
        private const val DELAY_FOR_RESTORE_SELECTION = 500L

        /**
         * Stores the playlist as Serializable under KEY_PLAYLIST, which the presenter factory
         * reads back. A fragment created any other way makes requireArguments throw.
         */
        fun newInstance(episodesPlaylist: Playlist<Episode>): PlaylistEpisodesFragment {
            val fragmentPlaylistEpisodes = PlaylistEpisodesFragment()
            val args = Bundle()
            args.putSerializable(KEY_PLAYLIST, episodesPlaylist)
            fragmentPlaylistEpisodes.arguments = args
            return fragmentPlaylistEpisodes
        }
    }
}
