/*
 * Turns the music page payload into a MusicPage. The server's five album lists, keyed section_1
 * through section_5, are read into Data and passed to MusicPage in that order.
 */
package ru.quavotia.multtv.domain.model.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import ru.quavotia.multtv.domain.entity.Album
import ru.quavotia.multtv.domain.entity.MusicPage

class MusicPageResponse : Response<MusicPageResponse.Data>() {

    /**
     * When data is absent, all five sections reach MusicPage as null, not as empty lists.
     */
    fun doMap(): MusicPage {
        return MusicPage(
                data?.section1,
                data?.section2,
                data?.section3,
                data?.section4,
                data?.section5
        )
    }

    data class Data (
        @Expose @SerializedName("section_1") val section1 : List<Album>,
        @Expose @SerializedName("section_2") val section2 : List<Album>,
        @Expose @SerializedName("section_3") val section3 : List<Album>,
        @Expose @SerializedName("section_4") val section4 : List<Album>,
        @Expose @SerializedName("section_5") val section5 : List<Album>
    )
}
