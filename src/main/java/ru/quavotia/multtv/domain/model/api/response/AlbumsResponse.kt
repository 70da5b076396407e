/*
 * Unwraps the album list; null data maps to an empty list.
 */
package ru.quavotia.multtv.domain.model.api.response

import ru.quavotia.multtv.domain.entity.Album

class AlbumsResponse: Response<List<Album>>() {
    fun doMap(): List<Album> {
        return data ?: emptyList()
    }
}
