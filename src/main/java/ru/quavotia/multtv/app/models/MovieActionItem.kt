/*
 * Describes one movie action entry whose kind defaults to ACTION_PLAY_ALL. A Gson instance set to
 * honour Expose writes type and title but skips active.
 */
package ru.quavotia.multtv.app.models

import com.google.gson.annotations.Expose

data class MovieActionItem(
    @Expose var type: Type = Type.ACTION_PLAY_ALL,
    @Expose var title: String,
    var active: Boolean = false
) {
    enum class Type {
        ACTION_PLAY_ALL,
        ACTION_ADD_BOOKMARK,
        ACTION_REMOVE_BOOKMARK,
        ACTION_SORT_ASC,
        ACTION_SORT_DESC
    }
}
