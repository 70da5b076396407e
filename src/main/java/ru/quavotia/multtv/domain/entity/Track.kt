/*
 * Holds one track's metadata, which Gson can serialize through its @Expose fields, together with
 * local state such as the saved file path and the bookmark and hidden flags. The private Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them, and CREATOR
 * rebuilds a Track from a parcel through that constructor. As a playlist row item, the class
 * supplies a title, an image URL and a formatted duration.
 */
package ru.quavotia.multtv.domain.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose

import java.io.Serializable

import org.joda.time.Period
import org.joda.time.format.PeriodFormatterBuilder

import ru.quavotia.multtv.app.presenters.views.IPlaylistRowItem

data class Track(
        @Expose var id: String,
        @Expose var title: String? = null,
        @Expose var originalTitle: String? = null,
        @Expose var text: String? = null,
        @Expose var description: String? = null,
        @Expose var fileUrl: String? = null,
        @Expose var number: Int? = null,
        @Expose var lang: String = "rus",
        @Expose var albumTitle: String? = null,
        @Expose var musicAlbumId: String? = null,
        @Expose var albumSquarePosterUrl: String? = null,
        @Expose var is_free: Int? = null,
        @Expose var duration: Long? = null,
        var localPath: String? = null,
        var isBookmarked: Boolean = false,
        var isHidden: Boolean = false
) : Parcelable, Serializable, IPlaylistRowItem {
    /***
     * Flag for pending downloads.
     */
    var isDownloading: Boolean = false
    /**
     * Only an is_free value of exactly 1 counts as free; null, 0 or any other number gives false.
     */
    val isFree: Boolean
        get() = is_free == 1

    /**
     * Each read must match writeToParcel's order, because a single reordered or added field shifts
     * every later read. For number, is_free and duration, the first int is a presence flag, and
     * the value is read only when that flag is nonzero. The !! on id and lang relies on both being
     * written from non-null properties.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if ( parcel.readInt() == 0 ) null else parcel.readInt(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if ( parcel.readInt() == 0) null else parcel.readInt(),
            if ( parcel.readInt() == 0 ) null else parcel.readLong(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt() != 0
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(originalTitle)
        dest.writeString(text)
        dest.writeString(description)
        dest.writeString(fileUrl)
        // Writes flag 1 and then the value, or a lone 0 when the value is null.
        number?.let { dest.writeInt(1); dest.writeInt(it) } ?: dest.writeInt( 0 )
        dest.writeString(lang)
        dest.writeString(albumTitle)
        dest.writeString(musicAlbumId)
        dest.writeString(albumSquarePosterUrl)
        is_free?.let { dest.writeInt(1); dest.writeInt(it) } ?: dest.writeInt( 0 )
        duration?.let { dest.writeInt(1); dest.writeLong(it) } ?: dest.writeInt( 0 )
        dest.writeString(localPath)
        dest.writeInt( if (isBookmarked) 1 else 0 )
        dest.writeInt( if (isHidden) 1 else 0 )
    }

    companion object CREATOR : Parcelable.Creator<Track> {
        override fun createFromParcel(parcel: Parcel): Track {
            return Track(parcel)
        }

        override fun newArray(size: Int): Array<Track?> {
            return arrayOfNulls(size)
        }
    }

    override fun setItemTitle(title: String) {
    }

    val durationString: String
        get() {
            // For example, 3725 seconds normalizes to 1 h 2 min 5 s and prints as "1:02:05". A
            // null, zero or negative duration falls through to the empty string.
            duration?.let {
                if ( it > 0) {
                    return PeriodFormatterBuilder()
                            .appendHours().appendSeparator(":")
                            .printZeroAlways().minimumPrintedDigits(2).appendMinutes()
                            .appendSeparator(":")
                            .printZeroAlways().minimumPrintedDigits(2).appendSeconds()
                            .toFormatter().print(Period.seconds(it.toInt()).normalizedStandard())
                }
            }
            return ""
        }

    override fun getItemTitle(): String {
        // Falls back to the id when the title is null.
        return title ?: "Title: $id"}

    override fun setItemImageUrl(url: String) {
    }

    override fun getItemImageUrl(): String {
        return albumSquarePosterUrl ?: ""}

    fun isDownloaded() : Boolean {
        // Only a non-null localPath counts; the file itself is not checked.
        return localPath != null
    }

    /**
     * These fields and isDownloading are declared in the class body, so data class equals,
     * hashCode and copy ignore them. Parceling does not carry them either, so a rebuilt Track
     * starts at -1, 0 and false.
     */
    var downloadProgress = -1
    var watchedPos: Long = 0
}
