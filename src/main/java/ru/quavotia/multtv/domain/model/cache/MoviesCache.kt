/*
 * Persists movie data in Paper books and exposes most reads and list edits as Rx Single or
 * Completable, whose bodies run only on subscription. The "movies" book holds several key families
 * side by side: paged responses keyed by page, size and flag; url-keyed responses and lists;
 * single movies under their raw id; and the fixed keys "bookmarks", "hidden" and "episodes_count".
 * Rubrics live in their own book. Bookmark and hidden edits read the whole list, change it and
 * write it back deduplicated by id, while episode counts form an id-to-count map.
 */
package ru.quavotia.multtv.domain.model.cache

import io.paperdb.Paper
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleOnSubscribe
import ru.quavotia.multtv.domain.entity.Movie
import ru.quavotia.multtv.domain.entity.Rubric
import ru.quavotia.multtv.domain.model.api.response.MoviesResponse
import ru.quavotia.multtv.utils.extensions.sha512
import java.security.NoSuchAlgorithmException

class MoviesCache {

    fun putMoviesResponse(page: Int, pageSize: Int, response: MoviesResponse, isMadeInRussia: Boolean?): Completable {
        // Example key: page 2, pageSize 20 and isMadeInRussia true give "response_2_20_true"; with
        // null the suffix is dropped, giving "response_2_20".
        return Completable.fromAction { Paper.book("movies").write("response_${page}_${pageSize}${isMadeInRussia?.let { "_$it" } ?: ""}", response) }
    }

    /**
     * Writes synchronously, unlike the paged overload; the key is url.sha512(), the same key
     * putMovies and getMoviesResponse(url) use for that url.
     */
    @Throws(NoSuchAlgorithmException::class)
    fun putMoviesResponse(url: String, response: MoviesResponse) {
        Paper.book("movies").write(url.sha512(), response)
    }

    fun getMoviesResponse(url: String): Single<MoviesResponse> {
        // A missing key yields an empty MoviesResponse() rather than an error.
        return Single.fromCallable { Paper.book("movies").read(url.sha512(), MoviesResponse())!! }
    }
    fun getMoviesResponse(page: Int, pageSize: Int, isMadeInRussia: Boolean?): Single<MoviesResponse> {
        return Single.fromCallable { Paper.book("movies").read("response_${page}_${pageSize}${isMadeInRussia?.let { "_$it" } ?: ""}", MoviesResponse())!! }
    }

    @Throws(NoSuchAlgorithmException::class)
    fun putMovies(url: String, movies: List<Movie>) {
        Paper.book("movies").write(url.sha512(), movies)
    }

    fun putRubrics(rubrics: List<Rubric>) {
        Paper.book("rubrics").write("rubrics", rubrics)
    }

    fun getRubrics(): Single<List<Rubric>> {
        return Single.fromCallable {
            Paper.book("rubrics").read("rubrics", listOf<Rubric>())!!
        }
    }

    fun getMovies(url: String): Single<List<Movie>> {
        return Single.fromCallable { Paper.book("movies").read(url.sha512(), listOf<Movie>())!! }
    }

    /**
     * Stored under the raw id with no prefix, in the same book as the other movie keys.
     */
    fun putMovie(id: String, movie: Movie) {
        Paper.book("movies").write(id, movie)
    }

    /**
     * Unlike the url-keyed reads, an absent id fails with a RuntimeException instead of returning
     * a default.
     */
    fun getMovie(id: String): Single<Movie> {
        return Single.create(SingleOnSubscribe { emitter ->
            if (Paper.book("movies").contains(id)) {
                val movie: Movie = Paper.book("movies").read<Movie>(id)!!
                emitter.onSuccess(movie)
            } else {
                emitter.onError(RuntimeException("cache does not contain movie with id $id"))
            }
        })
    }

