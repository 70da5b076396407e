/*
 * Shows a bookmarks screen as leanback rows for movies and episode playlists, plus albums and
 * track playlists when stringHolder.isLangRus() is true. init builds a root adapter and, for each
 * section, a pair of adapters: one with the items and one with a single empty-state caption.
 * showBookmarks rebuilds the root list by picking one adapter of each pair, and the update*List
 * methods fill the item adapters. Clicks go to BookmarksPresenter. Selection stores the row and
 * item position in RowFragment and installs a key listener that can open the navigation menu.
 */
package ru.quavotia.multtv.app.fragments

import android.view.KeyEvent
import android.view.View

import androidx.leanback.widget.ListRow

import by.kirich1409.viewbindingdelegate.viewBinding

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import moxy.MvpAppCompatFragment
import moxy.ktx.moxyPresenter

import ru.quavotia.multtv.R
import ru.quavotia.multtv.app.App
import ru.quavotia.multtv.app.adapters.TVListRowAdapter
import ru.quavotia.multtv.app.adapters.replaceWithAlbums
import ru.quavotia.multtv.app.adapters.replaceWithMovies
import ru.quavotia.multtv.app.models.AlbumsRowItem
import ru.quavotia.multtv.app.models.MoviesRowItem
import ru.quavotia.multtv.app.models.PlaylistChooseItem
import ru.quavotia.multtv.app.navigation.IBackButtonListener
import ru.quavotia.multtv.app.navigation.IOnKeyListener
import ru.quavotia.multtv.app.navigation.menu.IMenuFragmentInteraction
import ru.quavotia.multtv.app.navigation.menu.INavigationMenuCallback
import ru.quavotia.multtv.app.presenters.BookmarksPresenter
import ru.quavotia.multtv.app.presenters.views.AlbumViewPresenter
import ru.quavotia.multtv.app.presenters.views.CustomListRowPresenter
import ru.quavotia.multtv.app.presenters.views.MovieViewPresenter
import ru.quavotia.multtv.app.presenters.views.PlaylistViewPresenter
import ru.quavotia.multtv.app.presenters.views.TextViewPresenter
import ru.quavotia.multtv.app.views.IBookmarksView
import ru.quavotia.multtv.databinding.FragmentBookmarksBinding
import ru.quavotia.multtv.domain.entity.Album
import ru.quavotia.multtv.domain.entity.Episode
import ru.quavotia.multtv.domain.entity.Movie
import ru.quavotia.multtv.domain.entity.Playlist
import ru.quavotia.multtv.domain.entity.Track
import ru.quavotia.multtv.modules.i18n.StringHolder

