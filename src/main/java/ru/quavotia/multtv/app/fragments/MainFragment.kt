/*
 * Shows the main browse screen of a Leanback TV interface as a vertical list of horizontal rows,
 * each backed by its own TVListRowAdapter. A Moxy MainPresenter drives it through IMainView: init
 * builds the fixed rows and listeners, the update methods refill rows, and several rows are
 * inserted or removed at run time depending on whether their data is empty. The child RowFragment
 * displays the rows and keeps the last selected position, which the selection listener records and
 * onResume and fragmentRequestFocus restore. Clicks are routed by item type to presenter methods,
 * and back presses go to the presenter, which answers through exit or showMessage.
 */
package ru.quavotia.multtv.app.fragments

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.widget.Toast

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
import ru.quavotia.multtv.app.adapters.replaceWithThemes
import ru.quavotia.multtv.app.models.AlbumsRowItem
import ru.quavotia.multtv.app.models.MoviesRowItem
import ru.quavotia.multtv.app.models.SubscribeBannerRowItem
import ru.quavotia.multtv.app.models.ThemesRowItem
import ru.quavotia.multtv.app.navigation.IBackButtonListener
import ru.quavotia.multtv.app.navigation.IOnKeyListener
import ru.quavotia.multtv.app.navigation.menu.IMenuFragmentInteraction
import ru.quavotia.multtv.app.navigation.menu.INavigationMenuCallback
import ru.quavotia.multtv.app.presenters.MainPresenter
import ru.quavotia.multtv.app.presenters.views.AlbumViewPresenter
import ru.quavotia.multtv.app.presenters.views.CustomListRowPresenter
import ru.quavotia.multtv.app.presenters.views.EpisodeViewPresenter
import ru.quavotia.multtv.app.presenters.views.MovieViewPresenter
import ru.quavotia.multtv.app.presenters.views.PromoViewPresenter
import ru.quavotia.multtv.app.presenters.views.SubscribeBannerViewPresenter
import ru.quavotia.multtv.app.presenters.views.ThemeViewPresenter
import ru.quavotia.multtv.app.views.IMainView
import ru.quavotia.multtv.databinding.FragmentMainBinding
import ru.quavotia.multtv.domain.entity.Album
import ru.quavotia.multtv.domain.entity.Episode
import ru.quavotia.multtv.domain.entity.Movie
import ru.quavotia.multtv.domain.entity.Promoblock
import ru.quavotia.multtv.domain.entity.Theme
import ru.quavotia.multtv.modules.i18n.StringHolder

