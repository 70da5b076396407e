/*
 * Publishes the app's four preview channels on the Android TV home screen through the TV provider,
 * and keeps each channel's id, name, path and program list in a Paper book so they survive
 * restarts. initialize takes the first localization emission and, for every channel, either
 * rewrites the stored provider row or inserts a new one, then persists it. The update methods
 * replace a channel's preview programs. They delete each program recorded in the stored channel,
 * insert one program per movie or theme, record the returned ids and write the channel back.
 * Updates depend on initialize having stored the channels; otherwise they return an error
 * Completable.
 */
package ru.quavotia.multtv.domain.model.tv

import android.content.ContentUris
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

import androidx.tvprovider.media.tv.Channel
import androidx.tvprovider.media.tv.ChannelLogoUtils
import androidx.tvprovider.media.tv.PreviewProgram
import androidx.tvprovider.media.tv.TvContractCompat

import io.paperdb.Paper
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.zipWith

import ru.quavotia.multtv.R
import ru.quavotia.multtv.domain.entity.Movie
import ru.quavotia.multtv.domain.entity.MultChannel
import ru.quavotia.multtv.domain.entity.MultProgram
import ru.quavotia.multtv.domain.entity.Theme
import ru.quavotia.multtv.domain.repositories.MainPageRepo
import ru.quavotia.multtv.domain.repositories.MoviesRepo
import ru.quavotia.multtv.domain.repositories.ThemesRepo
import ru.quavotia.multtv.modules.i18n.ILocalization
import ru.quavotia.multtv.modules.i18n.StringHolder

