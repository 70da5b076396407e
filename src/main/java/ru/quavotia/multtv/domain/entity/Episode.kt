/*
 * Holds one episode as returned by the service: @Expose constructor fields are filled from and
 * written to JSON by Gson, while the body's plain fields keep local state such as bookmarks,
 * downloads and watch position. The download state is derived in a chain: localPath gives
 * localUrl, and a non-null localUrl makes isDownloaded true. As a playlist row item it supplies a
 * title and image URL, and its setters ignore any value.
 */
package ru.quavotia.multtv.domain.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

import org.joda.time.Period
import org.joda.time.format.PeriodFormatterBuilder

import ru.quavotia.multtv.app.presenters.views.IPlaylistRowItem

data class Episode(
        @Expose
        var id: String,

        @Expose
        var title: String? = null,

        @Expose
        var originalTitle: String? = null,

        @Expose
        var thumbnailUrl: String? = null,

        @Expose
        var fileUrl: String? = null,

        @Expose
        var number: Int? = null,

        @Expose
        var lang: String = "rus",

        @Expose
        var movieTitle: String? = null,

        @Expose
        var movieId: String? = null,

        @Expose
        var is_free: Int? = null,

        @Expose
        var duration: Long? = null,

        @Expose
        var qualities: Qualities? = null,

        /* true for trailers */
        val isTrailer: Boolean = false //not exposed, so Gson doesn't write it to json
) : Serializable, IPlaylistRowItem {
    var isBookmarked: Boolean = false
    var isHidden: Boolean = false

    /**
     * True only when is_free is exactly 1; null, 0 or any other number give false.
     */
    val isFree: Boolean
        get() = is_free == 1

    var isDownloading: Boolean = false

    /**
     * Starts at -1 rather than 0.
     */
    var downloadProgress: Int = -1

    /**
     * Setting this makes localUrl non-null and therefore isDownloaded true; localDir plays no part
     * in either getter.
     */
    var localPath: String? = null
    var localDir: String? = null

    var watchedPos: Long = 0

    // formats the duration (in seconds) as mm:ss, or h:mm:ss from one hour, empty when unknown or not positive
    fun getDurationString(): String =
        duration?.takeIf { it > 0 }?.let {
            // Hours print only when non-zero, so 3725 seconds normalizes to 1h 2m 5s and prints
            // "1:02:05", while 125 prints "02:05".
            PeriodFormatterBuilder()
                    .printZeroNever()
                    .appendHours()
                    .appendSuffix(":")
                    .printZeroAlways()
                    .minimumPrintedDigits(2)
                    .appendMinutes()
                    .appendSeparator(":")
                    .printZeroAlways()
                    .minimumPrintedDigits(2)
                    .appendSeconds()
                    .toFormatter()
                    .print(Period.seconds(it.toInt()).normalizedStandard())
        } ?: ""

    val localUrl: String?
        get() {
            return localPath?.let {
                "http://127.0.0.1:4242${it}"
            }
        }

    /**
     * Reflects only localPath, not isDownloading or downloadProgress.
     */
    val isDownloaded: Boolean
        get() = localUrl != null

    /**
     * A null title falls back to "Title: " followed by the id.
     */
    override fun getItemTitle(): String = title ?: "Title: $id"

    override fun getItemImageUrl(): String = thumbnailUrl ?: ""

    override fun setItemTitle(value: String) {
        //won't implement
    }

    override fun setItemImageUrl(value: String) {
        //won't implement
    }

    data class Qualities(
            @Expose
            @SerializedName("360p")
            var q360: Long? = null,
            @Expose
            @SerializedName("480p")
            var q480: Long? = null,
            @Expose
            @SerializedName("720p")
            var q720: Long? = null,
            @Expose
            @SerializedName("1080p")
            var q1080: Long? = null
    ) : Serializable
}
