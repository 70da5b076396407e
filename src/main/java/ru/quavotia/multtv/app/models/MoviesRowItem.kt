/*
 * Holds one entry of a movie row, either a title header or a movie, and checks at construction
 * that the matching value is present.
 */
package ru.quavotia.multtv.app.models

import ru.quavotia.multtv.domain.entity.Movie

class MoviesRowItem(
    val type: Type,
    val title: String? = null,
    val subtitle: String? = null,
    val movie: Movie? = null
) {
    init {
        // Only title or movie is checked, and subtitle stays optional for both types.
        when (type) {
            Type.TITLE -> require(title != null) { "Title must not be null if using TITLE type" }
            Type.MOVIE -> require(movie != null) { "Movie must not be null if using MOVIE type" }
        }
    }

    enum class Type {
        TITLE,
        MOVIE
    }
}
