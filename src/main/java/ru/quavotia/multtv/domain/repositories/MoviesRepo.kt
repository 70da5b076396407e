/*
 * Movie repository that picks a source per request: each read first asks networkStatus whether the
 * device is online, then either calls the api and writes the result into the cache, or reads the
 * same data back from the cache. Network work is subscribed on the io scheduler, and responses are
 * mapped on the computation scheduler. Bookmarks and hidden movies use only the cache. The Sort
 * annotation limits the sort argument to the listed constants at source level.
 */
package ru.quavotia.multtv.domain.repositories

import androidx.annotation.StringDef
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.annotation.AnnotationRetention
import ru.quavotia.multtv.domain.entity.Movie
import ru.quavotia.multtv.domain.entity.Rubric
import ru.quavotia.multtv.domain.model.api.IDataSource
import ru.quavotia.multtv.domain.model.api.response.MoviesResponse
import ru.quavotia.multtv.domain.model.cache.MoviesCache
import ru.quavotia.multtv.utils.network.INetworkStatus

class MoviesRepo(
    val networkStatus: INetworkStatus,
    val api: IDataSource,
    val cache: MoviesCache
) {

    companion object {
        const val SORT_NEWEST = "newest"
        const val SORT_POPULAR = "popular"
        const val SORT_DEFAULT = ""
        const val SORT_ALPHABETICAL = "by_title"
        const val SORT_SHOW_HIDDEN = "show_hidden"
        @Retention(AnnotationRetention.SOURCE)
        @StringDef(SORT_SHOW_HIDDEN, SORT_ALPHABETICAL, SORT_DEFAULT, SORT_NEWEST, SORT_POPULAR)
        annotation class Sort
    }

    fun getMovies(
        page: Int = 0,
        pageSize: Int = 999,
        isMadeInRussia: Boolean? = null,
        @Sort sort: String = SORT_DEFAULT
    ): Single<MoviesResponse> {
        return networkStatus.isOnline().flatMap { isOnline ->
            if (isOnline) {
                // Example: with SORT_ALPHABETICAL the api receives s as an empty value, sortBy
                // "title" and sortOrder "asc"; any other sort value is passed through unchanged,
                // with both sortBy and sortOrder null.
                var s = sort
                var sortBy: String? = null
                var sortOrder: String? = null
                // Alphabetical order is requested via explicit sort field and direction
                if (s == SORT_ALPHABETICAL) {
                    s = ""
                    sortBy = "title"
                    sortOrder = "asc"
                }
                api.getMovies(s, page, pageSize, isMadeInRussia, sortBy, sortOrder)
                    .observeOn(Schedulers.computation())
                    .map { response ->
                        cache.putMoviesResponse(page, pageSize, response, isMadeInRussia).subscribe()
                        // Both cache writes are subscribed here rather than chained, so their
                        // results and errors are not part of the returned Single.
                        cache.putEpisodesCountForNew(response.doMap()).subscribe()
                        response
                    }
            } else {
                // The offline lookup uses page, pageSize and isMadeInRussia only, so the sort
                // argument has no effect when offline.
                cache.getMoviesResponse(page, pageSize, isMadeInRussia)
            }
        }.subscribeOn(Schedulers.io())
    }

    /**
     * The update is started immediately and its outcome is not returned to the caller.
     */
    fun resetEpisodesCount(movie: Movie) {
        cache.updateEpisodesCount(movie).subscribe()
    }

    fun getEpisodesCount() = cache.getEpisodesCount()

    /**
     * Same online/offline split as the paged overload, but the cache entry is keyed by the full
     * url.
     */
    fun getMovies(url: String): Single<MoviesResponse> {
        return networkStatus.isOnline().flatMap { isOnline ->
            if (isOnline) {
                api.getMovies(url)
                    .observeOn(Schedulers.computation())
                    .map { response ->
                        cache.putMoviesResponse(url, response)
                        response
                    }
            } else {
                cache.getMoviesResponse(url)
            }
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Offline, the rubrics come from whatever the last online call stored through putRubrics.
     */
    fun getRubrics(): Single<List<Rubric>> {
        return networkStatus.isOnline().flatMap { isOnline ->
            if (isOnline) {
                api.getRubrics()
                    .observeOn(Schedulers.computation())
                    .map { response ->
                        val r = response.doMap()
                        cache.putRubrics(r)
                        r
                    }
            } else {
                cache.getRubrics()
            }
        }.subscribeOn(Schedulers.io())
    }

    fun getMovie(id: String): Single<Movie> {
        return networkStatus.isOnline().flatMap { isOnline ->
            if (isOnline) {
                api.getMovie(id)
                    .observeOn(Schedulers.computation())
                    .map { response ->
                        val movie = response.doMap()
                        cache.putMovie(id, movie)
                        response.doMap()
                    }
            } else {
                cache.getMovie(id)
            }
        }.subscribeOn(Schedulers.io())
    }

    /**
     * The isBookmarked flag is set on the caller's Movie objects at call time, before and
     * regardless of whether the returned Completable is subscribed.
     */
    fun addBookmarks(movies: List<Movie>): Completable {
        movies.forEach {
            it.isBookmarked = true
        }
        return cache.addBookmarks(movies).subscribeOn(Schedulers.io())
    }

    fun getBookmarks(): Single<List<Movie>> = cache.getBookmarks().subscribeOn(Schedulers.io())

    fun removeBookmarks(movies: List<Movie>): Completable {
        return cache.removeBookmarks(movies).subscribeOn(Schedulers.io())
    }

    /**
     * Sets isHidden eagerly like addBookmarks. Unlike addBookmarks, no subscribeOn is applied, so
     * the subscriber's scheduler decides where the cache work runs.
     */
    fun addHidden(movies: List<Movie>): Completable {
        movies.forEach {
            it.isHidden = true
        }
        return cache.addHidden(movies)
    }

    fun getHidden(): Single<List<Movie>> = cache.getHidden().subscribeOn(Schedulers.io())

    fun removeHidden(movies: List<Movie>): Completable {
        return cache.removeHidden(movies)
    }

    /**
     * Offline, this emits an empty list and does not consult the cache.
     */
    fun search(query: String): Single<List<Movie>> =
        networkStatus.isOnline()
            .flatMap { isOnline ->
                if (isOnline)
                    api.searchMovies(query)
                        .map { it.doMap() }
                else
                    Single.just(listOf())}
            .subscribeOn(Schedulers.io())

    /**
     * Blocks the calling thread, skips the connectivity check, and rethrows any api error from
     * blockingGet.
     */
    fun syncSearch(query: String): List<Movie> =
        api.searchMovies(query)
            .map { it.doMap() }
            .blockingGet()

    /**
     * Keeps only movies from the first page of up to 999 popular movies whose title exactly equals
     * one of titles. Results follow popularity order: with titles [A, B] and a response ordered B,
     * C, A, the result is [B, A]. A title repeated in titles does not repeat its movie in the
     * result.
     */
    fun getMovies(titles: List<String>): Single<List<Movie>> =
        getMovies(0,999, sort = SORT_POPULAR)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map{ response ->
                val resList = mutableListOf<Movie>()
                response.doMap().forEach {
                    if (it.title in titles)
                        resList.add(it)
                }
                resList
            }
}
