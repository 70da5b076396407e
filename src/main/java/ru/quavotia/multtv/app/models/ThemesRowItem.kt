/*
 * Holds one entry of a theme row, either a title header or a theme. The init block rejects entries
 * missing the value their type needs.
 */
package ru.quavotia.multtv.app.models

import ru.quavotia.multtv.domain.entity.Theme

class ThemesRowItem(
    val type: Type,
    val title: String? = null,
    val subtitle: String? = null,
    val theme: Theme? = null
) {
    /**
     * The check runs at construction, so a TITLE without title or a THEME without theme throws
     * IllegalArgumentException.
     */
    init {
        when (type) {
            Type.TITLE -> require(title != null) { "Title must not be null if using TITLE type" }
            Type.THEME -> require(theme != null) { "Theme must not be null if using THEME type" }
            else -> {}
        }
    }

    enum class Type {
        TITLE,
        THEME
    }
}
