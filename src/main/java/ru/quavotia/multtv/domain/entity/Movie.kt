/*
 * Models a title with nullable fields marked @Expose for Gson, plus local state in the body that
 * carries no @Expose; it is Serializable.
 */
package ru.quavotia.multtv.domain.entity

import com.google.gson.annotations.Expose
import java.io.Serializable

data class Movie(
        @Expose
        var id: String? = null,
        @Expose
        var title: String? = null,
        @Expose
        var thumbnailUrl: String? = null,
        @Expose
        var episodesCount: Int? = null,
        @Expose
        var bannerUrl: String? = null,
        @Expose
        var links: Links? = null,
        @Expose
        var lang: String = "rus",
        @Expose
        var trailerUrl: String? = null,
        @Expose
        var description: String? = null,
        @Expose
        var madeInRussia: Int? = null,
        @Expose
        var trailerImageUrl: String? = null,
        @Expose
        var year: Int? = null,
        @Expose
        var duration: String? = null) : Serializable {

    /**
     * Stored earlier episode count that episodesCount is compared against.
     */
    var oldEpisodesCount: Int? = null
    var isBookmarked = false
    var isDownloading = false
    var isHidden = false

    val newEpisodesCount: Int
        get() {
            // If either count is missing the result is 0; otherwise 12 current and 10 old give 2,
            // and a larger old count gives a negative number.
            if (oldEpisodesCount == null || episodesCount == null) {
                return 0
            }
            return episodesCount!! - oldEpisodesCount!!
        }

    /**
     * Only 1 counts as true; null or any other number gives false.
     */
    val isMadeInRussia: Boolean
        get() = madeInRussia == 1
}
