/*
 * Builds a StreamsPage from the streams payload and never returns null. A missing data object
 * gives an empty page with no banner.
 */
package ru.quavotia.multtv.domain.model.api.response

import com.google.gson.annotations.Expose
import ru.quavotia.multtv.domain.entity.Promoblock
import ru.quavotia.multtv.domain.entity.Stream
import ru.quavotia.multtv.domain.entity.StreamsPage

class StreamsResponse : Response<StreamsResponse.Data>() {

    fun doMap(): StreamsPage {
        return data?.run {
            // If data is present but streamChannels is null, it becomes an empty list; banner
            // stays null when absent.
            StreamsPage(
                    streamChannels ?: emptyList(),
                    banner
            )
        } ?: StreamsPage(emptyList(), null)
    }

    data class Data(
            @Expose
            val streamChannels: List<Stream>? = emptyList(),
            @Expose
            val banner: Promoblock? = null
    )
}
