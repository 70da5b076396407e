/*
 * Shows a catalog screen: rubrics are fetched, then the first page of movies for one rubric,
 * picked by selectedRubricId and ordered by sort. Control runs language emission → view init →
 * loadRubrics → restore selected position → loadMovies, so movies are requested only after rubrics
 * have arrived. Picking a rubric does not reload in place. It replaces the screen with a new
 * Catalog for that id.
 */
package ru.quavotia.multtv.app.presenters

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject

import moxy.MvpPresenter

import ru.quavotia.multtv.app.models.RubricMenuItem
import ru.quavotia.multtv.app.navigation.Screens
import ru.quavotia.multtv.app.views.ICatalogView
import ru.quavotia.multtv.domain.entity.Movie
import ru.quavotia.multtv.domain.entity.Rubric
import ru.quavotia.multtv.domain.repositories.EpisodesRepo
import ru.quavotia.multtv.domain.repositories.MoviesRepo
import ru.quavotia.multtv.modules.i18n.ILocalization
import ru.terrakok.cicerone.Router

import timber.log.Timber

/**
 * A selectedRubricId of 0 means the first rubric. Other values are matched against each rubric id
 * string.
 */
class CatalogPresenter(private val uiScheduler: Scheduler, val selectedRubricId: Int = 0) : MvpPresenter<ICatalogView>() {

    @Inject
    lateinit var episodesRepo: EpisodesRepo
    @Inject
    lateinit var moviesRepo: MoviesRepo
    @Inject
    lateinit var router: Router
    @Inject
    lateinit var localization: ILocalization

    /**
     * "newest", "popular" and "by_title" choose a rubric link. Any other value, including the
     * empty default, uses the plain movies link.
     */
    var sort: String = ""
    private var rubricsList = listOf<Rubric>()
    private var movies = listOf<Movie>()
    val rubricMenuItems = mutableListOf<RubricMenuItem>()
    private var langDisposable: Disposable? = null

    override fun onFirstViewAttach() {
        viewState.showLoading()
        // Every language emission re-inits the view and reloads the rubrics, and through them the
        // movies.
        langDisposable = localization.langObservable
            .observeOn(uiScheduler)
            .subscribe {
                viewState.init(it)
                loadRubrics()
            }
    }

    override fun onDestroy() {
        langDisposable?.dispose()
        super.onDestroy()
    }

    fun loadRubrics() {
        moviesRepo.getRubrics()
            .subscribeOn(Schedulers.io())
            .observeOn(uiScheduler)
            .subscribe(
                {
                    rubricsList = it
                    viewState.updateRubrics(rubricsList)
                    viewState.restoreSelectedPosition()
                    loadMovies()
                },
                {
                    viewState.hideLoading()
                    Timber.e(it)
                }
            )
    }

    fun loadMovies() {
        // A missing rubric hides loading and returns. For example, an empty rubric list, or id 7
        // with no rubric "7", requests nothing.
        val rubric = if (selectedRubricId == 0) {
            rubricsList.getOrNull(0)
        } else {
            rubricsList.firstOrNull { it.id == selectedRubricId.toString() } ?: run { viewState.hideLoading(); return }
        } ?: run { viewState.hideLoading(); return }

        val moviesUrl = when (sort) {
            "newest" -> rubric.links.newest
            "popular" -> rubric.links.popular
            "by_title" -> rubric.links.byTitle
            else -> rubric.links.movies
        }
        // Picks the query separator. For example, "/m?r=3" becomes "/m?r=3&page=1&page_size=50",
        // while "/m" gets "?page=1…".
        val requestType = if (moviesUrl.contains("?")) "&" else "?"
        moviesRepo.getMovies("$moviesUrl${requestType}page=1&page_size=50")
            .subscribeOn(Schedulers.io())
            .observeOn(uiScheduler)
            .subscribe(
                {
                    viewState.hideLoading()
                    movies = it.doMap()
                    viewState.updateMoviesList(movies)
                },
                {
                    viewState.hideLoading()
                    Timber.e(it)
                }
            )
    }

    // Movies.

    fun onMovieClicked(item: Movie) {
        router.navigateTo(Screens.MovieDetail(item))
    }

    // Rubrics.

    fun onRubricClicked(item: Rubric) {
        // A rubric with a null id is ignored.
        item.id?.toInt()?.let {
            router.replaceScreen(Screens.Catalog(it))
        }
    }

    /**
     * Returns the position of selectedRubricId in rubricsList, or 0 when the id is 0 or not found.
     * For example, id 5 stored third returns 2.
     */
    fun getSelectedRubricIndex(): Int {
        if (selectedRubricId > 0) {
            val selectedIndex = rubricsList.indexOfFirst { rubric -> rubric.id?.toInt() == selectedRubricId }
            if (selectedIndex >= 0) {
                return selectedIndex
            }
        }
        return 0
    }

    // Navigation.

    fun onBackPressed() {
        router.exit()
    }

}
