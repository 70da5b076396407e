/*
 * Unwraps a single Album; doMap throws RuntimeException when the response has no data.
 */
package ru.quavotia.multtv.domain.model.api.response

import ru.quavotia.multtv.domain.entity.Album

class AlbumResponse: Response<Album>() {
    fun doMap(): Album {
        return data ?: throw RuntimeException("No data in response")
    }
}
