/*
 * Describes one playlist choice by title, image URL and item count, with the kind defaulting to
 * ADD.
 */
package ru.quavotia.multtv.app.models

data class PlaylistChooseItem(
    val type: Type = Type.ADD,
    val title: String,
    val imageUrl: String,
    val itemsCount: Int
) {
    enum class Type {
        ADD,
        PLAYLIST,
        DOWNLOADED
    }

}