class BookmarksFragment: MvpAppCompatFragment(R.layout.fragment_bookmarks),
    IBookmarksView,
    IOnKeyListener,
    IBackButtonListener,
    IMenuFragmentInteraction {

    private val viewBinding: FragmentBookmarksBinding by viewBinding(FragmentBookmarksBinding::bind)
    /**
     * Looked up once in init. Every use is a safe call, so calls made before init do nothing.
     */
    private var rowsFragment: RowFragment? = null
    private lateinit var rootAdapter: TVListRowAdapter
    /**
     * Each section pairs a caption adapter, which holds one string for the empty state, with the
     * item adapter below it. Both adapters of a pair get the same title, so the row header stays
     * the same whichever one is shown.
     */
    private lateinit var moviesEmptyCaptionOA: TVListRowAdapter
    private lateinit var playlistsEmptyCaptionOA: TVListRowAdapter
    private lateinit var albumsEmptyCaptionOA: TVListRowAdapter
    private lateinit var trackPlaylistsEmptyCaptionOA: TVListRowAdapter
    private lateinit var moviesOA: TVListRowAdapter
    private lateinit var playlistsOA: TVListRowAdapter
    private lateinit var albumsOA: TVListRowAdapter
    private lateinit var trackPlaylistsOA: TVListRowAdapter
    /**
     * Set in init and read by showBookmarks and updateAlbumsList, so calling either of those
     * before init throws UninitializedPropertyAccessException.
     */
    lateinit var stringHolder: StringHolder
    private lateinit var navigationMenuCallback: INavigationMenuCallback

    /**
     * The presenter gets the main-thread scheduler, and its dependencies are injected before it is
     * returned to Moxy.
     */
    private val presenter: BookmarksPresenter by moxyPresenter {
        BookmarksPresenter(AndroidSchedulers.mainThread()).apply {
            App.instance.appComponent.inject(this)
        }
    }

    override fun fragmentRequestFocus() {
        rowsFragment?.restoreSelectedPosition()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
        rowsFragment?.cleanupItemDecoration()
        rowsFragment?.setItemDecoration()
        // navigationMenuCallback is lateinit, so setNavigationMenuCallback must run before the
        // first onResume.
        navigationMenuCallback.navigationMenuBarDisplay(true)
        navigationMenuCallback.navigationMenuItemSelected("Bookmarks")
        rowsFragment?.restoreSelectedPosition(500)
    }

    override fun init(stringHolder: StringHolder) {
        this.stringHolder = stringHolder
        // The lookup and the first decoration happen only on the first init; later calls reuse the
        // fragment but rebuild the listeners and adapters.
        if (rowsFragment == null) {
            // The layout must hold a RowFragment in this container, because a missing fragment
            // makes the non-null cast throw.
            rowsFragment = childFragmentManager.findFragmentById(viewBinding.rowFragmentContainer.id) as RowFragment
            rowsFragment?.setItemDecoration()
        }
        // This lambda comes before the local presenter declared below, so it uses the fragment's
        // BookmarksPresenter. The !! means a movie or album item whose payload is null throws, and
        // caption strings match no branch, so clicking them does nothing.
        rowsFragment?.setOnItemViewClickedListener { itemViewHolder, item, rowViewHolder, row ->
            when (item) {
                is MoviesRowItem -> presenter.onMovieClicked(item.movie!!)
                is PlaylistChooseItem -> presenter.playlistClicked(item.title)
                is AlbumsRowItem -> presenter.albumClicked(item.album!!)
            }
        }

        rowsFragment?.setOnItemViewSelectedListener { itemViewHolder, item, rowViewHolder, row ->
            if(row != null && item != null){
                // position is the row's index in rootAdapter and itemPosition is the item's index
                // inside that row. For example, the third card of the second row gives position 1
                // and itemPosition 2.
                val position = rootAdapter.items.indexOf(row)
                // The cast relies on every row in rootAdapter being a ListRow backed by a
                // TVListRowAdapter, as all rows added in this class are.
                val itemPosition = ((row as ListRow).adapter as TVListRowAdapter).indexOf(item)
                rowsFragment?.savePosition(position, itemPosition)
                // The listener is set again on each selection, so it always holds the itemPosition
                // of the item selected most recently.
                itemViewHolder?.view?.setOnKeyListener { v, keyCode, event ->
                    onKeyNavigation(position = itemPosition, fragment = this@BookmarksFragment, view = v, keyCode = keyCode, event = event)
                }
            }
        }

        // This local presenter hides the fragment's presenter property for the rest of init.
        val presenter = CustomListRowPresenter()
        presenter.setShadowEnabled(false)
        presenter.setSelectEffectEnabled(false)
        rootAdapter = TVListRowAdapter(presenter)

        moviesEmptyCaptionOA = TVListRowAdapter(TextViewPresenter(true), stringHolder.bookmarks)
        moviesEmptyCaptionOA.add(stringHolder.my_movies_empty_caption)

        playlistsEmptyCaptionOA = TVListRowAdapter(TextViewPresenter(true), stringHolder.playlists)
        playlistsEmptyCaptionOA.add(stringHolder.my_episodes_empty_caption)

        albumsEmptyCaptionOA = TVListRowAdapter(TextViewPresenter(true), stringHolder.main_audio_label)
        albumsEmptyCaptionOA.add(stringHolder.my_albums_empty_caption)

        trackPlaylistsEmptyCaptionOA = TVListRowAdapter(TextViewPresenter(true), stringHolder.track_playlists)
        trackPlaylistsEmptyCaptionOA.add(stringHolder.my_track_playlists_empty_caption)

        // Each view presenter has its dependencies injected before it is given to its adapter. The
        // two playlist sections use separate PlaylistViewPresenter instances.
        val moviesPresenter = MovieViewPresenter()
        App.instance.appComponent.inject(moviesPresenter)
        moviesOA = TVListRowAdapter(moviesPresenter, stringHolder.bookmarks)

        val playlistsPresenter = PlaylistViewPresenter(stringHolder)
        App.instance.appComponent.inject(playlistsPresenter)
        playlistsOA = TVListRowAdapter(playlistsPresenter, stringHolder.playlists)

        val albumsPresenter = AlbumViewPresenter()
        App.instance.appComponent.inject(albumsPresenter)
        albumsOA = TVListRowAdapter(albumsPresenter, stringHolder.main_audio_label)

        val trackPlaylistsPresenter = PlaylistViewPresenter(stringHolder)
        App.instance.appComponent.inject(trackPlaylistsPresenter)
        trackPlaylistsOA = TVListRowAdapter(trackPlaylistsPresenter, stringHolder.track_playlists)

        // At first only the caption rows are shown, until showBookmarks swaps in the rows that
        // have content.
        rootAdapter.add(moviesEmptyCaptionOA.row)
        rootAdapter.add(playlistsEmptyCaptionOA.row)
        if (stringHolder.isLangRus()) {
            rootAdapter.add(albumsEmptyCaptionOA.row)
            rootAdapter.add(trackPlaylistsEmptyCaptionOA.row)
        }
        rowsFragment?.adapter = rootAdapter
        rowsFragment?.restoreSelectedPosition()
    }

    // Pressing left on the first item of a row opens the navigation menu
    private fun onKeyNavigation(position: Int, fragment: BookmarksFragment, view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (event?.action == KeyEvent.ACTION_DOWN){
            when(keyCode){
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    if(position == 0){
                        navigationMenuCallback.navigationMenuToggle(true)
                    }
                }
            }
        }
        return false
    }

    override fun showBookmarks(moviesExists: Boolean, playlistsExists: Boolean, albumsExists: Boolean, trackPlaylistsExists: Boolean) {
        // Rows are always added in the same order: movies, playlists, then albums and track
        // playlists. Saved row indices therefore point to the same sections across calls. For
        // example, with Russian, no movies and some playlists, row 0 is the movies caption and row
        // 1 is playlistsOA.
        rootAdapter.clearItems()
        if (moviesExists) {
            rootAdapter.add(moviesOA.row)
        } else {
            rootAdapter.add(moviesEmptyCaptionOA.row)
        }
        if (playlistsExists) {
            rootAdapter.add(playlistsOA.row)
        } else {
            rootAdapter.add(playlistsEmptyCaptionOA.row)
        }
        if (stringHolder.isLangRus()) {
            if (albumsExists) {
                rootAdapter.add(albumsOA.row)
            } else {
                rootAdapter.add(albumsEmptyCaptionOA.row)
            }
            if (trackPlaylistsExists) {
                rootAdapter.add(trackPlaylistsOA.row)
            } else {
                rootAdapter.add(trackPlaylistsEmptyCaptionOA.row)
            }
        }
        // A single notification is sent after all rows are added, instead of one per add.
        rootAdapter.notifyDatasetChanged()
    }

    override fun updateMoviesList(movies: List<Movie>) {
        // The adapter is filled even while its caption row is the one shown, so the items are
        // ready when showBookmarks switches rows.
        moviesOA.replaceWithMovies(movies)
    }

    override fun updatePlaylistsList(playlists: List<Playlist<Episode>>) {
        // Every episode playlist becomes a PLAYLIST item whose count is its episode total, so a
        // playlist with 3 episodes shows 3.
        val items = playlists.map { PlaylistChooseItem(PlaylistChooseItem.Type.PLAYLIST, it.title, it.playlistImage, it.items.size) }
        playlistsOA.replaceAll(items)
    }

    override fun updateAlbumsList(albums: List<Album>) {
        // Albums are gated here, while track playlists below are filled in every language even
        // though their row appears only for Russian.
        if (stringHolder.isLangRus()) {
            albumsOA.replaceWithAlbums(albums)
        }
    }

    override fun updateTrackPlaylistsList(playlists: List<Playlist<Track>>) {
        // Track playlists are mapped the same way as episode playlists, with the track count as
        // the item count.
        val items = playlists.map { PlaylistChooseItem(PlaylistChooseItem.Type.PLAYLIST, it.title, it.playlistImage, it.items.size) }
        trackPlaylistsOA.replaceAll(items)
    }

    override fun showLoading() {
        viewBinding.relativeLayoutLoading.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        viewBinding.relativeLayoutLoading.visibility = View.GONE
    }

    override fun exit() {
        // This finishes the host activity, not just this fragment.
        activity?.finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent) {}

    override fun onKeyUp(keyCode: Int, event: KeyEvent) {}

    /**
     * Back is always reported as consumed, and the presenter decides what happens next.
     */
    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        return true
    }

    override fun setNavigationMenuCallback(callback: INavigationMenuCallback) {
        navigationMenuCallback = callback
    }

    companion object {
        fun newInstance(): BookmarksFragment {
            return BookmarksFragment()
        }
    }

}
