/*
 * Holds one rubric as read through Gson: optional id, display colors, title and movie items, plus
 * a required Links object of four URL-like strings; both types are Java-serializable.
 */
package ru.quavotia.multtv.domain.entity

import com.google.gson.annotations.Expose
import java.io.Serializable

data class Rubric(
        @Expose val id: String? = null,
        @Expose val color: String? = null,
        @Expose val activeModeColor: String? = null,
        @Expose val activeModeTextColor: String? = null,
        @Expose val textColor: String? = null,
        @Expose val title: String? = null,
        @Expose val items: List<Movie>? = null,
        @Expose val links: Links
) : Serializable {

    /**
     * Each of the four link strings is declared non-null, unlike the rubric's own fields, which
     * all default to null.
     */
    data class Links(
            @Expose val movies: String,
            @Expose val byTitle: String,
            @Expose val newest: String,
            @Expose val popular: String
    ) : Serializable

}
