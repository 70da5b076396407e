/*
 * Holds one entry of an album row, either a title header or an album. The init block rejects
 * entries missing the value their type needs.
 */
package ru.quavotia.multtv.app.models

import ru.quavotia.multtv.domain.entity.Album

class AlbumsRowItem(
    val type: Type,
    val title: String? = null,
    val subtitle: String? = null,
    val album: Album? = null
) {
    /**
     * The check runs before any use, so a TITLE without title or an ALBUM without album throws
     * IllegalArgumentException.
     */
    init {
        when (type) {
            Type.TITLE -> require(title != null) { "Title must not be null if using TITLE type" }
            Type.ALBUM -> require(album != null) { "Movie must not be null if using ALBUM type" }
            else -> {}
        }
    }

    enum class Type {
        TITLE,
        ALBUM
    }
}
