/*
 * Pairs a stream list, empty by default, with an optional Promoblock banner.
 */
package ru.quavotia.multtv.domain.entity

import com.google.gson.annotations.Expose
import java.io.Serializable

data class StreamsPage(
        @Expose var streams: List<Stream> = emptyList(),
        @Expose var banner: Promoblock? = null
) : Serializable
