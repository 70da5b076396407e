/*
 * Shows a TV catalog screen with a horizontal row of rubrics above a five-column movie grid, and
 * links both child fragments to a Moxy presenter that sends data back through the ICatalogView
 * callbacks. init looks up the child fragments, sets their decorations and listeners, and builds
 * the adapters, so updateRubrics and updateMoviesList depend on it having run first. The selection
 * listeners share focus state through lastFocusOnRow and movingDownToGridFix and save positions in
 * the child fragments. D-pad key listeners move focus between the rows, the grid and the
 * navigation menu. The navigation callback is lateinit, so setNavigationMenuCallback must run
 * before onResume or any Left key at a left edge.
 */
package ru.quavotia.multtv.app.fragments

import android.os.Bundle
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
import ru.quavotia.multtv.app.adapters.replaceWithMovies
import ru.quavotia.multtv.app.models.MoviesRowItem
import ru.quavotia.multtv.app.models.RubricMenuItem
import ru.quavotia.multtv.app.navigation.IBackButtonListener
import ru.quavotia.multtv.app.navigation.IOnKeyListener
import ru.quavotia.multtv.app.navigation.menu.IMenuFragmentInteraction
import ru.quavotia.multtv.app.navigation.menu.INavigationMenuCallback
import ru.quavotia.multtv.app.presenters.CatalogPresenter
import ru.quavotia.multtv.app.presenters.views.CustomListRowPresenter
import ru.quavotia.multtv.app.presenters.views.MovieViewPresenter
import ru.quavotia.multtv.app.presenters.views.RubricViewPresenter
import ru.quavotia.multtv.app.views.ICatalogView
import ru.quavotia.multtv.databinding.FragmentCatalogBinding
import ru.quavotia.multtv.domain.entity.Movie
import ru.quavotia.multtv.domain.entity.Rubric
import ru.quavotia.multtv.modules.i18n.StringHolder
import timber.log.Timber

