/*
 * Holds one entry of a track row, either a title header or a track. The init block rejects entries
 * missing the value their type needs.
 */
package ru.quavotia.multtv.app.models

import ru.quavotia.multtv.domain.entity.Track

class TracksRowItem(
    val type: Type,
    val title: String? = null,
    val subtitle: String? = null,
    val track: Track? = null
) {
    /**
     * The check runs at construction, so a TITLE without title or a TRACK without track throws
     * IllegalArgumentException.
     */
    init {
        when (type) {
            Type.TITLE -> require(title != null) { "Title must not be null if using TITLE type" }
            Type.TRACK -> require(track != null) { "Track must not be null if using TRACK type" }
            else -> {}
        }
    }

    enum class Type {
        TITLE,
        TRACK
    }
}
