/*
 * Describes a theme with title, banner and thumbnail urls, description, episode count and Links,
 * every field nullable and null by default.
 */
package ru.quavotia.multtv.domain.entity

import com.google.gson.annotations.Expose
import java.io.Serializable

data class Theme(
    @Expose var id: String? = null,
    @Expose var title: String? = null,
    @Expose var bannerUrl: String? = null,
    @Expose var thumbnailUrl: String? = null,
    @Expose var description: String? = null,
    @Expose var episodesCount: Int? = null,
    @Expose var links: Links? = null
) : Serializable