class MainFragment : MvpAppCompatFragment(
    R.layout.fragment_main
), IMainView, IOnKeyListener, IBackButtonListener, IMenuFragmentInteraction {

    /**
     * The presenter is built on the main-thread scheduler and gets its dependencies injected from
     * the application component before it is used.
     */
    private val presenter by moxyPresenter {
        MainPresenter(AndroidSchedulers.mainThread()).apply {
            App.instance.appComponent.inject(this)
        }
    }

    private val viewBinding by viewBinding(FragmentMainBinding::bind)

    /**
     * Looked up once from the child fragment manager in init. It stays null until then, which is
     * why every use goes through a safe call.
     */
    private var rowsFragment: RowFragment? = null
    // root list of rows
    private lateinit var rootAdapter: TVListRowAdapter
    // promo list
    private lateinit var promoOA: TVListRowAdapter
    // subscribe banner
    private lateinit var subscribeBannerOA: TVListRowAdapter
    // main history list of episodes
    private lateinit var historyOA: TVListRowAdapter
    // 7th row movies
    private lateinit var row7MoviesOA: TVListRowAdapter
    // recommended movies
    private lateinit var recommendedMoviesOA: TVListRowAdapter
    // themes list
    private lateinit var themesOA: TVListRowAdapter
    // new movies list
    private lateinit var newMoviesOA: TVListRowAdapter
    // audio albums list
    private lateinit var audioAlbumsOA: TVListRowAdapter
    // editorial movies list
    private lateinit var englishMoviesOA: TVListRowAdapter
    // educational movies list
    private lateinit var educationalMoviesOA: TVListRowAdapter
    // hispanic movies list
    private lateinit var spanishMoviesOA: TVListRowAdapter
    // 8th row movies
    private lateinit var row8MoviesOA: TVListRowAdapter
    // 9th row movies
    private lateinit var row9MoviesOA: TVListRowAdapter

    /**
     * Set in init. showMessage and the row 8 and row 9 updates read it, so they must not run
     * before init.
     */
    private lateinit var stringHolder: StringHolder

    /**
     * Must be set through setNavigationMenuCallback before onResume or a selection key press,
     * otherwise the lateinit access throws.
     */
    private lateinit var navigationMenuCallback: INavigationMenuCallback

    override fun fragmentRequestFocus() {
        rowsFragment?.restoreSelectedPosition()
    }

    /**
     * The decoration is cleared and then set up again on each resume so it is not applied twice.
     * The menu bar is then shown with the "Main" item selected, and the saved row and item
     * position is restored.
     */
    override fun onResume() {
        super.onResume()
        presenter.onResume()
        rowsFragment?.cleanupItemDecoration()
        setupItemDecoration()

        navigationMenuCallback.navigationMenuBarDisplay(true)
        navigationMenuCallback.navigationMenuItemSelected("Main")

        restoreSelectedPosition()
    }

    /**
     * Must run before any update method, because it creates every row adapter those methods fill.
     */
    override fun init(stringHolder: StringHolder) {
        this.stringHolder = stringHolder
        // The guard keeps the first lookup and its decoration setup to one time when init is
        // called again. The listeners and adapters below are still rebuilt on each call.
        if (rowsFragment == null) {
            rowsFragment = childFragmentManager.findFragmentById(viewBinding.rowFragmentContainer.id) as RowFragment
            setupItemDecoration()
        }
        rowsFragment?.setOnItemViewClickedListener { itemViewHolder, item, rowViewHolder, row ->
            when {
                item is Promoblock -> presenter.promoClick(item)
                // Row items of any type other than MOVIE, THEME or ALBUM fall through the when and
                // are ignored. For a matching type, the payload is assumed to be non-null, and the
                // double-bang operator throws if it is not.
                item is MoviesRowItem && item.type == MoviesRowItem.Type.MOVIE -> presenter.movieClick(
                    item.movie!!
                )
                item is ThemesRowItem && item.type == ThemesRowItem.Type.THEME -> presenter.themeClick(
                    item.theme!!
                )
                item is AlbumsRowItem && item.type == AlbumsRowItem.Type.ALBUM -> presenter.albumClick(
                    item.album!!
                )
                item is SubscribeBannerRowItem -> presenter.subscribeBannerClick()
                item is Episode -> presenter.episodeClick(item)
            }
        }
        rowsFragment?.setOnItemViewSelectedListener { itemViewHolder, item, rowViewHolder, row ->
            if (row != null && item != null) {
                // Saves the selection as (row position in the root list, item index inside that
                // row). For example, selecting the third card of the second row saves (1, 2).
                val rowPosition = rootAdapter.items.indexOf(row)
                val rowIndex = ((row as ListRow).adapter as TVListRowAdapter).indexOf(item)
                rowsFragment?.savePosition(rowPosition, rowIndex)

                // moving left from the first item of a row opens the navigation menu
                itemViewHolder?.view?.setOnKeyListener { v, keyCode, event ->
                    if (event.action == KeyEvent.ACTION_DOWN
                        && keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                        && rowIndex == 0
                    ) {
                        navigationMenuCallback.navigationMenuToggle(true)
                    }
                    false
                }
            }

        }
        // This local presenter shadows the property, which is why the banner check below uses
        // this.presenter.
        val presenter = CustomListRowPresenter().apply {
            shadowEnabled = false
            selectEffectEnabled = false
        }
        rootAdapter = TVListRowAdapter(presenter)
        promoOA = TVListRowAdapter(PromoViewPresenter().also { App.instance.appComponent.inject(it) })
        subscribeBannerOA = TVListRowAdapter(SubscribeBannerViewPresenter()).apply {
            add(SubscribeBannerRowItem(stringHolder.subscription_banner_title, stringHolder.subscription_banner_subtitle))
        }
        // The history, row 7, audio, row 8 and row 9 adapters are created here but not added to
        // the root list. updateListPosition inserts them later, and only once they receive items.
        historyOA = TVListRowAdapter(EpisodeViewPresenter(true).also { App.instance.appComponent.inject(it) }, stringHolder.main_history_label)
        row7MoviesOA = TVListRowAdapter(MovieViewPresenter().also { App.instance.appComponent.inject(it) }, stringHolder.main_row7_label)
        recommendedMoviesOA = TVListRowAdapter(MovieViewPresenter().also { App.instance.appComponent.inject(it) }, stringHolder.recommended)
        themesOA = TVListRowAdapter(ThemeViewPresenter().also { App.instance.appComponent.inject(it) }, stringHolder.themes)
        newMoviesOA = TVListRowAdapter(MovieViewPresenter().also { App.instance.appComponent.inject(it) }, stringHolder.new_movies)
        audioAlbumsOA = TVListRowAdapter(AlbumViewPresenter().also { App.instance.appComponent.inject(it) }, stringHolder.main_audio_label)
        englishMoviesOA = TVListRowAdapter(MovieViewPresenter().also { App.instance.appComponent.inject(it) }, stringHolder.main_editorial_label)
        educationalMoviesOA = TVListRowAdapter(MovieViewPresenter().also { App.instance.appComponent.inject(it) }, stringHolder.best_foreign_movies)
        spanishMoviesOA = TVListRowAdapter(MovieViewPresenter().also { App.instance.appComponent.inject(it) }, stringHolder.main_hispanic_label)
        row8MoviesOA = TVListRowAdapter(MovieViewPresenter().also { App.instance.appComponent.inject(it) }, stringHolder.main_row8_label)
        row9MoviesOA = TVListRowAdapter(MovieViewPresenter().also { App.instance.appComponent.inject(it) }, stringHolder.main_row9_label)

        // Order of the fixed rows: promo, optional banner, recommended, themes, new movies, then
        // the three extra movie rows only when the language is Russian.
        rootAdapter.add(promoOA.row)
        if (this.presenter.isNeedToShowBanner()) {
            rootAdapter.add(subscribeBannerOA.row)
        }
        rootAdapter.add(recommendedMoviesOA.row)
        rootAdapter.add(themesOA.row)
        rootAdapter.add(newMoviesOA.row)

        if (stringHolder.isLangRus()) {

            rootAdapter.add(englishMoviesOA.row)
            rootAdapter.add(educationalMoviesOA.row)
            rootAdapter.add(spanishMoviesOA.row)
        }
        rowsFragment?.setAdapter(rootAdapter)
    }

    private fun setupItemDecoration() {
        rowsFragment?.setItemDecoration(
            listOf(
                RowFragment.Decoration(0, 100, 100)
            )
        )
    }

    override fun updateRecommendedMoviesList(movies: List<Movie>) {
        recommendedMoviesOA.replaceWithMovies(movies)
    }

    override fun updateHistoryList(episodes: List<Episode>) {
        // An empty list removes the history row. A non-empty list inserts it after the promo row
        // if it is missing, before its contents are replaced.
        updateListPosition(historyOA, promoOA, episodes)
        historyOA.replaceAll(episodes)
    }

    override fun updateThemesList(themes: List<Theme>) {
        themesOA.replaceWithThemes(themes)
    }

    override fun updateNewMoviesList(movies: List<Movie>) {
        newMoviesOA.replaceWithMovies(movies)
    }

    override fun updateEnglishMoviesList(movies: List<Movie>) {
        englishMoviesOA.replaceWithMovies(movies)
    }

    override fun updateEducationalList(movies: List<Movie>) {
        educationalMoviesOA.replaceWithMovies(movies)
    }

    override fun updateSpanishMoviesList(movies: List<Movie>) {
        spanishMoviesOA.replaceWithMovies(movies)
    }

    override fun updatePromoList(promo: List<Promoblock>) {
        promoOA.replaceAll(promo)
    }

    override fun updateAudioAlbumList(albums: List<Album>) {
        updateListPosition(audioAlbumsOA, newMoviesOA, albums)
        audioAlbumsOA.replaceWithAlbums(albums)
    }

    override fun updateRow7MoviesList(movies: List<Movie>) {
        // The row 7 row is anchored after the recommended row and appears only while it has
        // movies.
        updateListPosition(row7MoviesOA, recommendedMoviesOA, movies)
        row7MoviesOA.replaceWithMovies(movies)
    }

    override fun updateRow8MoviesList(movies: List<Movie>) {
        // The anchor is chosen at call time. Russian uses the Spanish row that init added.
        // Otherwise, the audio row is used when it holds items, and the new movies row when it
        // does not. For example, with English and no albums, row 8 goes after new movies.
        updateListPosition(row8MoviesOA, when {
            stringHolder.isLangRus() -> spanishMoviesOA
            audioAlbumsOA.items.isNotEmpty() -> audioAlbumsOA
            else -> newMoviesOA
        }, movies)
        row8MoviesOA.replaceWithMovies(movies)
    }

    override fun updateRow9MoviesList(movies: List<Movie>) {
        // Row 9 follows row 8 when row 8 already has items, and otherwise uses the same fallbacks
        // as row 8. Because an existing row is never moved, the order in which row 8 and row 9
        // first get data can change where row 9 ends up.
        updateListPosition(row9MoviesOA, when {
            row8MoviesOA.items.isNotEmpty() -> row8MoviesOA
            stringHolder.isLangRus() -> spanishMoviesOA
            audioAlbumsOA.items.isNotEmpty() -> audioAlbumsOA
            else -> newMoviesOA
        }, movies)
        row9MoviesOA.replaceWithMovies(movies)
    }

    // Removes the row when there are no items, or inserts it after the previous row when it is missing
    private fun <E : Any> updateListPosition(listAdapter: TVListRowAdapter, previousListAdapter: TVListRowAdapter, items: List<E>) {
        val row = listAdapter.row
        val idx = rootAdapter.items.indexOf(row)
        if (items.isEmpty()) {
            if (idx >= 0) {
                rootAdapter.remove(row)
                rootAdapter.notifyDatasetChanged()
            }
        } else {
            if (idx < 0) {
                rootAdapter.addAfter(previousListAdapter.row, row)
                rootAdapter.notifyDatasetChanged()
            }
        }
    }

    /**
     * When no installed activity can handle the URL, the URL itself is shown as a toast instead.
     */
    override fun goToExternal(url: String) {
        val openUrlIntent = Intent(Intent.ACTION_VIEW)
        openUrlIntent.data = Uri.parse(url)
        try {
            activity?.startActivity(openUrlIntent)
        } catch (e: ActivityNotFoundException) {
            showMessage(url)
        }
    }

    override fun restoreSelectedPosition() {
        rowsFragment?.restoreSelectedPosition()
    }

    override fun showLoading() {
        viewBinding.relativeLayoutLoading.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        viewBinding.relativeLayoutLoading.visibility = View.GONE
    }

    override fun showMessage(text: String) {
        // The double-back hint is suppressed unless the presenter reports that back was already
        // pressed once. Every other text is always shown.
        if (text == stringHolder.main_double_back_hint && !presenter.doubleBackToExitPressedOnce) {
            return
        }
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
    }

    override fun exit() {
        activity?.finish()
    }

    /**
     * Always consumes the back press. The presenter decides whether to warn through showMessage or
     * to leave through exit.
     */
    override fun onBackPressed(): Boolean {
        presenter.backButtonClick()
        return true
    }

    /**
     * Key down and key up are deliberately left as no-ops. Dpad handling happens in the per-item
     * key listener set in init.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent) {
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent) {
    }

    override fun setNavigationMenuCallback(callback: INavigationMenuCallback) {
        navigationMenuCallback = callback
    }

    companion object {
        fun newInstance(): MainFragment = MainFragment()
    }

}
