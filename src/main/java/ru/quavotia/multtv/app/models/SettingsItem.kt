/*
 * Describes one settings entry by kind, title and image resource id. All four fields are
 * Expose-marked, and only isActive can change after construction.
 */
package ru.quavotia.multtv.app.models

import com.google.gson.annotations.Expose

class SettingsItem(
    @Expose val type: Type,
    @Expose val title: String,
    @Expose val imageResId: Int,
    @Expose var isActive: Boolean = false
) {
    /**
     * One enum holds every settings kind, and nothing here ties a kind to its title or image.
     */
    enum class Type {
        RUSSIAN,
        ENGLISH,
        SPANISH,
        Q480,
        Q720,
        Q1080,
        ABOUT,
        LICENSE,
        FEEDBACK,
        PROFILE,
        LOGIN,
        LOGOUT
    }
}
