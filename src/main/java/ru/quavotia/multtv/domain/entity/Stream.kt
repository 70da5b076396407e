/*
 * Describes one stream by id, title, image and url, each nullable and null by default.
 */
package ru.quavotia.multtv.domain.entity

import com.google.gson.annotations.Expose
import java.io.Serializable

data class Stream(
    @Expose var id: String? = null,
    @Expose var title: String? = null,
    @Expose var imageUrl: String? = null,
    @Expose var url: String? = null
) : Serializable
