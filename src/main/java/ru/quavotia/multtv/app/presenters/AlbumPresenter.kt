/*
 * Drives the album screen. Once the view attaches, it shows loading. On each language emission it
 * initializes the view, shows the album info and bookmark flag, and loads tracks. Tracks are
 * fetched together with the user's playlists, marked as bookmarked, reversed when needed, and
 * cached in `tracks`. The click handlers filter that cache by subscription before opening the
 * player.
 */
package ru.quavotia.multtv.app.presenters

import android.widget.ImageView

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.zipWith

import javax.inject.Inject

import moxy.MvpPresenter

import ru.quavotia.multtv.app.navigation.NavigationHelper
import ru.quavotia.multtv.app.navigation.Screens
import ru.quavotia.multtv.app.views.IAlbumView
import ru.quavotia.multtv.domain.entity.Album
import ru.quavotia.multtv.domain.entity.Track
import ru.quavotia.multtv.domain.model.image.IImageLoader
import ru.quavotia.multtv.domain.model.player.PlaylistsManager
import ru.quavotia.multtv.domain.repositories.MusicRepo
import ru.quavotia.multtv.modules.i18n.ILocalization
import ru.quavotia.multtv.modules.user.UserSession
import ru.terrakok.cicerone.Router

import timber.log.Timber

class AlbumPresenter(
	private val uiScheduler: Scheduler,
	val album: Album
) : MvpPresenter<IAlbumView>() {
	@Inject lateinit var localization: ILocalization
	@Inject lateinit var router: Router
	@Inject lateinit var navigationHelper: NavigationHelper
	@Inject lateinit var imageLoader: IImageLoader<ImageView>
	@Inject lateinit var musicRepo: MusicRepo
	@Inject lateinit var userSession: UserSession
	@Inject lateinit var playlistsManager: PlaylistsManager

	/**
	 * Copy of the last loaded track list, rebuilt on every load and read by trackClick and
	 * playAllClick.
	 */
	private var tracks = mutableListOf<Track>()
	private var isSortDesc = false
	private var langDisposable: Disposable? = null
	var pageSize = 100
	var page = 1

	override fun onFirstViewAttach() {
		viewState.showLoading()
		// Every language emission re-initializes the view and reloads info, bookmark state and
		// tracks, so a language change refreshes the whole screen; onDestroy disposes this
		// subscription.
		langDisposable = localization.langObservable
			.observeOn(uiScheduler)
			.subscribe {
				viewState.init(it)
				loadAlbumInfo()
				viewState.setBookmarked(album.isBookmarked)
				loadTracks()
			}
	}

	override fun onDestroy() {
		langDisposable?.dispose()
		super.onDestroy()
	}

	private fun loadAlbumInfo() {
		viewState.setAlbumInfo(album)
	}

	private fun loadTracks() {
		album.pageSize = 0
		album.pageSize = 999
		musicRepo.getTracks(album)
			.zipWith(playlistsManager.tracksPlaylists)
			.map {
				// A track counts as bookmarked when it is in any of the playlists
				for (track in it.first.tracks) {
					// For example, with tracks 1 and 2 and one playlist holding item 2, only track
					// 2 ends up with isBookmarked set.
					track.isBookmarked = it.second.any { playlist -> playlist.items.any { playlistItem -> playlistItem.id == track.id } }
				}
				return@map it.first
			}
			.observeOn(uiScheduler)
			.subscribe({
				viewState.hideLoading()
				tracks.clear()
				// Descending order reverses the album's own track list in place before it is
				// copied into `tracks`.
				if (isSortDesc) {
					album.tracks?.reverse()
				}
				album.tracks?.let { tracks.addAll(it) }
				viewState.updateTracksList(tracks)
			}, {
				viewState.hideLoading()
				Timber.e(it)
			})
	}

	fun trackClick(track: Track) {
		// Unsubscribed users may only play free tracks that have a file URL; for tracks [A paid, B
		// free, C free], clicking C opens the player with [B, C] at index 1.
		val tracks = if (!userSession.isSubscribed) this.tracks.filter { it.isFree && it.fileUrl != null } else this.tracks

		// A track missing from the allowed list shows the subscription or login prompt instead of
		// starting playback.
		if (tracks.firstOrNull { it.id == track.id } == null) {
			navigationHelper.showSubscriptionOrLogin()
		}
		else {
			router.navigateTo(
				Screens.AudioPlayer(
					tracks,
					tracks.indexOf(track)
				)
			)
		}
	}

	fun playAllClick() {
		val tracks = if (!userSession.isSubscribed) this.tracks.filter { it.isFree && it.fileUrl != null } else this.tracks
		if (tracks.isNotEmpty()) {
			Timber.d("Start play tracks: $tracks")
			router.navigateTo(Screens.AudioPlayer(tracks, 0))
		} else {
			navigationHelper.showSubscriptionOrLogin()
		}
	}

	fun addBookmarkClick() {
		// Adding a bookmark needs a subscription, while removeBookmarkClick performs no such
		// check.
		if (!userSession.isSubscribed) {
			navigationHelper.showSubscriptionOrLogin()
		} else {
			musicRepo.addBookmarks(listOf(album))
				.observeOn(uiScheduler)
				.subscribe({
					viewState.setBookmarked(true)
				}, { Timber.e(it) })
		}
	}

	fun removeBookmarkClick() {
		musicRepo.removeBookmarks(listOf(album))
			.observeOn(uiScheduler)
			.subscribe({
				viewState.setBookmarked(false)
			}, { Timber.e(it) })
	}

	fun sortClick() {
		// Flips the order, resets paging to the first page and reloads, so the reversal in
		// loadTracks is applied to freshly fetched tracks.
		isSortDesc = !isSortDesc
		page = 1
		viewState.onSortChange(isSortDesc)
		loadTracks()
	}
}
