package ru.quavotia.multtv.domain.model.tv

import io.reactivex.rxjava3.core.Completable

import ru.quavotia.multtv.domain.entity.Movie
import ru.quavotia.multtv.domain.entity.Theme

/**
 * The app's channels on the TV home screen. An update given no list loads the programs itself.
 */
interface IChannelManager {
	fun initialize(): Completable

	fun updateRecommended(movies: List<Movie>? = null): Completable

	fun updateNew(movies: List<Movie>? = null): Completable

	fun updateFavorites(movies: List<Movie>? = null): Completable

	fun updateThemes(themes: List<Theme>? = null): Completable
}
