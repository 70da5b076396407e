/*
 * Runs the search screen of the TV app: it hosts an InnerSearchFragment whose query stream feeds
 * SearchPresenter, and the presenter answers through the ISearchView methods to toggle loading,
 * drop the hint text and fill four result rows (movies, episodes, albums, tracks). Each category
 * owns a results adapter and a one-message placeholder adapter, and the root adapter holds at most
 * one row of each pair, swapped in place by index. init must run before any other view method
 * because it assigns every lateinit adapter. setNavigationMenuCallback must be called before D-pad
 * left reaches a navigation menu toggle.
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
import ru.quavotia.multtv.app.navigation.IBackButtonListener
import ru.quavotia.multtv.app.navigation.IOnKeyListener
import ru.quavotia.multtv.app.navigation.menu.INavigationMenuCallback
import ru.quavotia.multtv.app.presenters.SearchPresenter
import ru.quavotia.multtv.app.presenters.views.AlbumViewPresenter
import ru.quavotia.multtv.app.presenters.views.CustomListRowPresenter
import ru.quavotia.multtv.app.presenters.views.EpisodeViewPresenter
import ru.quavotia.multtv.app.presenters.views.MovieViewPresenter
import ru.quavotia.multtv.app.presenters.views.TextViewPresenter
import ru.quavotia.multtv.app.presenters.views.TrackViewPresenter
import ru.quavotia.multtv.app.views.ISearchView
import ru.quavotia.multtv.databinding.FragmentSearchBinding
import ru.quavotia.multtv.domain.entity.Album
import ru.quavotia.multtv.domain.entity.Episode
import ru.quavotia.multtv.domain.entity.Movie
import ru.quavotia.multtv.domain.entity.Track
import ru.quavotia.multtv.modules.i18n.StringHolder

import timber.log.Timber

class SearchFragment : MvpAppCompatFragment(R.layout.fragment_search),
    ISearchView, IOnKeyListener,
    IBackButtonListener {

    private val viewBinding by viewBinding(FragmentSearchBinding::bind)
    private lateinit var stringHolder: StringHolder

    /**
     * The presenter gets the Android main-thread scheduler and is injected from the app component
     * before it is returned.
     */
    private val presenter by moxyPresenter {
        SearchPresenter(AndroidSchedulers.mainThread()).apply { App.instance.appComponent.inject(this) }
    }

    /**
     * Created in init; it stays null until then.
     */
    private var searchFragment: InnerSearchFragment? = null
    private lateinit var rootAdapter: TVListRowAdapter
    /**
     * Each category pairs a results adapter (…OA) with an …EmptyOA holding one message. The update
     * methods find whichever of the two rows is in rootAdapter and replace it with the other.
     */
    private lateinit var moviesOA: TVListRowAdapter
    private lateinit var episodesOA: TVListRowAdapter
    private lateinit var albumsOA: TVListRowAdapter
    private lateinit var tracksOA: TVListRowAdapter
    private lateinit var moviesEmptyOA: TVListRowAdapter
    private lateinit var episodesEmptyOA: TVListRowAdapter
    private lateinit var albumsEmptyOA: TVListRowAdapter
    private lateinit var tracksEmptyOA: TVListRowAdapter
    /**
     * Assigned only through setNavigationMenuCallback; the key handlers that use it throw if it
     * was never set.
     */
    private lateinit var navigationMenuCallback: INavigationMenuCallback

    override fun init(stringHolder: StringHolder) {
        this.stringHolder = stringHolder
        // The hint stays visible until hideInfoEmptyText hides it and adds the placeholder rows.
        viewBinding.tvEmptyInfo.text = stringHolder.search_input_text_hint

        searchFragment = InnerSearchFragment()

        rootAdapter = TVListRowAdapter(
            CustomListRowPresenter().apply {
                shadowEnabled = false
                selectEffectEnabled = false
            }
        )

        moviesOA = TVListRowAdapter(
            MovieViewPresenter().apply { App.instance.appComponent.inject(this) }
        )

        episodesOA = TVListRowAdapter(
            EpisodeViewPresenter().apply { App.instance.appComponent.inject(this) }
        )

        albumsOA = TVListRowAdapter(
            AlbumViewPresenter().apply { App.instance.appComponent.inject(this) }
        )

        tracksOA = TVListRowAdapter(
            TrackViewPresenter().apply { App.instance.appComponent.inject(this) }
        )

        // Each placeholder adapter holds exactly one item, the localized "not found" string for
        // its category, added once here.
        moviesEmptyOA = TVListRowAdapter(TextViewPresenter(true))
            .apply { add(stringHolder.no_movies_found) }

        episodesEmptyOA = TVListRowAdapter(TextViewPresenter(true))
            .apply { add(stringHolder.no_episodes_found) }

        albumsEmptyOA = TVListRowAdapter(TextViewPresenter(true))
            .apply { add(stringHolder.no_albums_found) }

        tracksEmptyOA = TVListRowAdapter(TextViewPresenter(true))
            .apply { add(stringHolder.no_tracks_found) }

        // The inner fragment renders rootAdapter, so every row swap made by the update methods
        // shows up in its result list.
        searchFragment?.setResultsRootOA(rootAdapter)

        // Every query the inner fragment emits is passed directly to presenter.search.
        searchFragment?.querySubject?.subscribe { presenter.search(it) }

        // The !! holds because searchFragment was assigned a few lines above.
        childFragmentManager.beginTransaction()
            .replace(R.id.search_container, searchFragment!!)
            .commit()

        // Row index and in-row index are captured when an item is selected. A key listener on that
        // item's view then uses them to leave the results grid at its top and left edges.
        searchFragment?.setOnItemViewSelectedListener { itemViewHolder, item, _, row ->
            if (Timber.treeCount() > 0) Timber.d("searchFragment?.setOnItemViewSelectedListener")
            if (row != null && item != null) {
                val rowIdx = rootAdapter.items.indexOf(row)
                // The casts require every row in rootAdapter to be a ListRow backed by a
                // TVListRowAdapter, which is what the update methods put there.
                val idxInRow = ((row as ListRow).adapter as TVListRowAdapter).indexOf(item)
                itemViewHolder?.view?.setOnKeyListener { _, keyCode, event ->
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        when (keyCode) {
                            KeyEvent.KEYCODE_DPAD_UP -> {
                                // For example, pressing up on any item of the first row moves
                                // focus back to the search bar instead of leaving it in the grid.
                                if (rowIdx == 0) {
                                    searchFragment?.focusSearchBar()
                                }
                            }
                            KeyEvent.KEYCODE_DPAD_LEFT -> {
                                // Pressing left on the first item of any row opens the navigation
                                // menu.
                                if (idxInRow == 0) {
                                    navigationMenuCallback.navigationMenuToggle(true)
                                }
                            }
                            else -> {
                            }
                        }
                    }
                    false // the event is not consumed here
                }
            }
        }

        // Clicks are dispatched by item type. Movie and album rows hold wrappers, and a wrapper
        // with a null payload is ignored, as are items of any other type.
        searchFragment?.setOnItemViewClickedListener { _, resultItem, _, _ ->
            when (resultItem) {
                is MoviesRowItem -> resultItem.movie?.let { presenter.movieClick(it) }
                is Episode -> presenter.episodeClick(resultItem)
                is AlbumsRowItem -> resultItem.album?.let { presenter.albumClick(it) }
                is Track -> presenter.trackClick(resultItem)
            }
        }

    }

    override fun hideInfoEmptyText() {
        // The early return adds the four placeholder rows only on the first call, in the order
        // movies, episodes, albums, tracks. Later calls change nothing.
        if (viewBinding.tvEmptyInfo.visibility == View.GONE) return

        viewBinding.tvEmptyInfo.visibility = View.GONE
        rootAdapter.add(moviesEmptyOA.row)
        rootAdapter.add(episodesEmptyOA.row)
        rootAdapter.add(albumsEmptyOA.row)
        rootAdapter.add(tracksEmptyOA.row)
    }

    /**
     * Example: rootAdapter holds [moviesEmpty, episodesEmpty, …] and 3 movies arrive, so
     * moviesEmptyIdx is 0, item 0 becomes moviesOA.row and the root is notified. If the results
     * row is already there, only its contents change. Before hideInfoEmptyText neither row is
     * present, so no row is added.
     */
    override fun updateMoviesResults(movies: List<Movie>) {
        val moviesIdx = rootAdapter.items.indexOf(moviesOA.row)
        val moviesEmptyIdx = rootAdapter.items.indexOf(moviesEmptyOA.row)
        if (movies.isNotEmpty()) {
            if (moviesEmptyIdx >= 0) {
                rootAdapter.items[moviesEmptyIdx] = moviesOA.row
                rootAdapter.notifyDatasetChanged()
            }
        } else {
            if (moviesIdx >= 0) {
                rootAdapter.items[moviesIdx] = moviesEmptyOA.row
                rootAdapter.notifyDatasetChanged()
            }
        }
        // The contents are replaced even when the placeholder is shown, so the hidden results
        // adapter always holds the latest list.
        moviesOA.replaceWithMovies(movies)
    }

    /**
     * Same swap as for movies, keeping episodes and its placeholder in a single slot of
     * rootAdapter.
     */
    override fun updateEpisodesResults(episodes: List<Episode>) {
        val episodesIdx = rootAdapter.items.indexOf(episodesOA.row)
        val episodesEmptyIdx = rootAdapter.items.indexOf(episodesEmptyOA.row)
        if (episodes.isNotEmpty()) {
            if (episodesEmptyIdx >= 0) {
                rootAdapter.items[episodesEmptyIdx] = episodesOA.row
                rootAdapter.notifyDatasetChanged()
            }
        } else {
            if (episodesIdx >= 0) {
                rootAdapter.items[episodesIdx] = episodesEmptyOA.row
                rootAdapter.notifyDatasetChanged()
            }
        }
        episodesOA.replaceAll(episodes)
    }

    /**
     * Same swap as for movies, applied to the albums pair.
     */
    override fun updateAlbumsResults(albums: List<Album>) {
        val albumsIdx = rootAdapter.items.indexOf(albumsOA.row)
        val albumsEmptyIdx = rootAdapter.items.indexOf(albumsEmptyOA.row)
        if (albums.isNotEmpty()) {
            if (albumsEmptyIdx >= 0) {
                rootAdapter.items[albumsEmptyIdx] = albumsOA.row
                rootAdapter.notifyDatasetChanged()
            }
        } else {
            if (albumsIdx >= 0) {
                rootAdapter.items[albumsIdx] = albumsEmptyOA.row
                rootAdapter.notifyDatasetChanged()
            }
        }
        albumsOA.replaceWithAlbums(albums)
    }

    /**
     * Same swap as for movies. Afterwards it also notifies tracksOA itself once its items are
     * replaced.
     */
    override fun updateTracksResults(tracks: List<Track>) {
        val tracksIdx = rootAdapter.items.indexOf(tracksOA.row)
        val tracksEmptyIdx = rootAdapter.items.indexOf(tracksEmptyOA.row)
        if (tracks.isNotEmpty()) {
            if (tracksEmptyIdx >= 0) {
                rootAdapter.items[tracksEmptyIdx] = tracksOA.row
                rootAdapter.notifyDatasetChanged()
            }
        } else {
            if (tracksIdx >= 0) {
                rootAdapter.items[tracksIdx] = tracksEmptyOA.row
                rootAdapter.notifyDatasetChanged()
            }
        }
        tracksOA.replaceAll(tracks)
        tracksOA.notifyDatasetChanged()
    }

    override fun showLoading() {
        // Shows the loading overlay; hideLoading hides it again with GONE.
        viewBinding.relativeLayoutLoading.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        viewBinding.relativeLayoutLoading.visibility = View.GONE
    }

    /**
     * Handles D-pad left when focus is in the inner fragment's leftmost element rather than in a
     * result item, and opens the navigation menu in that case.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent) {
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                if (searchFragment?.leftElementHasFocus == true) {
                    navigationMenuCallback.navigationMenuToggle(true)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Key-up events are ignored.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent) {}

    /**
     * Always reports the back press as handled and leaves the response to the presenter.
     */
    override fun onBackPressed(): Boolean {
        presenter.onBackPressed();
        return true;
    }

    /**
     * Needed before either D-pad left handler can run, since both call navigationMenuToggle on
     * this callback.
     */
    fun setNavigationMenuCallback(callback: INavigationMenuCallback) {
        this.navigationMenuCallback = callback
    }

    companion object {
        /**
         * Takes no arguments and sets no state; the screen is built later in init.
         */
        fun newInstance(): SearchFragment {
            val fragment = SearchFragment()
            return fragment
        }
    }
}
