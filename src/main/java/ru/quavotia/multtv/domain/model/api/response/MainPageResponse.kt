/*
 * Maps the main page payload's ten content rows into a MainPage, passing each list through without
 * copying or filtering.
 */
package ru.quavotia.multtv.domain.model.api.response

import com.google.gson.annotations.Expose

import ru.quavotia.multtv.domain.entity.Album
import ru.quavotia.multtv.domain.entity.MainPage
import ru.quavotia.multtv.domain.entity.Movie
import ru.quavotia.multtv.domain.entity.Theme

class MainPageResponse: Response<MainPageResponse.Data>() {

    fun doMap(): MainPage {
        // The arguments are positional, so their order must match MainPage's constructor. When
        // data is null, every argument is null, so MainPage gets ten nulls rather than empty
        // lists.
        return MainPage(
            data?.recomendedMovies,
            data?.newThemes,
            data?.newMovies,
            data?.foreignMovies,
            data?.editorial,
            data?.hispanic,
            data?.audio,
            data?.row7,
            data?.row8,
            data?.row9
        )
    }

    /**
     * Under Gson's default naming, each field name, including the spelling of recomendedMovies, is
     * the JSON key it reads. Note that audio holds Album items and newThemes holds Theme items,
     * while the other rows hold Movie items.
     */
    data class Data(
        @Expose
        val recomendedMovies: List<Movie>,
        @Expose
        val newThemes: List<Theme>,
        @Expose
        val newMovies: List<Movie>,
        @Expose
        val foreignMovies: List<Movie>,
        @Expose
        val editorial: List<Movie>,
        @Expose
        val hispanic: List<Movie>,
        @Expose
        val audio: List<Album>,
        @Expose
        val row7: List<Movie>,
        @Expose
        val row8: List<Movie>,
        @Expose
        val row9: List<Movie>
    )
}
