/*
 * Answers search-suggestion queries from outside the app with movies from the app's own
 * repository. onCreate builds a Dagger component from the context and injects the repository and
 * user session. query then matches the URI, takes the first selection argument as the search text
 * and runs a blocking repository search. The results become a MatrixCursor whose columns use the
 * suggest_ column names. Insert, update and delete always throw, and getType returns null.
 */
package ru.quavotia.multtv.app.providers

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri

import javax.inject.Inject

import ru.quavotia.multtv.di.ContentProviderComponent
import ru.quavotia.multtv.di.DaggerContentProviderComponent
import ru.quavotia.multtv.domain.entity.Movie
import ru.quavotia.multtv.domain.repositories.MoviesRepo
import ru.quavotia.multtv.modules.user.UserSession

import timber.log.Timber

class MovieContentProvider : ContentProvider() {
    @Inject
    lateinit var moviesRepo: MoviesRepo

    @Inject
    lateinit var userSession: UserSession

    private lateinit var cpComponent: ContentProviderComponent
    /**
     * Built when the instance is constructed, so it is ready before onCreate runs.
     */
    private val uriMatcher: UriMatcher = buildUriMatcher()


    override fun onCreate(): Boolean {
        // With no context nothing is injected, and a later query would fail on the uninitialised
        // lateinit fields; onCreate still returns true either way.
        context?.let {
            cpComponent = DaggerContentProviderComponent.builder()
                .context(it)
                .build()
            cpComponent.inject(this)
            // The result is ignored and errors are only logged, so a failed touch does not stop
            // the provider from starting.
            userSession.sendTouch().subscribe({}, { Timber.e(it) })
        }
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        // The treeCount check skips building the log strings when no Timber tree is planted.
        if (Timber.treeCount() > 0) Timber.d("selectionArgs count ${selectionArgs?.size}")
        if (Timber.treeCount() > 0) Timber.d("selectionArgs 0 ${selectionArgs?.getOrNull(0)}")

        return when (uriMatcher.match(uri)) {
            SEARCH_SUGGEST -> {
                // A null or empty selectionArgs leaves the let block unrun, so the query returns
                // null. The path segment matched by the wildcard URI is never read.
                selectionArgs?.firstOrNull()?.let {
                    // The comparison ignores case, so "Prime Provider" is caught as well.
                    if (it.lowercase() == "prime provider") {
                        return null // no results for the "prime provider" query
                    }
                    if (Timber.treeCount() > 0) Timber.d("search query $it")

                    getCursorFromList(requestMovies(it))
                }
            }

            else -> null
        }
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        throw UnsupportedOperationException("Requested operation not supported")
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        throw UnsupportedOperationException("Requested operation not supported")
    }

    override fun update(
        uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?
    ): Int {
        throw UnsupportedOperationException("Requested operation not supported")
    }

    private fun requestMovies(query: String): List<Movie> {
        // Runs on the caller's thread and returns only once the repository has answered.
        val result = moviesRepo.syncSearch(query)
        return result

    }

    private fun getCursorFromList(movies: List<Movie>): Cursor? {
        // Empty results give null instead of an empty cursor, the same as an unmatched URI.
        if (movies.isEmpty()) return null

        val cursor = MatrixCursor(
            arrayOf(
                KEY_ID,
                KEY_NAME,
                KEY_ICON,
                KEY_PRODUCTION_YEAR, //must be int or long
                KEY_COLUMN_DURATION, //must be int or long
                KEY_DATA_TYPE
            )
        )
        for (movie in movies) {
            // Values are placed by column name. Every row gets the same production year, a
            // duration of 0 and the content type "movie".
            cursor.newRow()
                .add(KEY_ID, movie.id)
                .add(KEY_NAME, movie.title)
                .add(KEY_ICON, movie.thumbnailUrl)
                .add(KEY_PRODUCTION_YEAR, 2023)
                .add(KEY_COLUMN_DURATION, 0)
                .add(KEY_DATA_TYPE, "movie")
        }
        return cursor
    }

    companion object {
        /**
         * Only URIs with this authority can match; any other makes query return null.
         */
        private const val multAuthority = "ru.quavotia.multtv"
        private const val SEARCH_SUGGEST = 1
        private const val KEY_NAME = "suggest_text_1"
        private const val KEY_ICON = "suggest_result_card_image"
        private const val KEY_PRODUCTION_YEAR = "suggest_production_year"
        private const val KEY_COLUMN_DURATION = "suggest_duration"
        private const val KEY_DATA_TYPE = "suggest_content_type"
        private const val KEY_ID = "suggest_intent_data_id"

        private fun buildUriMatcher(): UriMatcher {
            return UriMatcher(UriMatcher.NO_MATCH).apply {
                addURI(multAuthority, "search/search_suggest_query", SEARCH_SUGGEST)
                // The wildcard accepts exactly one extra path segment after the base path, and
                // both forms lead to the same code.
                addURI(multAuthority, "search/search_suggest_query/*", SEARCH_SUGGEST)

            }
        }
    }
}
