/*
 * A Parcelable queue of tracks with a current-position cursor and an extra string. It writes the
 * track count, each track, the index and extra, and the creator must read them back in exactly
 * that order.
 */
package ru.quavotia.multtv.domain.model.player

import android.os.Parcel
import android.os.Parcelable
import ru.quavotia.multtv.domain.entity.Track

/**
 * Список треков для проигрывания
 *
 * @property tracks  Список треков
 * @property currentTrackIndex  Индекс текущего трека
 * @property extra  Доп инфо
 */
data class TrackQueue(
    var tracks : MutableList<Track> = mutableListOf(),
    var currentTrackIndex : Int = 0,
    var extra : String = "",
) : Parcelable {

    /**
     * Null when the index is out of range, e.g. an empty list with index 0, or index 3 with three
     * tracks.
     */
    val currentTrack get() = tracks.getOrNull(currentTrackIndex)

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeInt(tracks.size)
        tracks.forEach {
            // Tracks are written inline without type info and read back through Track.CREATOR.
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(currentTrackIndex)
        parcel.writeString(extra)

    }

    companion object CREATOR : Parcelable.Creator<TrackQueue> {
        override fun createFromParcel(parcel: Parcel): TrackQueue {
            val tracksSize = parcel.readInt()
            val tracks = MutableList(tracksSize) {
                Track.CREATOR.createFromParcel(parcel)
            }
            val position = parcel.readInt()
            // The writer always stores a non-null extra, so the !! holds for parcels written by
            // writeToParcel.
            val extra = parcel.readString()!!
            return TrackQueue(tracks, position, extra)
        }

        override fun newArray(size: Int): Array<TrackQueue?> {
            return arrayOfNulls(size)
        }
    }
}