    fun addBookmarks(movies: List<Movie>) = Completable.create { emitter ->
        try {
            val bookmarks: MutableList<Movie> = Paper.book("movies").read("bookmarks", mutableListOf<Movie>())!!
            bookmarks.addAll(movies)
            // distinctBy keeps the first element per id, so an already bookmarked movie keeps its
            // stored copy and a newer copy with the same id is dropped.
            Paper.book("movies").write("bookmarks", bookmarks.distinctBy { movie -> movie.id })
            emitter.onComplete()
        } catch (e: Exception) {
            emitter.onError(e)
        }
    }

    fun getBookmarks() = Single.create<List<Movie>> { emitter ->
        val bookmarks: List<Movie> = Paper.book("movies").read("bookmarks", listOf<Movie>())!!
        emitter.onSuccess(bookmarks)
    }

    fun removeBookmarks(movies: List<Movie>) = Completable.create { emitter ->
        try {
            val bookmarks: MutableList<Movie> = Paper.book("movies").read("bookmarks", mutableListOf<Movie>())!!
            // Matching is by id only; ids not in the list are ignored.
            movies.forEach { movie -> bookmarks.removeAll { it.id == movie.id } }
            Paper.book("movies").write("bookmarks", bookmarks.distinctBy { movie -> movie.id })
            emitter.onComplete()
        } catch (e: Exception) {
            emitter.onError(e)
        }
    }

    /**
     * Seeds counts only for movies with both id and episodesCount set and no entry yet; for
     * example, stored {a=3} plus movie a with 5 stays 3.
     */
    fun putEpisodesCountForNew(movies: List<Movie>) = Completable.fromAction {
        val updated = Paper.book("movies").read<MutableMap<String, Int>>("episodes_count", mutableMapOf())!!
        movies.forEach { movie ->
            if (movie.id != null && movie.episodesCount != null && !updated.containsKey(movie.id!!)) {
                movie.episodesCount?.let { updated[movie.id!!] = movie.episodesCount!! }
            }
        }

        Paper.book("movies").write("episodes_count", updated)
    }

    /**
     * Overwrites the stored count for this id; a movie with a null id or count completes without
     * writing.
     */
    fun updateEpisodesCount(movie: Movie) = Completable.create { emitter ->
        if (movie.id != null && movie.episodesCount != null) {
            val updated = Paper.book("movies").read<MutableMap<String, Int>>("episodes_count", mutableMapOf())!!
            updated[movie.id!!] = movie.episodesCount!!
            Paper.book("movies").write("episodes_count", updated)
        }

        emitter.onComplete()
    }

    fun getEpisodesCount(): Single<Map<String, Int>> {
        return Single.fromCallable<Map<String, Int>> { Paper.book("movies").read<MutableMap<String, Int>>("episodes_count", mutableMapOf())!! }
    }

    fun addHidden(movies: List<Movie>) = Completable.create { emitter ->
        try {
            val hidden: MutableList<Movie> = Paper.book("movies").read("hidden", mutableListOf<Movie>())!!
            hidden.addAll(movies)
            Paper.book("movies").write("hidden", hidden.distinctBy { movie -> movie.id })
            emitter.onComplete()
        } catch (e: Exception) {
            emitter.onError(e)
        }
    }

    /**
     * retry(3) resubscribes up to three more times if the read throws, since Single.create turns
     * the exception into onError.
     */
    fun getHidden() = Single.create<List<Movie>> { emitter ->
        val hidden: List<Movie> = Paper.book("movies").read("hidden", listOf<Movie>())!!
        emitter.onSuccess(hidden)
    }.retry(3)

    fun removeHidden(movies: List<Movie>) = Completable.create { emitter ->
        try {
            val hidden: MutableList<Movie> = Paper.book("movies").read("hidden", mutableListOf<Movie>())!!
            movies.forEach { movie -> hidden.removeAll { it.id == movie.id } }
            Paper.book("movies").write("hidden", hidden.distinctBy { movie -> movie.id })
            emitter.onComplete()
        } catch (e: Exception) {
            emitter.onError(e)
        }
    }
}
