/*
 * Extension functions that wrap each domain entity in its row-item type and swap the adapter's
 * whole content through replaceAll. That means a notification is always posted, and an empty input
 * list leaves the row empty.
 */
@file:JvmName("TVListRowAdapterKt")

package ru.quavotia.multtv.app.adapters

import ru.quavotia.multtv.app.models.AlbumsRowItem
import ru.quavotia.multtv.app.models.MoviesRowItem
import ru.quavotia.multtv.app.models.ThemesRowItem
import ru.quavotia.multtv.domain.entity.Album
import ru.quavotia.multtv.domain.entity.Movie
import ru.quavotia.multtv.domain.entity.Theme

/**
 * Each Movie becomes a MOVIE-typed MoviesRowItem, and input order is kept.
 */
fun TVListRowAdapter.replaceWithMovies(dataList: List<Movie>) {
    val newItems = dataList.map { MoviesRowItem(MoviesRowItem.Type.MOVIE, movie = it) }
    this.replaceAll(newItems)
}

fun TVListRowAdapter.replaceWithThemes(dataList: List<Theme>) {
    val newItems = dataList.map { ThemesRowItem(ThemesRowItem.Type.THEME, theme = it) }
    this.replaceAll(newItems)
}

fun TVListRowAdapter.replaceWithAlbums(dataList: List<Album>) {
    val newItems = dataList.map { AlbumsRowItem(AlbumsRowItem.Type.ALBUM, album = it) }
    this.replaceAll(newItems)
}
