/*
 * Groups the main page rows: lists of Movie, Theme and Album values, each marked @Expose for Gson,
 * in one Serializable object.
 */
package ru.quavotia.multtv.domain.entity

import com.google.gson.annotations.Expose
import java.io.Serializable

/**
 * Each list defaults to null rather than empty, so readers must check every row before use. Being
 * var, rows can be assigned after construction.
 */
data class MainPage(@Expose var recommendedMovies: List<Movie>? = null,
                    @Expose var newThemes: List<Theme>? = null,
                    @Expose var newMovies: List<Movie>? = null,
                    @Expose var foreignMovies: List<Movie>? = null,
                    @Expose var editorial: List<Movie>? = null,
                    @Expose var hispanic: List<Movie>? = null,
                    @Expose var audio: List<Album>? = null,
                    @Expose var row7: List<Movie>? = null,
                    @Expose var row8: List<Movie>? = null,
                    @Expose var row9: List<Movie>? = null) : Serializable
