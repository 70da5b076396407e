/*
 * Shows one movie as a TV-style list of two rows, a row of action buttons above a row of episodes,
 * with a banner and a loading overlay. The Moxy presenter is built from the Movie stored in the
 * fragment arguments and drives the screen through the IMovieView callbacks. init must run before
 * any other callback, because it sets stringHolder and the lateinit adapters. Clicks in the
 * RowFragment go back to the presenter. The presenter's answers then change the bookmark and sort
 * buttons in place.
 */
package ru.quavotia.multtv.app.fragments

import android.os.Build
import android.os.Bundle
import android.view.View

import by.kirich1409.viewbindingdelegate.viewBinding

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import moxy.MvpAppCompatFragment
import moxy.ktx.moxyPresenter

import ru.quavotia.multtv.R
import ru.quavotia.multtv.app.App
import ru.quavotia.multtv.app.adapters.TVListRowAdapter
import ru.quavotia.multtv.app.models.MovieActionItem
import ru.quavotia.multtv.app.models.MovieActionItem.Type.ACTION_ADD_BOOKMARK
import ru.quavotia.multtv.app.models.MovieActionItem.Type.ACTION_PLAY_ALL
import ru.quavotia.multtv.app.models.MovieActionItem.Type.ACTION_REMOVE_BOOKMARK
import ru.quavotia.multtv.app.models.MovieActionItem.Type.ACTION_SORT_ASC
import ru.quavotia.multtv.app.models.MovieActionItem.Type.ACTION_SORT_DESC
import ru.quavotia.multtv.app.presenters.MoviePresenter
import ru.quavotia.multtv.app.presenters.views.CustomListRowPresenter
import ru.quavotia.multtv.app.presenters.views.EpisodeViewPresenter
import ru.quavotia.multtv.app.presenters.views.MovieActionViewPresenter
import ru.quavotia.multtv.app.views.IMovieView
import ru.quavotia.multtv.databinding.FragmentMovieBinding
import ru.quavotia.multtv.domain.entity.Episode
import ru.quavotia.multtv.domain.entity.Movie
import ru.quavotia.multtv.modules.i18n.StringHolder

class MovieFragment : MvpAppCompatFragment(R.layout.fragment_movie), IMovieView {

    lateinit var stringHolder: StringHolder

    private val presenter: MoviePresenter by moxyPresenter {
        // The typed getSerializable overload exists only from Android 13. Older releases use the
        // cast form. A missing or wrongly typed argument falls back to an empty Movie.
        val movie = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        requireArguments().getSerializable(KEY_MOVIE, Movie::class.java)
        } else {
        @Suppress("DEPRECATION")
        (requireArguments().getSerializable(KEY_MOVIE) as? Movie)
        } ?: Movie()

