/*
 * Titled list of playlist row items that derives a cover image from them.
 */
package ru.quavotia.multtv.domain.entity

import java.io.Serializable

import ru.quavotia.multtv.app.presenters.views.IPlaylistRowItem

data class Playlist<ItemType : IPlaylistRowItem>(
    var title: String,
    var items: MutableList<ItemType> = mutableListOf()
) : Serializable {

    /**
     * Recomputed on each read from the last non-blank image URL, e.g. [null, "a", " "] gives "a";
     * otherwise "".
     */
    val playlistImage: String get() =
        when {
            items.size > 0 -> {
                items
                    .mapNotNull { it.getItemImageUrl() }
                    .filter { it.isNotBlank() }
                    .let {
                        if (it.isNotEmpty()) it.last() else ""
                    }
            }
            else -> ""
        }
}