class CatalogFragment : MvpAppCompatFragment(R.layout.fragment_catalog), ICatalogView, IOnKeyListener, IBackButtonListener,
    IMenuFragmentInteraction {
    companion object {
        private const val KEY_RUBRIC_ID = "rubricId"
        private const val NUM_COLUMNS = 5
        private const val ROW_MARGIN = 50
        private const val GRID_MARGIN_HORIZONTAL = 20
        private const val GRID_MARGIN_VERTICAL = 60

        /**
         * Return a new CatalogFragment
         * @param rubricId Id of rubric that current catalog is opened for, 0 if none
         */
        fun newInstance(rubricId: Int = 0): CatalogFragment {
            // The rubric id goes into the arguments so the presenter factory can read it with
            // requireArguments; the default of 0 means no rubric was preselected.
            val fragment = CatalogFragment()
            val bundle = Bundle()
            bundle.putInt(KEY_RUBRIC_ID, rubricId)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var rowsFragment: RowFragment? = null
    private var gridFragment: GridFragment? = null

    /**
     * Moxy creates the presenter lazily with the main-thread scheduler and the rubric id, and
     * requireArguments throws if the arguments were never set.
     */
    private val presenter by moxyPresenter {
        CatalogPresenter(AndroidSchedulers.mainThread(), requireArguments().getInt(KEY_RUBRIC_ID)).apply {
            App.instance.appComponent.inject(this)
        }
    }
    lateinit var stringHolder: StringHolder

    private lateinit var rootAdapter: TVListRowAdapter
    private lateinit var rubricsOA: TVListRowAdapter
    private lateinit var moviesOA: TVListRowAdapter

    private lateinit var navigationMenuCallback: INavigationMenuCallback

    /**
     * Holds the same order as the grid adapter, so indexOf on a selected movie gives its grid
     * position; a movie that is not in the list gives -1.
     */
    private val currentMovies : MutableList<Movie> = mutableListOf() // store actual movies list to get position by movie for grid position save

    private var lastFocusOnRow : Boolean = true // true means that current focus is at rowsFragment

    private var firstRunOnResumeFix : Boolean = true // skip first call of onResume
    private var movingDownToGridFix : Boolean = false // when moving from Rows to Grid we trigger setOnItemViewSelectedListener twice. there is one bad trigger on focus to grid's first item. If we saved then it will be 0 index item. So to prevent it we use this flag

    /**
     * Which area is restored depends only on which listener last reported a selection, so focus
     * returns to the rows or the grid where the user left it.
     */
    override fun fragmentRequestFocus() {
        Timber.d("fragmentRequestFocus lastFocusOnRow $lastFocusOnRow")
        if (lastFocusOnRow) {
            rowsFragment?.restoreSelectedPosition()
        } else {
            gridFragment?.restoreSelectedPositionFixed()
        }
    }

    override fun onResume() {
        super.onResume()
        Timber.d("Catalog -> onResume")
        // Each decoration is removed before it is added again, so repeated resumes do not stack
        // duplicate margins.
        rowsFragment?.cleanupItemDecoration()
        setupItemDecorationForRows()
        gridFragment?.cleanupItemDecoration()
        setupItemDecorationForGrid()
        navigationMenuCallback.navigationMenuBarDisplay(true)
        // The menu is shown and its "Catalog" entry is marked as the current one on every resume.
        navigationMenuCallback.navigationMenuItemSelected("Catalog")
        if (firstRunOnResumeFix) {
            firstRunOnResumeFix = false
        } else { // fix to skip first resume
            restoreSelectedPosition()
        }
    }

    private val viewBinding by viewBinding(FragmentCatalogBinding::bind)

    override fun init(stringHolder: StringHolder) {
        this.stringHolder = stringHolder

        if (rowsFragment == null) { // init only if it is null first time
            // The cast requires the layout to host a RowFragment in this container; the same
            // applies to the GridFragment below.
            rowsFragment = childFragmentManager.findFragmentById(viewBinding.rowFragmentContainer.id) as RowFragment
            setupItemDecorationForRows()
        }
        // Listeners are set on every init call, even when the child fragments were already found,
        // and replace any earlier ones.
        setupRowOnClickAndSelectListeners()
        if (gridFragment == null) { // init only if it is null first time
            gridFragment = childFragmentManager.findFragmentById(viewBinding.gridFragmentContainer.id) as GridFragment
            gridFragment?.numColumns = NUM_COLUMNS
            setupItemDecorationForGrid()
        }
        setupGridOnClickAndSelectListeners()

        val rubricsPresenter = CustomListRowPresenter().apply {
            setShadowEnabled(false)
            setSelectEffectEnabled(false)
        }
        // The root adapter holds a single row, the rubrics row, so row index 0 in updateRubrics
        // refers to it.
        rootAdapter = TVListRowAdapter(rubricsPresenter) // main adapter for Rows
        rubricsOA = TVListRowAdapter(RubricViewPresenter().apply { App.instance.appComponent.inject(this) }) // adapter with rubrics rows

        rootAdapter.add(rubricsOA.row)

        rowsFragment?.adapter = rootAdapter

        // The grid has its own flat adapter of movie items, which is refilled by updateMoviesList.
        moviesOA = TVListRowAdapter(MovieViewPresenter().apply {
            App.instance.appComponent.inject(this)
        })
        gridFragment?.adapter = moviesOA
    }

    private fun setupItemDecorationForRows() {
        rowsFragment?.setItemDecoration(listOf(RowFragment.Decoration(0, ROW_MARGIN, ROW_MARGIN)))
    }

    private fun setupItemDecorationForGrid() {
        gridFragment?.setItemDecoration(listOf(GridFragment.Decoration(0, GRID_MARGIN_HORIZONTAL, GRID_MARGIN_HORIZONTAL, 30, 30)))
    }

    /**
     * Set item click and select listeners
     */
    private fun setupRowOnClickAndSelectListeners() {
        rowsFragment?.setOnItemViewClickedListener { itemViewHolder, item, rowViewHolder, row ->
            if (item is RubricMenuItem) {
                // Clicks on items whose rubric is null are ignored.
                item.rubric?.let { presenter.onRubricClicked(it) }
            }
        }

        rowsFragment?.setOnItemViewSelectedListener { itemViewHolder, item, rowViewHolder, row ->
            if (row == null || item == null) return@setOnItemViewSelectedListener
            lastFocusOnRow = true

            // rowIndex and itemIndex are captured when the item is selected and used later by that
            // item's key listener.
            val rowIndex = rootAdapter.items.indexOf(row)
            val rowAdapter = (row as ListRow).adapter as TVListRowAdapter
            val itemIndex = rowAdapter.indexOf(item)
            // The key listener is replaced on each selection and returns false, so the default
            // focus movement still runs after these actions.
            itemViewHolder?.view?.setOnKeyListener { v, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_DOWN -> {
                            // The flag makes the grid ignore the selection it fires when focus
                            // first lands on its first item, so the saved grid position is not
                            // overwritten with 0 before restoreSelectedPositionFixed moves back to
                            // it.
                            movingDownToGridFix = true
                            rowsFragment?.savePosition(rowIndex, itemIndex)
                            gridFragment?.restoreSelectedPositionFixed()
                        }
                        KeyEvent.KEYCODE_DPAD_LEFT -> {
                            // Left opens the navigation menu only from the first rubric; on other
                            // items the focus moves normally.
                            if (itemIndex == 0) {
                                navigationMenuCallback.navigationMenuToggle(true)
                            }
                        }
                    }
                }
                false
            }
        }
    }

    private fun setupGridOnClickAndSelectListeners() {
        gridFragment?.setOnItemViewSelectedListener { itemViewHolder, item, rowViewHolder, row ->
            if (item == null) return@setOnItemViewSelectedListener
            lastFocusOnRow = false
            // itemIndex stays 0 for non-movie items or a null movie, so Left then opens the menu
            // and Up jumps to the rows.
            var itemIndex = 0
            if (item is MoviesRowItem) {
                item.movie?.let {
                    // A movie missing from currentMovies gives -1; Up then still jumps to the
                    // rows, while -1 % 5 is -1 in Kotlin, so Left does not open the menu.
                    itemIndex = currentMovies.indexOf(it)
                    if (movingDownToGridFix) {
                        movingDownToGridFix = false
                    } else {
                        gridFragment?.savePosition(itemIndex)
                    }
                }
            }

            itemViewHolder?.view?.setOnKeyListener { v, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_LEFT -> {
                            // Left opens the menu only from the first column: index 10 gives 10 %
                            // 5 = 0 and opens it, while index 12 gives 2 and moves focus normally.
                            if (itemIndex % NUM_COLUMNS == 0) {
                                navigationMenuCallback.navigationMenuToggle(true)
                            }
                        }
                        KeyEvent.KEYCODE_DPAD_UP -> {
                            // Indexes 0 to 4 form the top grid row, so Up from any of them moves
                            // focus to the rows container and restores the saved rubric selection.
                            if (itemIndex < NUM_COLUMNS) {
                                viewBinding.rowFragmentContainer.requestFocus()
                                rowsFragment?.restoreSelectedPosition()
                            }
                        }
                    }
                }
                false
            }
        }
        gridFragment?.setOnItemViewClickedListener { itemViewHolder, item, rowViewHolder, row ->
            if (item is MoviesRowItem) {
                item.movie?.let {
                    presenter.onMovieClicked(it)
                }
            }
        }
    }

    override fun updateRubrics(rubrics: List<Rubric>) {
        // The presenter's list is rebuilt in place, so items from an earlier call are discarded.
        presenter.rubricMenuItems.clear()

        for (rubric in rubrics) {
            val item = RubricMenuItem(rubric)
            // A rubric with a null id never matches, so it is never marked active by this check.
            if (rubric.id?.toInt() == presenter.selectedRubricId) {
                item.active = true
            }
            presenter.rubricMenuItems.add(item)
        }
        // With no preselected rubric (id 0), the first rubric is marked active; an empty list
        // marks nothing.
        if (presenter.selectedRubricId == 0 && presenter.rubricMenuItems.isNotEmpty()) {
            presenter.rubricMenuItems[0].active = true
        }
        rubricsOA.replaceAll(presenter.rubricMenuItems)

        // Check if we have been called with a rubricId
        // If so, scroll to that position
        if (presenter.selectedRubricId > 0) {
            val index = presenter.getSelectedRubricIndex()
            rowsFragment?.savePosition(0, index)
            rowsFragment?.restoreSelectedPosition(0)
        }
    }

    override fun updateMoviesList(movies: List<Movie>) {
        // currentMovies is refilled before the adapter, so grid selections made after the update
        // find matching indexes.
        currentMovies.clear()
        currentMovies.addAll(movies)
        moviesOA.replaceWithMovies(movies) // add new list
    }

    override fun restoreSelectedPosition() {
        // The area that currently holds focus wins; if neither holds it, the choice falls back to
        // lastFocusOnRow through fragmentRequestFocus.
        if (viewBinding.rowFragmentContainer.hasFocus()) {
            rowsFragment?.restoreSelectedPosition()
        } else if (viewBinding.gridFragmentContainer.hasFocus()) {
            gridFragment?.restoreSelectedPositionFixed()
        } else {
            fragmentRequestFocus()
        }
    }

    override fun showLoading() {
        viewBinding.relativeLayoutLoading.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        viewBinding.relativeLayoutLoading.visibility = View.GONE
    }

    override fun exit() {
        // exit finishes the whole host activity, not just this fragment, and does nothing if the
        // fragment is detached.
        activity?.finish()
    }

    override fun onBackPressed(): Boolean {
        Timber.d("CatalogFragment -> onBackPressed()")
        presenter.onBackPressed()
        // Back presses are always consumed here, and the presenter decides what they do.
        return true
    }

    /**
     * Raw key events from the host are ignored; navigation is handled by the per-item key
     * listeners.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent) {}
    override fun onKeyUp(keyCode: Int, event: KeyEvent) {
    }

    override fun setNavigationMenuCallback(callback: INavigationMenuCallback) {
        // Needs to be set before onResume and before any Left key at a left edge reaches the menu
        // calls.
        this.navigationMenuCallback = callback
    }
}
