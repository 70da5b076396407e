/*
 * Unwraps one Movie and throws RuntimeException when the response has no data.
 */
package ru.quavotia.multtv.domain.model.api.response

import ru.quavotia.multtv.domain.entity.Movie

class MovieResponse: Response<Movie>() {

    fun doMap(): Movie {
        return data ?: throw RuntimeException("No data in response")
    }
}
