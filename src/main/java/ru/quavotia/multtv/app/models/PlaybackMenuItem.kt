/*
 * Describes a playback menu button by kind and image resource id. Both fields are Expose-marked,
 * and the kind defaults to MENU_PLAY.
 */
package ru.quavotia.multtv.app.models

import com.google.gson.annotations.Expose

data class PlaybackMenuItem(
    @Expose var type: Type = Type.MENU_PLAY,
    @Expose val imageResId: Int
) {
    enum class Type {
        MENU_BACKWARD,
        MENU_FORWARD,
        MENU_BOOKMARK,
        MENU_PLAY,
        MENU_PAUSE
    }
}
