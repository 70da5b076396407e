/*
 * Holds six strings, each marked @Expose for Gson, in one Serializable value object.
 */
package ru.quavotia.multtv.domain.entity

import com.google.gson.annotations.Expose
import java.io.Serializable

data class Links(
    @Expose val episodes: String,
    @Expose val tracks: String,
    @Expose val byPublishedDate: String,
    @Expose val newest: String,
    @Expose val search: String,
    @Expose val similar: String
) : Serializable
