/*
 * Groups albums into five numbered sections, each nullable and marked @Expose for Gson; a section
 * that is never set stays null rather than becoming an empty list.
 */
package ru.quavotia.multtv.domain.entity

import com.google.gson.annotations.Expose
import java.io.Serializable

data class MusicPage(
        @Expose
        var section1: List<Album>? = null,
        @Expose
        var section2: List<Album>? = null,
        @Expose
        var section3: List<Album>? = null,
        @Expose
        var section4: List<Album>? = null,
        @Expose
        var section5: List<Album>? = null) : Serializable
