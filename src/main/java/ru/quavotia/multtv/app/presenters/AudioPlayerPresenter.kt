/*
 * Drives an audio player screen for a list of tracks. It follows playback state from player
 * callbacks, turns remote-control presses into scrubbing, play/pause and menu changes, and pushes
 * the results to the Moxy view state. Data flows from prepareCurrent, which loads settings and a
 * fresh file URL, to the view's prepare, and then back through onPlaybackPrepared and
 * onPlayProgress, which move playbackState from PREPARED to PLAYING. playbackState decides whether
 * scrubbing and progress updates happen, while currentActionsType records which overlay is open
 * and decides what the arrows and back key do. Playlist additions go through PlaylistsManager off
 * the UI thread and report back on uiScheduler.
 */
package ru.quavotia.multtv.app.presenters

import android.widget.ImageView
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.time.ExperimentalTime
import kotlin.time.TimeSource
import moxy.InjectViewState
import moxy.MvpPresenter
import ru.quavotia.multtv.app.navigation.NavigationHelper
import ru.quavotia.multtv.app.views.IAudioPlayerView
import ru.quavotia.multtv.domain.entity.Playlist
import ru.quavotia.multtv.domain.entity.Settings
import ru.quavotia.multtv.domain.entity.Track
import ru.quavotia.multtv.domain.model.image.IImageLoader
import ru.quavotia.multtv.domain.model.player.PlaylistsManager
import ru.quavotia.multtv.domain.repositories.MusicRepo
import ru.quavotia.multtv.domain.repositories.SettingsRepo
import ru.quavotia.multtv.modules.analytics.AnalyticsTracker
import ru.quavotia.multtv.modules.i18n.ILocalization
import ru.quavotia.multtv.modules.user.UserSession
import ru.terrakok.cicerone.Router
import timber.log.Timber

/**
 * Most handlers read the injected lateinit fields, so injection must finish before
 * onFirstViewAttach. curTrackIndex indexes tracks and wraps at both ends through
 * getNextEpisodeIndex and getPrevEpisodeIndex.
 */
