/*
 * Unwraps the movie list, returning an empty list when data is null.
 */
package ru.quavotia.multtv.domain.model.api.response

import ru.quavotia.multtv.domain.entity.Movie

class MoviesResponse: Response<List<Movie>>() {

    fun doMap(): List<Movie> {
        return data ?: emptyList()
    }
}