        // Injects the presenter's dependencies before the presenter is returned for use.
        MoviePresenter(AndroidSchedulers.mainThread(), movie).apply {
            App.getInstance().appComponent.inject(this)
        }
    }

    private val viewBinding: FragmentMovieBinding by viewBinding(FragmentMovieBinding::bind)

    private var rowsFragment: RowFragment? = null
    private lateinit var rootAdapter: TVListRowAdapter
    private lateinit var actionsOA: TVListRowAdapter
    private lateinit var episodesOA: TVListRowAdapter

    /**
     * Makes the first-episode focus apply only once per fragment instance, so a later init
     * restores the user's saved position instead of resetting it.
     */
    private var startPositionSaved: Boolean = false

    override fun onResume() {
        super.onResume()
        // Clears the current decoration before setting it again on every resume.
        rowsFragment?.cleanupItemDecoration()
        setupItemDecoration()

        rowsFragment?.restoreSelectedPosition()
    }

    override fun init(stringHolder: StringHolder) {
        this.stringHolder = stringHolder

        // Looks up the child RowFragment only the first time. The null check lets init run again
        // without repeating the lookup or the decoration setup.
        if (rowsFragment == null) {
            rowsFragment = childFragmentManager.findFragmentById(viewBinding.rowFragmentContainer.id) as RowFragment
            setupItemDecoration()
        }
        rowsFragment?.setOnItemViewClickedListener { _, item, _, _ ->
            when (item) {
                is Episode -> {
                    // Row 1 holds the episodes
                    rowsFragment?.savePosition(1, episodesOA.items.indexOf(item))
                    presenter.episodeClick(item)
                }
                is MovieActionItem -> {
                    // Both sort types call the same sortClick. The presenter picks the new
                    // direction and reports it through onSortChange.
                    when (item.type) {
                        ACTION_PLAY_ALL -> presenter.playAllClick()
                        ACTION_ADD_BOOKMARK -> presenter.addBookmarkClick()
                        ACTION_REMOVE_BOOKMARK -> presenter.removeBookmarkClick()
                        ACTION_SORT_ASC -> presenter.sortClick()
                        ACTION_SORT_DESC -> presenter.sortClick()
                        else -> {}
                    }
                }
            }
        }

        // The root adapter holds one row per child adapter. Adding actionsOA first and episodesOA
        // second makes them rows 0 and 1.
        rootAdapter = TVListRowAdapter(CustomListRowPresenter().apply {
            setShadowEnabled(false)
            setSelectEffectEnabled(false)
        })
        actionsOA = TVListRowAdapter(MovieActionViewPresenter())
        // The starting items assume the movie is not bookmarked and uses the default order.
        // setBookmarked and onSortChange rewrite these items later.
        actionsOA.addAll(listOf(
            MovieActionItem(ACTION_PLAY_ALL, stringHolder.play_all),
            MovieActionItem(ACTION_ADD_BOOKMARK, stringHolder.add_to_bookmarks),
            MovieActionItem(ACTION_SORT_ASC, stringHolder.default_order)
        ))
        // Focusing an episode calls episodeSelected, while clicking one goes through the click
        // listener to episodeClick.
        episodesOA = TVListRowAdapter(EpisodeViewPresenter { presenter.episodeSelected(it) }.apply {
            App.getInstance().appComponent.inject(this)
        })

        rootAdapter.add(actionsOA.row)
        rootAdapter.add(episodesOA.row)
        rowsFragment?.setAdapter(rootAdapter)

        // Row 1, item 0 puts the first focus on the first episode instead of on the action
        // buttons.
        if (!startPositionSaved) {
            rowsFragment?.savePosition(1, 0)
            startPositionSaved = true
        }
        rowsFragment?.restoreSelectedPosition()
    }

    /**
     * Called from both init and onResume, so the decoration is applied again after the list is
     * rebuilt or resumed.
     */
    private fun setupItemDecoration() {
        rowsFragment?.setItemDecoration(
            listOf(
                RowFragment.Decoration(
                    0,
                    100,
                    50
                )
            )
        )
    }

    override fun showLoading() {
        viewBinding.relativeLayoutLoading.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        viewBinding.relativeLayoutLoading.visibility = View.GONE
    }

    override fun setBanner(url: String) {
        presenter.imageLoader.loadInto(url, viewBinding.ivMainBanner, R.drawable.placeholder_banner)
    }

    override fun updateEpisodesList(episodes: List<Episode>) {
        episodesOA.replaceAll(episodes)
    }

    override fun setBookmarked(bookmarked: Boolean) {
        // Finds the single bookmark item in either state and does nothing if it is absent. For
        // example, bookmarked = true turns ADD_BOOKMARK into REMOVE_BOOKMARK with the
        // delete_from_bookmarks title. The item is changed in place, so notifyDatasetChanged is
        // needed to redraw it.
        actionsOA.items.firstOrNull { (it as MovieActionItem).type == ACTION_REMOVE_BOOKMARK || it.type == ACTION_ADD_BOOKMARK }?.let {
            val index = actionsOA.items.indexOf(it)
            (actionsOA.items[index] as MovieActionItem).type = if (bookmarked) ACTION_REMOVE_BOOKMARK else ACTION_ADD_BOOKMARK
            (actionsOA.items[index] as MovieActionItem).title = if (bookmarked) stringHolder.delete_from_bookmarks else stringHolder.add_to_bookmarks
            actionsOA.notifyDatasetChanged()
        }
    }

    override fun onSortChange(sortDesc: Boolean) {
        // Same in-place toggle as setBookmarked. sortDesc = true sets SORT_DESC with the new_first
        // title, and false sets SORT_ASC with default_order.
        actionsOA.items.firstOrNull { (it as MovieActionItem).type == ACTION_SORT_ASC || it.type == ACTION_SORT_DESC }?.let {
            val index = actionsOA.items.indexOf(it)
            (actionsOA.items[index] as MovieActionItem).type = if (sortDesc) ACTION_SORT_DESC else ACTION_SORT_ASC
            (actionsOA.items[index] as MovieActionItem).title = if (sortDesc) stringHolder.new_first else stringHolder.default_order
            actionsOA.notifyDatasetChanged()
        }
    }

    override fun exit() {
        // Finishes the whole host activity, not only this fragment.
        activity?.finish()
    }

    companion object {
        private const val KEY_MOVIE = "movie"

        /**
         * Stores the movie under KEY_MOVIE, the key the presenter factory reads back when it
         * builds the presenter.
         */
        fun newInstance(movie: Movie): MovieFragment {
            val f = MovieFragment()
            f.arguments = Bundle().apply {
                putSerializable(KEY_MOVIE, movie)
            }
            return f
        }
    }
}