class TvChannelManagerImpl(
		val context: Context,
		val localization: ILocalization,
		val mainPageRepo: MainPageRepo,
		val moviesRepo: MoviesRepo,
		val themesRepo: ThemesRepo) : IChannelManager {

	companion object {
		const val BOOK_NAME = "channels"
		const val INTENT_URI_BASE = "channel://mult/"
		const val RECOMMENDED_CHANNEL_KEY = "recommended"
		const val NEW_CHANNEL_KEY = "new"
		const val THEMES_CHANNEL_KEY = "themes"
		const val FAVORITES_CHANNEL_KEY = "favorites"
	}

	/**
	 * Loaded once at construction; null until an init method has created and saved that channel.
	 */
	private var recommendedChannel: MultChannel? = Paper.book(BOOK_NAME).read(RECOMMENDED_CHANNEL_KEY)
	private var newChannel: MultChannel? = Paper.book(BOOK_NAME).read(NEW_CHANNEL_KEY)
	private var themesChannel: MultChannel? = Paper.book(BOOK_NAME).read(THEMES_CHANNEL_KEY)
	private var favoritesChannel: MultChannel? = Paper.book(BOOK_NAME).read(FAVORITES_CHANNEL_KEY)

	/**
	 * Only the first language emission is used, so a later language change needs another
	 * initialize call to rename the channels. The four init steps run synchronously inside map, on
	 * whatever thread subscribes.
	 */
	override fun initialize(): Completable = localization.langObservable.firstOrError().map { strings ->
		initRecommendedChannel(strings)
		initNewChannel(strings)
		initFavoritesChannel(strings)
		initThemesChannel(strings)
	}.ignoreElement()

	private fun initRecommendedChannel(stringHolder: StringHolder) {
		val logo = BitmapFactory.decodeResource(context.resources, R.drawable.logo)
		// An existing channel keeps its provider id and is rewritten in place; only when nothing
		// is stored is a new row inserted.
		recommendedChannel?.apply {
			updateChannel(this, stringHolder.tv_channel_recommended, RECOMMENDED_CHANNEL_KEY, logo)
		} ?: run {
			recommendedChannel = createChannel(stringHolder.tv_channel_recommended, RECOMMENDED_CHANNEL_KEY, logo)?.apply {
				// Of the four channels, only the recommended one is passed to
				// requestChannelBrowsable when it is first created.
				TvContractCompat.requestChannelBrowsable(context, this.id)
			}
		}
		// If createChannel returned null because the provider insert failed, the !! throws, and
		// the exception inside map turns initialize into an error.
		Paper.book(BOOK_NAME).write(RECOMMENDED_CHANNEL_KEY, recommendedChannel!!)
	}

	private fun initNewChannel(stringHolder: StringHolder) {
		val logo = BitmapFactory.decodeResource(context.resources, R.drawable.logo)
		newChannel?.apply {
			updateChannel(this, stringHolder.tv_channel_new, NEW_CHANNEL_KEY, logo)
		} ?: run {
			newChannel = createChannel(stringHolder.tv_channel_new, NEW_CHANNEL_KEY, logo)
		}
		Paper.book(BOOK_NAME).write(NEW_CHANNEL_KEY, newChannel!!)
	}

	private fun initFavoritesChannel(stringHolder: StringHolder) {
		val logo = BitmapFactory.decodeResource(context.resources, R.drawable.logo)
		favoritesChannel?.apply {
			updateChannel(this, stringHolder.tv_channel_favorites, FAVORITES_CHANNEL_KEY, logo)
		} ?: run {
			favoritesChannel = createChannel(stringHolder.tv_channel_favorites, FAVORITES_CHANNEL_KEY, logo)
		}
		Paper.book(BOOK_NAME).write(FAVORITES_CHANNEL_KEY, favoritesChannel!!)
	}

	private fun initThemesChannel(stringHolder: StringHolder) {
		val logo = BitmapFactory.decodeResource(context.resources, R.drawable.logo)
		themesChannel?.apply {
			updateChannel(this, stringHolder.tv_channel_themes, THEMES_CHANNEL_KEY, logo)
		} ?: run {
			themesChannel = createChannel(stringHolder.tv_channel_themes, THEMES_CHANNEL_KEY, logo)
		}
		Paper.book(BOOK_NAME).write(THEMES_CHANNEL_KEY, themesChannel!!)
	}

	/**
	 * Returns null when the provider insert yields no URI; otherwise the channel id is parsed from
	 * the returned content URI and used to store the logo.
	 */
	private fun createChannel(name: String, uriPath: String, logo: Bitmap): MultChannel? {
		val builder = Channel.Builder().setType(TvContractCompat.Channels.TYPE_PREVIEW)
				.setDisplayName(name)
				.setAppLinkIntentUri(Uri.parse("$INTENT_URI_BASE$uriPath"))

		var channel: MultChannel? = null
		val channelUri = context.contentResolver.insert(TvContractCompat.Channels.CONTENT_URI, builder.build().toContentValues())
		if (channelUri != null) {
			val channelId = ContentUris.parseId(channelUri)
			ChannelLogoUtils.storeChannelLogo(context, channelId, logo)
			channel = MultChannel(channelId, name, uriPath)
		}
		return channel
	}

	/**
	 * Mutates the passed MultChannel in place; persisting it to Paper is left to the caller.
	 */
	private fun updateChannel(channel: MultChannel, name: String, uriPath: String, logo: Bitmap) {
		val builder = Channel.Builder().setType(TvContractCompat.Channels.TYPE_PREVIEW)
				.setDisplayName(name)
				.setAppLinkIntentUri(Uri.parse("$INTENT_URI_BASE$uriPath"))
		context.contentResolver.update(TvContractCompat.buildChannelUri(channel.id), builder.build().toContentValues(), null,null)
		ChannelLogoUtils.storeChannelLogo(context, channel.id, logo)
		channel.name = name
		channel.uriPath = uriPath
	}

	/**
	 * Old programs are deleted first so repeated updates do not pile up duplicates on the home
	 * screen. disKey picks the Paper key that receives the updated channel.
	 */
	private fun updateChannelProgramsMovies(channel: MultChannel, programs: List<Movie>, disKey: String) {
		for (program in channel.programs) {
			context.contentResolver.delete(TvContractCompat.buildPreviewProgramUri(program.id), null, null)
		}
		channel.programs.clear()
		programs.forEach {
			val builder = PreviewProgram.Builder().setChannelId(channel.id)
					.setType(TvContractCompat.PreviewProgramColumns.TYPE_TV_SERIES)
					.setTitle(it.title)
					.setPosterArtUri(Uri.parse(it.thumbnailUrl))
					.setPosterArtAspectRatio(TvContractCompat.PreviewProgramColumns.ASPECT_RATIO_MOVIE_POSTER)
					.setIntentUri(Uri.parse("$INTENT_URI_BASE" + "movie/${it.id}"))

			val programUri = context.contentResolver.insert(TvContractCompat.PreviewPrograms.CONTENT_URI, builder.build().toContentValues())
			if (programUri != null) {
				val programId = ContentUris.parseId(programUri)
				// A program whose insert returns no URI is skipped, so channel.programs can end up
				// shorter than the input list; missing titles or thumbnails are stored as empty
				// strings.
				channel.programs.add(MultProgram(programId, it.title.orEmpty(), "movie/${it.id}", it.thumbnailUrl.orEmpty()))
			}
		}
		// Persisting after every refresh keeps the stored program ids in step with the provider,
		// so the next refresh can delete exactly these rows.
		Paper.book(BOOK_NAME).write(disKey, channel)
	}

	private fun updateChannelProgramsThemes(channel: MultChannel, programs: List<Theme>, disKey: String) {
		for (program in channel.programs) {
			context.contentResolver.delete(TvContractCompat.buildPreviewProgramUri(program.id), null, null)
		}
		channel.programs.clear()
		programs.forEach {
			val builder = PreviewProgram.Builder().setChannelId(channel.id)
					.setType(TvContractCompat.PreviewProgramColumns.TYPE_TV_SERIES)
					.setTitle(it.title)
					.setPosterArtUri(Uri.parse(it.thumbnailUrl))
					.setPosterArtAspectRatio(TvContractCompat.PreviewProgramColumns.ASPECT_RATIO_MOVIE_POSTER)
					.setIntentUri(Uri.parse("$INTENT_URI_BASE" + "theme/${it.id}"))

			val programUri = context.contentResolver.insert(TvContractCompat.PreviewPrograms.CONTENT_URI, builder.build().toContentValues())
			if (programUri != null) {
				val programId = ContentUris.parseId(programUri)
				channel.programs.add(MultProgram(programId, it.title.orEmpty(), "theme/${it.id}", it.thumbnailUrl.orEmpty()))
			}
		}
		Paper.book(BOOK_NAME).write(disKey, channel)
	}

	override fun updateRecommended(movies: List<Movie>?): Completable {
		// Falls back to the Paper copy if the field is still null, so a channel saved by another
		// instance is picked up.
		recommendedChannel = recommendedChannel ?: Paper.book(BOOK_NAME).read(RECOMMENDED_CHANNEL_KEY)
		return recommendedChannel?.let { channel ->
			(movies?.let { Single.just(it) } ?: mainPageRepo.getMainPage().map { it.recommendedMovies!! }).map {
				updateChannelProgramsMovies(channel, it, RECOMMENDED_CHANNEL_KEY)
			}.ignoreElement()
		} ?: Completable.error(RuntimeException("recommended channel missing"))
	}

	override fun updateNew(movies: List<Movie>?): Completable {
		newChannel = newChannel ?: Paper.book(BOOK_NAME).read(NEW_CHANNEL_KEY)
		return newChannel?.let { channel ->
			(movies?.let { Single.just(it) } ?: mainPageRepo.getMainPage().map { it.newMovies!! }).map {
				updateChannelProgramsMovies(channel, it, NEW_CHANNEL_KEY)
			}.ignoreElement()
		} ?: Completable.error(RuntimeException("new channel missing"))
	}

	override fun updateFavorites(movies: List<Movie>?): Completable {
		favoritesChannel = favoritesChannel ?: Paper.book(BOOK_NAME).read(FAVORITES_CHANNEL_KEY)
		return favoritesChannel?.let { channel ->
			// bookmarks without the movies the user has hidden
			(movies?.let { Single.just(it) } ?: moviesRepo.getBookmarks().zipWith(moviesRepo.getHidden()).map {
				// Keeps a bookmark only if no hidden entry shares its id, e.g. bookmarks 1, 2 and
				// 3 with hidden 2 leave 1 and 3.
				it.first.filter { boo -> it.second.none { hid -> hid.id == boo.id } }
			}).map {
				updateChannelProgramsMovies(channel, it, FAVORITES_CHANNEL_KEY)
			}.ignoreElement()
		} ?: Completable.error(RuntimeException("favorites channel missing"))
	}

	override fun updateThemes(themes: List<Theme>?): Completable {
		themesChannel = themesChannel ?: Paper.book(BOOK_NAME).read(THEMES_CHANNEL_KEY)
		return themesChannel?.let { channel ->
			(themes?.let { Single.just(it) } ?: themesRepo.getThemes(0 , 20).map { it.doMap() }).map {
				updateChannelProgramsThemes(channel, it, THEMES_CHANNEL_KEY)
			}.ignoreElement()
		} ?: Completable.error(RuntimeException("themes channel missing"))
	}
}
