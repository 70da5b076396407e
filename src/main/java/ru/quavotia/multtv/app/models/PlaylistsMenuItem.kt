/*
 * Describes a playlists menu entry by kind, title and image resource. All fields are
 * Expose-marked, and the kind defaults to MENU_CANCEL.
 */
package ru.quavotia.multtv.app.models

import com.google.gson.annotations.Expose

data class PlaylistsMenuItem(
    @Expose var type: Type = Type.MENU_CANCEL,
    @Expose val title: String,
    @Expose val imageResId: Int
) {
    enum class Type {
        MENU_DELETE,
        MENU_SELECT_ALL,
        MENU_CANCEL

    }

}
