package ru.quavotia.multtv.domain.entity

import android.os.Parcelable
import com.google.gson.annotations.Expose
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * Альбом
 */
@Parcelize
data class Album(
    /**
     * Идентификатор
     */
    @Expose var id: String? = null,

    /**
     * Название
     */
    @Expose var title: String? = null,

    /**
     * Текст
     */
    @Expose var text: String? = null,

    /**
     * Превью
     */
    @Expose var squarePosterUrl: String? = null,

    /**
     * Ссылки
     */
    @Expose var links: Links? = null,

    /**
     * Номер текущей страницы
     */
    var currentPage: Int = 1,

    /**
     * Размер страницы
     */
    var pageSize: Int = 50,

    /**
     * Текущий индекс трека
     */
    var currentTrackIndex: Int = 0,

    /**
     * Треки
     */
    private var tracksF: MutableList<Track>? = null,
    
    /**
     * Добавлена в избранное
     */
    var isBookmarked: Boolean = false

) : Parcelable, Serializable {
    /** Creates the track list lazily on first access. */
    val tracks: MutableList<Track>
        get() {
            // A null list, including the constructor default, is replaced once; later reads return
            // that same instance.
            if (tracksF == null) {
                tracksF = mutableListOf()
            }
            // The stored list itself is returned, so tracks added through it stay in this album.
            return tracksF!!
        }
}