@InjectViewState
class AudioPlayerPresenter(val uiScheduler: Scheduler,
                           var tracks: List<Track>,
                           private var curTrackIndex: Int = 0) : MvpPresenter<IAudioPlayerView>() {

    /**
     * PREPARED and PAUSED turn into PLAYING on the next onPlayProgress tick. FORWARDING and
     * BACKWARDING last only while an arrow key is held, and on release they are replaced from
     * playbackStateBackup.
     */
    enum class PlaybackState {
        UNPREPARED, PREPARED, PLAYING, PAUSED, FORWARDING, BACKWARDING
    }

    /**
     * Records which overlay is open. NONE means nothing is shown, so the arrows scrub and back
     * leaves the screen. Each back press steps PLAYLIST_CHOOSE or PLAYLIST_CREATE to CONTROLS, and
     * CONTROLS to NONE.
     */
    enum class ActionsType {
        CONTROLS, PLAYLIST_CHOOSE, PLAYLIST_CREATE, NONE
    }

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var playlistsManager: PlaylistsManager

    /**
     * Filled on the first prepareCurrent, so later tracks reuse it instead of asking settingsRepo
     * again.
     */
    var settings: Settings? = null

    @Inject
    lateinit var userSession: UserSession

    @Inject
    lateinit var settingsRepo: SettingsRepo

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var navigationHelper: NavigationHelper

    @Inject
    lateinit var localization: ILocalization

    @Inject
    lateinit var musicRepo: MusicRepo

    @Inject
    lateinit var imageLoader: IImageLoader<ImageView>

    private var playbackState = PlaybackState.UNPREPARED

    /**
     * Holds PLAYING or PAUSED while scrubbing, so the release handler can restore it.
     */
    private var playbackStateBackup = PlaybackState.UNPREPARED

    @OptIn(ExperimentalTime::class)
    private val timeSource = TimeSource.Monotonic
    /**
     * Set when an arrow press starts. The release handler measures from it to tell a tap (under
     * 300 ms) from a hold.
     */
    @OptIn(ExperimentalTime::class)
    private var pressButtonStartMarkTime = timeSource.markNow()


    /**
     * Ticks every 200 ms while an arrow is held, and each tick moves currentPosition by one
     * hundredth of totalDuration.
     */
    private val forwardObservable = Observable.interval(200, TimeUnit.MILLISECONDS)
    /**
     * Shared by both scrub directions. The release handlers dispose it and act only if it was
     * still live.
     */
    var forwardDisposable: Disposable? = null

    /**
     * When true, the arrows scrub even while an overlay is open, and the controls stay visible
     * after a scrub.
     */
    var isProgressBarSelected = false

    private var currentActionsType = ActionsType.NONE

    /**
     * Checked every 5 seconds. It hides the controls only once playback is PLAYING.
     */
    private val controlsHideObservable = Observable.interval(5, TimeUnit.SECONDS)
    private var controlsHideDisposable: Disposable? = null

    private var langDisposable: Disposable? = null

    /**
     * Both values are in milliseconds, as formatDuration and the 5000 ms steps assume.
     */
    var totalDuration = 0
    var currentPosition = 0

    override fun onFirstViewAttach() {
        // The loading indicator stays until onPlaybackPrepared or onReady hides it.
        viewState.showLoading()

        // Every language change re-inits the view with the new strings. The subscription is
        // disposed in onDestroy.
        langDisposable = localization.langObservable
                .observeOn(uiScheduler)
                .subscribe { s ->
                    viewState.init(s)
                }
    }

    fun onResume() {
        // Pairs with onPause, which pauses and may store watchedPos. Each resume prepares the
        // current track again.
        prepareCurrent()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any running scrub ticks, the controls-hide timer and the language subscription.
        forwardDisposable?.dispose()
        controlsHideDisposable?.dispose()
        langDisposable?.dispose()
    }

    fun onPause() {
        // Reads the track only when curTrackIndex is within tracks.
        if (curTrackIndex <= tracks.size - 1) {
            val matchTrack = tracks[curTrackIndex]
            // A resume point is kept only for tracks with an id and past 5 s. Within the last 30 s
            // it resets to 0 so the track starts over. Example: 200000 of 215000 ms leaves 15000 <
            // 30000, so watchedPos becomes 0. At 60000 of 215000 ms, 60000 is saved.
            if (matchTrack.id.isNotEmpty() && currentPosition > 5000) {
                if (totalDuration - currentPosition < 30000) {
                    matchTrack.watchedPos = 0
                } else {
                    matchTrack.watchedPos = currentPosition.toLong()
                }
            }
        }

        // Pauses on every call, whether or not a position was saved.
        pause()
    }

    /**
     * Formats minutes and leftover seconds, zero-padded. Example: 125000 ms gives 2 minutes and
     * 125 - 120 = 5 seconds, so "02:05".
     */
    private fun formatDuration(duration: Int): String {
        return String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(duration.toLong()),
                TimeUnit.MILLISECONDS.toSeconds(duration.toLong()) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration.toLong())))
    }

    /**
     * Player progress callback. Only PLAYING updates the position and text. The first tick after
     * PREPARED or PAUSED just flips the state to PLAYING. Ticks during FORWARDING or BACKWARDING
     * are ignored, so they cannot overwrite the scrubbed position.
     */
    fun onPlayProgress(progress: Int) {
        when (playbackState) {
            PlaybackState.PLAYING -> {
                currentPosition = progress
                viewState.updateProgress(currentPosition)
                val currentPositionFormatted = formatDuration(currentPosition)
                viewState.setCurrentPositionText(currentPositionFormatted)
            }
            PlaybackState.PREPARED,
            PlaybackState.PAUSED -> playbackState = PlaybackState.PLAYING
            else -> Unit
        }
    }

    fun leftPressed() {
        // The arrows scrub only when no overlay is open or the progress bar is focused. Otherwise
        // a press just shows the controls and restarts their hide timer.
        if (currentActionsType == ActionsType.NONE || isProgressBarSelected) {
            when (playbackState) {
                PlaybackState.PLAYING,
                PlaybackState.PAUSED -> {
                    // Only PLAYING or PAUSED can start a scrub, which also stops a second press
                    // from starting another ticker while BACKWARDING.
                    playbackStateBackup = playbackState
                    playbackState = PlaybackState.BACKWARDING

                    @OptIn(ExperimentalTime::class)
                    pressButtonStartMarkTime = timeSource.markNow()

                    viewState.showProgressBar()

                    // Example: a 300000 ms track moves back 3000 ms per 200 ms tick, which is 15 s
                    // per second held, and stops at 0.
                    forwardObservable
                            .observeOn(uiScheduler)
                            .subscribe(object : Observer<Long> {
                                override fun onSubscribe(d: Disposable) {
                                    forwardDisposable = d
                                }

                                override fun onNext(t: Long) {
                                    if (currentPosition > 0) {
                                        currentPosition = if (currentPosition - totalDuration / 100 > 0) {
                                            currentPosition - totalDuration / 100
                                        } else {
                                            0
                                        }
                                        viewState.updateProgress(currentPosition)
                                    }
                                }

                                override fun onError(e: Throwable) = Unit

                                override fun onComplete() = Unit
                            })
                }
                else -> Unit
            }
        } else {
            showControls()
        }
    }

    fun leftReleased() {
        when (playbackState) {
            PlaybackState.BACKWARDING -> {
                // Restores PLAYING or PAUSED first, so onPlayProgress resumes normal updates.
                playbackState = playbackStateBackup

                @OptIn(ExperimentalTime::class)
                val marksDifference = timeSource.markNow() - pressButtonStartMarkTime

                forwardDisposable?.apply {

                    // The seek happens only when the ticker is still live, so a release with no
                    // matching press changes nothing.
                    if (isDisposed.not()) {
                        dispose()

                        Timber.d("marksDifference.inWholeMilliseconds ${marksDifference.inWholeMilliseconds}")

                        // A tap under 300 ms jumps back a fixed 5 s from wherever the ticks left
                        // the position, clamped at 0. At most one 200 ms tick can have run by
                        // then. A longer hold seeks to the position the ticks reached.
                        if (marksDifference.inWholeMilliseconds < 300) {
                            Timber.d("< 300 minus -5 sec")
                            currentPosition = if (currentPosition - 5000 >= 0) {
                                currentPosition - 5000
                            } else {
                                0
                            }
                            viewState.seekTo(currentPosition)
                        } else {
                            Timber.d("normal left")
                            viewState.seekTo(currentPosition)
                        }

                        // The controls hide right after a scrub unless the progress bar is
                        // focused.
                        if (isProgressBarSelected.not()) {
                            viewState.hideControls()
                        }
                    }
                }
            }
            else -> Unit
        }
    }

    /**
     * Mirrors leftPressed, moving forward, with the same check on open overlays.
     */
    fun rightPressed() {
        if (currentActionsType == ActionsType.NONE || isProgressBarSelected) {
            when (playbackState) {
                PlaybackState.PLAYING,
                PlaybackState.PAUSED -> {
                    playbackStateBackup = playbackState
                    playbackState = PlaybackState.FORWARDING

                    @OptIn(ExperimentalTime::class)
                    pressButtonStartMarkTime = timeSource.markNow()

                    viewState.showProgressBar()

                    forwardObservable
                            .observeOn(uiScheduler)
                            .subscribe(object : Observer<Long> {
                                override fun onSubscribe(d: Disposable) {
                                    forwardDisposable = d
                                }

                                override fun onNext(t: Long) {
                                    // Stops at totalDuration. Example: at 298000 of 300000 ms, one
                                    // more 3000 ms step would pass the end, so the position lands
                                    // on 300000.
                                    if (currentPosition < totalDuration) {
                                        currentPosition = if (currentPosition + totalDuration / 100 < totalDuration) {
                                            currentPosition + totalDuration / 100
                                        } else {
                                            totalDuration
                                        }
                                        viewState.updateProgress(currentPosition)
                                    }
                                }

                                override fun onError(e: Throwable) = Unit

                                override fun onComplete() = Unit
                            })
                }
                else -> Unit
            }
        } else {
            showControls()
        }
    }

    fun rightReleased() {
        when (playbackState) {
            PlaybackState.FORWARDING -> {
                // Restores PLAYING or PAUSED before seeking, as in leftReleased.
                playbackState = playbackStateBackup

                @OptIn(ExperimentalTime::class)
                val marksDifference = timeSource.markNow() - pressButtonStartMarkTime

                forwardDisposable?.apply {

                    if (isDisposed.not()) {
                        dispose()

                        Timber.d("marksDifference.inWholeMilliseconds ${marksDifference.inWholeMilliseconds}")

                        // A tap adds 5 s, capped at totalDuration. Example: 298000 of 300000 ms
                        // seeks to 300000.
                        if (marksDifference.inWholeMilliseconds < 300) {
                            Timber.d("< 300 minus +5 sec")
                            currentPosition = if (currentPosition + 5000 <= totalDuration) {
                                currentPosition + 5000
                            } else {
                                totalDuration
                            }
                            viewState.seekTo(currentPosition)
                        } else {
                            Timber.d("normal right")
                            viewState.seekTo(currentPosition)
                        }

                        if (isProgressBarSelected.not()) {
                            viewState.hideControls()
                        }
                    }
                }
            }
            else -> Unit
        }
    }

    fun centerReleased() {
        showControls()
    }

    /**
     * Called once the player knows the duration. It starts playback and then checks the saved
     * playlists for the current track.
     */
    fun onPlaybackPrepared(duration: Long) {
        playbackState = PlaybackState.PREPARED
        viewState.hideLoading()

        viewState.setTitle("${tracks[curTrackIndex].albumTitle} - ${tracks[curTrackIndex].originalTitle}")

        // The duration arrives as Long milliseconds and is narrowed to Int, the type used for
        // every position here.
        totalDuration = duration.toInt()
        val totalDurationFormatted = formatDuration(totalDuration)
        viewState.setTotalDurationText(totalDurationFormatted)
        viewState.setCurrentPositionText("00:00")

        play()
        viewState.resetPlaybackMenu()

        // Loads on io and reports on uiScheduler. The labelled return stops at the first playlist
        // holding the current track id, so indicateInPlaylist runs at most once.
        musicRepo.getPlaylists()
                .subscribeOn(Schedulers.io())
                .observeOn(uiScheduler)
                .subscribe { t ->
                    for (tracksPlaylist in t) {
                        for (track in tracksPlaylist.items) {
                            if (track.id == tracks[curTrackIndex].id) {
                                viewState.indicateInPlaylist()
                                return@subscribe
                            }
                        }
                    }
                }
    }

    /**
     * Wraps from the last track back to index 0.
     */
    private fun getNextEpisodeIndex(): Int {
        return if (curTrackIndex == tracks.size - 1) {
            0
        } else {
            curTrackIndex + 1
        }
    }

    /**
     * Wraps from the first track to the last. With 4 tracks, index 0 gives 4 - 1 = 3, and index 2
     * gives 1.
     */
    private fun getPrevEpisodeIndex(): Int = (if (curTrackIndex == 0) {
        tracks.size
    } else {
        curTrackIndex
    }) - 1

    /**
     * currentPosition is reset first, so a pause before the new track reports progress saves no
     * stale position.
     */
    private fun playNext() {
        currentPosition = 0
        curTrackIndex = getNextEpisodeIndex()
        prepareCurrent()
    }

    private fun playPrev() {
        currentPosition = 0
        curTrackIndex = getPrevEpisodeIndex()
        prepareCurrent()
    }

    /**
     * Settings come from the cache or, on first use, from settingsRepo. The track is then
     * refetched by id to get a current fileUrl. That URL is written back onto the list's track and
     * passed to the view with the album poster, or with an empty poster when there is none.
     */
    private fun prepareCurrent() {
        val track = tracks[curTrackIndex]

        val settingsObservable = if (settings == null) {
            settingsRepo.getSettings()
        } else {
            Single.just(settings!!)
        }

        settingsObservable.subscribe({ task ->
            if (settings == null) {
                settings = task
            }

            musicRepo.getTrack(track.id)
                    .observeOn(uiScheduler)
                    .subscribe(
                            { updatedTrack ->
                                track.fileUrl = updatedTrack.fileUrl
                                val previewPoster = updatedTrack.albumSquarePosterUrl ?: ""

                                // With no fileUrl, prepare is never called and the loading
                                // indicator stays up.
                                updatedTrack.fileUrl?.let {
                                    viewState.prepare(it, previewPoster)
                                }
                            },
                            { error ->
                                if (Timber.treeCount() > 0)
                                    Timber.e(error, "Failed to update track ${track.id}: ${track.title}")
                            })
        }, { error -> Timber.e(error) })
    }

    /**
     * The end of a track advances to the next one. After the last track it wraps to the first.
     */
    fun onPlayCompleted() {
        playbackState = PlaybackState.UNPREPARED

        playNext()
    }

    fun onPlaybackError(t: Throwable) {
        Timber.e(t)

        // Going back to UNPREPARED disables scrubbing and play/pause until the next
        // onPlaybackPrepared.
        playbackState = PlaybackState.UNPREPARED
    }

    fun onPlaybackPaused() {
        playbackState = PlaybackState.PAUSED
    }

    /**
     * Switches to CONTROLS only from NONE, so an open playlist overlay keeps its type. The 5 s
     * hide timer is restarted on every call.
     */
    fun showControls() {
        if (currentActionsType == ActionsType.NONE) {
            viewState.showControls()
            currentActionsType = ActionsType.CONTROLS
        }

        if (controlsHideDisposable != null && controlsHideDisposable?.isDisposed == false) {
            controlsHideDisposable?.dispose()
        }
        // Ticks every 5 s but hides only when PLAYING. While paused it keeps ticking, so the
        // controls hide on the first tick after playback resumes.
        controlsHideDisposable = controlsHideObservable
                .observeOn(uiScheduler)
                .subscribe {
                    // if user do actions , we don't hide controls
                    // if we see them -> hide after 5 secs
                    if (playbackState == PlaybackState.PLAYING) {
                        viewState.hideControls()
                        controlsHideDisposable?.dispose()
                        currentActionsType = ActionsType.NONE
                    }
                }
    }

    private fun play() {
        viewState.play()
    }

    /**
     * Sets PAUSED at once rather than waiting for onPlaybackPaused, so the next playPressed
     * resumes playback.
     */
    private fun pause() {
        viewState.pause()
        playbackState = PlaybackState.PAUSED
    }

    fun playPrevClick() {
        playPrev()
    }

    fun playNextClick() {
        playNext()
    }

    /**
     * Pauses first, then opens the playlist picker, or the create form when there are no
     * playlists. Users without a subscription are sent to subscription or login instead.
     */
    fun bookmarkPressed() {
        pause()
        if (userSession.isSubscribed) {
            playlistsManager.tracksPlaylists
                    .subscribeOn(Schedulers.io())
                    .observeOn(uiScheduler)
                    .subscribe { playlists ->
                        if (playlists.isEmpty()) {
                            viewState.hideControls()
                            viewState.hidePlaylistChoose()
                            viewState.showPlaylistCreate()
                            currentActionsType = ActionsType.PLAYLIST_CREATE
                        } else {
                            currentActionsType = ActionsType.PLAYLIST_CHOOSE
                            viewState.hideControls()
                            viewState.hidePlaylistCreate()
                            viewState.showPlaylistChoose(playlists)
                        }
                    }
        } else {
            navigationHelper.showSubscriptionOrLogin()
        }
    }

    /**
     * Does nothing in UNPREPARED, in PREPARED and while scrubbing.
     */
    fun playPressed() {
        when (playbackState) {
            PlaybackState.PLAYING -> pause()
            PlaybackState.PAUSED -> play()
            else -> Unit
        }
    }

    fun playlistAddPressed() {
        viewState.hideControls()
        viewState.hidePlaylistChoose()
        viewState.showPlaylistCreate()
        currentActionsType = ActionsType.PLAYLIST_CREATE
    }

    /**
     * Playlists are matched by title. An existing one gets the current track only if no item
     * shares its id. Otherwise a new playlist is made holding the track. Saving is started but not
     * awaited, and the confirmation is formatted with the first language value received.
     */
    fun addCurrentTracksToPlaylist(playlistName: String) {
        playlistsManager.tracksPlaylists
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map { tracksPlaylists ->
                    val existingList = tracksPlaylists.firstOrNull { it.title == playlistName }

                    if (existingList != null) {
                        if (existingList.items
                                        .none { it.id == tracks[curTrackIndex].id }) {

                            existingList.items.add(tracks[curTrackIndex])

                            playlistsManager
                                    .saveTracksPlaylists(listOf(existingList))
                                    .subscribe()
                        }

                        existingList
                    } else {

                        val newList = Playlist<Track>(playlistName)
                        newList.items.add(tracks[curTrackIndex])

                        playlistsManager
                                .saveTracksPlaylists(listOf(newList))
                                .subscribe()

                        newList
                    }
                }
                .subscribe { tracksPlaylist ->
                    localization.langObservable
                            .take(1)
                            .observeOn(uiScheduler)
                            .subscribe { s ->
                                viewState.showMessage(s.added_to_playlist_format.format(tracksPlaylist.title))
                            }
                }


        // The view is updated and the overlays closed right away, before the playlist work above
        // finishes.
        viewState.indicateInPlaylist()

        viewState.hideControls()
        viewState.hidePlaylistCreate()
        viewState.hidePlaylistChoose()
        currentActionsType = ActionsType.NONE
    }

    /**
     * view.play runs without changing playbackState. The state stays PAUSED from bookmarkPressed
     * until the next onPlayProgress flips it to PLAYING.
     */
    fun onPlaylistCreateOk(playlistName: String) {
        addCurrentTracksToPlaylist(playlistName)

        viewState.play()
        viewState.hidePlaylistCreate()
        viewState.hideControls()
        viewState.hidePlaylistChoose()
        currentActionsType = ActionsType.NONE
    }

    /**
     * Back closes one layer at a time. Playlist overlays return to the controls, then the controls
     * close, and with nothing open the player is released and the screen exits.
     */
    fun onBackPressed() {
        when (currentActionsType) {
            ActionsType.NONE -> {
                viewState.release()
                router.exit()
            }
            ActionsType.CONTROLS -> {
                viewState.hidePlaylistChoose()
                viewState.hidePlaylistCreate()
                viewState.hideControls()
                currentActionsType = ActionsType.NONE
            }
            ActionsType.PLAYLIST_CHOOSE -> {
                viewState.hidePlaylistChoose()
                viewState.hidePlaylistCreate()
                viewState.showControls()
                currentActionsType = ActionsType.CONTROLS
            }
            ActionsType.PLAYLIST_CREATE -> {
                viewState.hidePlaylistChoose()
                viewState.hidePlaylistCreate()
                viewState.showControls()
                currentActionsType = ActionsType.CONTROLS
            }
        }
    }

    fun upReleased() {
    }

    fun downReleased() {
    }

    /**
     * The loading indicator follows player buffering until onReady.
     */
    fun onBuffering() {
        viewState.showLoading()
    }

    fun onReady() {
        viewState.hideLoading()
    }
}
