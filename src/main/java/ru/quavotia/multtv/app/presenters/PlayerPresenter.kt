/*
 * Drives a video player screen as a Moxy presenter over IPlayerView. It tracks which entry of
 * `episodes` is current and asks the view to prepare either a local URL or a URL fetched from
 * EpisodesRepo. Player callbacks (prepared, progress, paused, completed, error) move a
 * PlaybackState machine. Left/right presses start a 200 ms ticker that moves the shared
 * `currentPosition`, and the matching release seeks the view there. `currentActionsType` records
 * which overlay is open and decides what back, left and right do; watch positions are written to
 * history on pause and removed when an episode completes.
 */
package ru.quavotia.multtv.app.presenters

import android.os.Handler
import android.os.Looper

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

import moxy.MvpPresenter

import ru.quavotia.multtv.app.navigation.NavigationHelper
import ru.quavotia.multtv.app.views.IPlayerView
import ru.quavotia.multtv.domain.entity.Episode
import ru.quavotia.multtv.domain.entity.Playlist
import ru.quavotia.multtv.domain.entity.Settings
import ru.quavotia.multtv.domain.model.player.PlaylistsManager
import ru.quavotia.multtv.domain.repositories.EpisodesRepo
import ru.quavotia.multtv.domain.repositories.SettingsRepo
import ru.quavotia.multtv.modules.analytics.AnalyticsTracker
import ru.quavotia.multtv.modules.i18n.ILocalization
import ru.quavotia.multtv.modules.i18n.StringHolder
import ru.quavotia.multtv.modules.user.UserSession
import ru.terrakok.cicerone.Router

import timber.log.Timber

class PlayerPresenter constructor(
        val uiScheduler: Scheduler,
        var episodes: List<Episode>,
        private var curEpisodeIndex: Int = 0
) : MvpPresenter<IPlayerView>() {

    /**
     * Caches the first settings loaded by prepareCurrent, so later episodes skip settingsRepo.
     */
    var settings: Settings? = null

    /**
     * Milliseconds, as formatDuration reads it; progress ticks, scrubbing, seeks and the history
     * save all share this value.
     */
    var currentPosition = 0
    /**
     * Milliseconds, set in onPlaybackPrepared; while it is 0 every scrub step is 0.
     */
    var totalDuration = 0
    /**
     * While true, left/right scrub even with an overlay open, and releasing them leaves the
     * controls visible.
     */
    var isProgressBarSelected = false

    /**
     * Holds the ticker subscription for whichever direction is being held; both release handlers
     * dispose it.
     */
    var forwardDisposable: Disposable? = null

    private var playbackState = PlaybackState.UNPREPARED
    /**
     * The state before a scrub started, restored by leftReleased/rightReleased.
     */
    private var playbackStateBackup = PlaybackState.UNPREPARED

    @OptIn(ExperimentalTime::class)
    private val timeSource = TimeSource.Monotonic
    /**
     * Press start time; the release handlers use it to tell a tap under 300 ms from a hold.
     */
    @OptIn(ExperimentalTime::class)
    private var pressButtonStartMarkTime : TimeSource.Monotonic.ValueTimeMark = timeSource.markNow()

    /**
     * A cold interval, so each subscribe starts its own timer on RxJava's default computation
     * scheduler; the first tick comes 200 ms after the press.
     */
    private val forwardObservable: Observable<Long> = Observable.interval(200, TimeUnit.MILLISECONDS)

    private var currentActionsType = ActionsType.NONE

    private var controlsHideDisposable: Disposable? = null

    /**
     * Keeps firing every 5 s until disposed, not just once.
     */
    private val controlsHideObservable = Observable.interval(5, TimeUnit.SECONDS)

    private var langDisposable: Disposable? = null

    @Inject
    lateinit var settingsRepo: SettingsRepo

    @Inject
    lateinit var episodesRepo: EpisodesRepo

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var userSession: UserSession

    @Inject
    lateinit var playlistsManager: PlaylistsManager

    @Inject
    lateinit var navigationHelper: NavigationHelper

    @Inject
    lateinit var localization: ILocalization

    /**
     * Each language emission re-inits the view with the new StringHolder; the subscription lives
     * until onDestroy.
     */
    override fun onFirstViewAttach() {
        viewState.showLoading()
        langDisposable = localization.langObservable.observeOn(uiScheduler).subscribe {
            viewState.init(it)
        }
    }

    override fun onDestroy() {
        langDisposable?.dispose()
        controlsHideDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * Re-prepares the current episode; the seek is delayed 500 ms on the main looper and is not
     * cancelled if the screen goes away first.
     */
    fun onResume() {
        prepareCurrent()
        if (currentPosition > 0) {
            Handler(Looper.getMainLooper()).postDelayed({
                viewState.seekTo(currentPosition)
            }, 500)
        }
    }

    /**
     * Saving before pause() stores the last position reported while playing.
     */
    fun onPause() {
        saveEpisodeWatchPosition()
        pause()
    }

    /**
     * Saves only for a non-empty id and more than 5 s watched. Within 30 s of the end the position
     * is reset to 0, e.g. total 600000, position 580000 leaves 20000 < 30000, so watchedPos
     * becomes 0. Only the upper bound of the index is checked.
     */
    fun saveEpisodeWatchPosition() {
        if (curEpisodeIndex <= episodes.size-1) {
            val currentEpisode = episodes[curEpisodeIndex]
            if (currentEpisode.id.isNotEmpty() && currentPosition > 5000) {
                if (totalDuration-currentPosition < 30000) {
                    currentEpisode.watchedPos = 0
                } else {
                    currentEpisode.watchedPos = currentPosition.toLong()
                }

                episodesRepo.addToHistory(currentEpisode, localization.currentLang.code)
                if (Timber.treeCount() > 0) Timber.d("watchedPos ${this.currentPosition} saved")
            } else {
                if (Timber.treeCount() > 0) Timber.d("watchedPos not saved, < 5sec")
            }
        } else {
            if (Timber.treeCount() > 0) Timber.d("watchedPos not saved, bad index")
        }
    }

    /**
     * Called on completion so a finished episode is not offered for resume.
     */
    fun removeCurrentEpisodeFromHistory() {
        if (Timber.treeCount() > 0) Timber.d("PlayerPresenter -> removeCurrentEpisodeFromHistory")
        if (curEpisodeIndex <= episodes.size-1) {
            val currentEpisode = episodes[curEpisodeIndex]
            episodesRepo.removeFromHistory(currentEpisode, localization.currentLang.code)
            if (Timber.treeCount() > 0) Timber.d("-> current episode removed.")
        }
    }

    /**
     * Example: 125000 ms gives 2 minutes and 125 − 120 = 5 seconds, so "02:05". Minutes are not
     * capped at 59: 3700000 ms gives "61:40".
     */
    private fun formatDuration(duration: Int): String {
        return String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(duration.toLong()),
                TimeUnit.MILLISECONDS.toSeconds(duration.toLong()) - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(duration.toLong()))
        )
    }

    /**
     * Only PLAYING records the position. The first tick after PAUSED or PREPARED just switches to
     * PLAYING and drops that tick. Ticks during FORWARDING/BACKWARDING are ignored, so they don't
     * overwrite the scrubbed position.
     */
    fun onPlayProgress(currentPosition: Int) {
        when (playbackState) {
            PlaybackState.PLAYING -> {
                this.currentPosition = currentPosition
                viewState.updateProgress(currentPosition)
                viewState.setCurrentPositionText(formatDuration(currentPosition))
            }
            PlaybackState.PAUSED, PlaybackState.PREPARED -> {
                playbackState = PlaybackState.PLAYING
            }
            else -> {
            }
        }
    }

    @OptIn(ExperimentalTime::class)
    fun leftPressed() {
        // With an overlay open and the progress bar not selected, the press only shows the
        // controls or restarts their hide timer. Otherwise scrubbing starts, but only from PLAYING
        // or PAUSED.
        if (currentActionsType != ActionsType.NONE && !isProgressBarSelected) {
            showControls()
        } else {
            when (playbackState) {
                PlaybackState.PLAYING, PlaybackState.PAUSED -> {
                    playbackStateBackup = playbackState
                    playbackState = PlaybackState.BACKWARDING
                    pressButtonStartMarkTime = timeSource.markNow()
                    viewState.showProgressBar()

                    forwardObservable.observeOn(uiScheduler).subscribe(object : Observer<Long> {
                        override fun onSubscribe(d: Disposable) {
                            forwardDisposable = d
                        }

                        override fun onNext(t: Long) {
                            if (currentPosition > 0) {
                                // Each tick moves back 1% of the total, clamped at 0. For 600000
                                // ms that is 6000 per 200 ms, or 30 s of video per second held.
                                // Integer division makes the step 0 for totals under 100 ms.
                                currentPosition = if ((currentPosition-(totalDuration / 100)) > 0)
                                    currentPosition-(totalDuration / 100)
                                else
                                    0
                                viewState.updateProgress(currentPosition)
                                if (Timber.treeCount() > 0) Timber.d("leftPressed currentPosition: $currentPosition")
                            }
                        }

                        override fun onError(e: Throwable) {
                        }

                        override fun onComplete() {
                        }

                    })

                }
                else -> {
                }
            }
        }
    }

    /**
     * The release acts only once per scrub, because it checks the disposable is still live before
     * disposing it.
     */
    @OptIn(ExperimentalTime::class)
    fun leftReleased() {
        when (playbackState) {
            PlaybackState.BACKWARDING -> {
                playbackState = playbackStateBackup
                val marksDifference = timeSource.markNow() - pressButtonStartMarkTime
                forwardDisposable?.let { disposable ->
                    if (!disposable.isDisposed) {
                        disposable.dispose()
                        if (Timber.treeCount() > 0) Timber.d("marksDifference.inWholeMilliseconds ${marksDifference.inWholeMilliseconds}")
                        // A tap jumps 5 s back from wherever the ticker left the position. A 250
                        // ms tap has already had one tick, so on a 600000 ms video it moves 6000 +
                        // 5000 back.
                        if (marksDifference.inWholeMilliseconds < 300) {
                            if (Timber.treeCount() > 0) Timber.d("< 300 minus -5 sec")
                            currentPosition = if ((currentPosition - 5000) >= 0)
                                currentPosition - 5000
                            else
                                0
                            viewState.seekTo(currentPosition)
                        } else {
                            if (Timber.treeCount() > 0) Timber.d("normal left")
                            viewState.seekTo(currentPosition)
                        }
                        // With the progress bar selected the controls stay up, so the user can
                        // scrub again.
                        if (!isProgressBarSelected) {
                            viewState.hideControls()
                        }
                    }
                }
            }
            else -> {
            }
        }
    }

    @OptIn(ExperimentalTime::class)
    fun rightPressed() {
        // Same overlay rule as leftPressed: an open overlay without the progress bar selected only
        // refreshes the controls.
        if (currentActionsType != ActionsType.NONE && !isProgressBarSelected) {
            showControls()
        } else {
            when (playbackState) {
                PlaybackState.PLAYING, PlaybackState.PAUSED -> {
                    playbackStateBackup = playbackState
                    playbackState = PlaybackState.FORWARDING
                    pressButtonStartMarkTime = timeSource.markNow()
                    viewState.showProgressBar()

                    forwardObservable.observeOn(uiScheduler).subscribe(object : Observer<Long> {
                        override fun onSubscribe(d: Disposable) {
                            forwardDisposable = d
                        }

                        override fun onNext(t: Long) {
                            if (currentPosition < totalDuration) {
                                // Steps forward 1% of the total per tick, clamped to
                                // totalDuration.
                                currentPosition = if ((currentPosition + (totalDuration / 100)) < totalDuration)
                                    currentPosition + (totalDuration / 100)
                                else
                                    totalDuration
                                viewState.updateProgress(currentPosition)
                            }
                        }

                        override fun onError(e: Throwable) {
                        }

                        override fun onComplete() {
                        }

                    })
                }
                else -> {
                }
            }
        }
    }

    /**
     * Mirrors leftReleased: restores the prior state, stops the ticker and seeks.
     */
    @OptIn(ExperimentalTime::class)
    fun rightReleased() {
        when (playbackState) {
            PlaybackState.FORWARDING -> {
                playbackState = playbackStateBackup
                val marksDifference = timeSource.markNow() - pressButtonStartMarkTime
                forwardDisposable?.let { disposable ->
                    if (!disposable.isDisposed) {
                        disposable.dispose()
                        if (Timber.treeCount() > 0) Timber.d("marksDifference.inWholeMilliseconds ${marksDifference.inWholeMilliseconds}")
                        // A short tap adds 5 s, never past totalDuration; a longer hold seeks to
                        // the scrubbed position.
                        if (marksDifference.inWholeMilliseconds < 300) {
                            if (Timber.treeCount() > 0) Timber.d("< 300 minus +5 sec")
                            currentPosition = if ((currentPosition + 5000) <= totalDuration)
                                currentPosition + 5000
                            else
                                totalDuration
                            viewState.seekTo(currentPosition)
                        } else {
                            if (Timber.treeCount() > 0) Timber.d("normal right")
                            viewState.seekTo(currentPosition)
                        }
                        if (!isProgressBarSelected) {
                            viewState.hideControls()
                        }
                    }
                }
            }
            else -> {
            }
        }
    }

    fun upReleased() {

    }

    fun downReleased() {
    }

    /**
     * Also restarts the 5 s auto-hide timer, even when the controls are already visible.
     */
    fun centerReleased() {
        showControls()
    }

    /**
     * Converts the Long duration to Int milliseconds and starts playback. It then scans every
     * playlist for the current episode's id and marks it as in a playlist if found. That
     * subscription is not kept, so it is not disposed with the presenter.
     */
    fun onPlaybackPrepared(duration: Long) {
        playbackState = PlaybackState.PREPARED
        viewState.hideLoading()
        viewState.setTitle("${episodes[curEpisodeIndex].movieTitle} - ${episodes[curEpisodeIndex].originalTitle}")

        totalDuration = duration.toInt()
        viewState.setTotalDurationText(formatDuration(totalDuration))
        viewState.setCurrentPositionText("00:00")
        viewState.play()
        viewState.resetPlaybackMenu()
        episodesRepo.getPlaylists()
                .subscribeOn(Schedulers.io())
                .observeOn(uiScheduler)
                .subscribe { playlists ->
                    var found = false
                    for (playlist in playlists) {
                        val episode = playlist.items.find { it.id == episodes[curEpisodeIndex].id }
                        if (episode != null) {
                            found = true
                            break
                        }
                    }
                    if (found) {
                        viewState.indicateInPlaylist()
                    }
                }
    }

    /**
     * Wraps to the first entry: with 3 episodes, index 2 becomes 0.
     */
    private fun getNextEpisodeIndex() = if (curEpisodeIndex == episodes.size - 1) 0 else curEpisodeIndex + 1

    /**
     * Wraps to the last entry: with 3 episodes, index 0 gives 3 − 1 = 2, and index 1 gives 0.
     */
    private fun getPrevEpisodeIndex() = (if (curEpisodeIndex == 0) episodes.size else curEpisodeIndex) - 1

    private fun playNext() {
        // The reset keeps onResume from seeking the new episode to the old position.
        currentPosition = 0
        curEpisodeIndex = getNextEpisodeIndex()
        prepareCurrent()
    }

    private fun playPrev() {
        currentPosition = 0
        curEpisodeIndex = getPrevEpisodeIndex()
        prepareCurrent()
    }

    /**
     * Prefers `localUrl`; otherwise it asks for the episode at the quality from settings.
     */
    private fun prepareCurrent() {
        val currentEpisode = episodes[curEpisodeIndex]
        currentEpisode.localUrl?.let {
            viewState.prepare(it)
        } ?: run {
            val maybeSettings = if (settings == null) {
                settingsRepo.getSettings()
            } else {
                Single.just(settings!!)
            }

            maybeSettings
                    .subscribe({ settings: Settings ->
                        if (this@PlayerPresenter.settings == null) {
                            this@PlayerPresenter.settings = settings
                        }

                        // Quality is "" for AUTO, or the quality id plus "p", e.g. id 720 gives
                        // "720p".
                        val quality = if (settings.viewQuality == Settings.Quality.AUTO) {
                            ""
                        } else {
                            "${settings.viewQuality.id}p"
                        }

                        // The settings Single has no observeOn, so this block runs on whatever
                        // thread the settings emit on; only the episode result is moved to
                        // uiScheduler.
                        episodesRepo
                                .getEpisode(currentEpisode.id, quality)
                                .observeOn(uiScheduler)
                                .subscribe({ episode: Episode ->
                                    currentEpisode.fileUrl = episode.fileUrl
                                    // The identity check skips prepare when the user has moved to
                                    // another episode before the response came back; the fetched
                                    // URL is still written onto the old episode object.
                                    if (episodes[curEpisodeIndex] === currentEpisode) {
                                        currentEpisode.fileUrl?.let { viewState.prepare(it) }
                                    }
                                }, { throwable ->
                                    if (Timber.treeCount() > 0) Timber.e(throwable, "Failed to update episode ${currentEpisode.id}: ${currentEpisode.title}")
                                })
                    }, { throwable ->
                        if (Timber.treeCount() > 0) Timber.e(throwable, "Failed to get settings")
                    })
        }
    }

    /**
     * Clears history for the finished episode, then moves to the next one, wrapping to the first.
     */
    fun onPlayCompleted() {
        removeCurrentEpisodeFromHistory()
        playbackState = PlaybackState.UNPREPARED
        playNext()
    }

    fun onPlaybackError(t: Throwable) {
        Timber.e(t)
        // With UNPREPARED, progress ticks and left/right are ignored until onPlaybackPrepared runs
        // again.
        playbackState = PlaybackState.UNPREPARED
    }

    fun onPlaybackPaused() {
        playbackState = PlaybackState.PAUSED
    }

    /**
     * Shows the controls only when no overlay is open, but every call restarts the 5 s timer. The
     * timer hides the controls and resets to NONE only while PLAYING; when paused it keeps firing
     * every 5 s until playback resumes.
     */
    fun showControls() {
        if (currentActionsType == ActionsType.NONE) {
            viewState.showControls()
            currentActionsType = ActionsType.CONTROLS
        }
        controlsHideDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        controlsHideDisposable = controlsHideObservable.observeOn(uiScheduler).subscribe {
            if (playbackState == PlaybackState.PLAYING) {
                viewState.hideControls()
                controlsHideDisposable?.dispose()
                currentActionsType = ActionsType.NONE
            }
        }
    }

    /**
     * Does not change playbackState; the next onPlayProgress tick switches it to PLAYING.
     */
    private fun play() {
        viewState.play()
    }

    /**
     * Sets PAUSED right away rather than waiting for onPlaybackPaused.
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
     * Always pauses first. Subscribed users get the create dialog when they have no playlists and
     * the chooser otherwise; anyone else is sent to subscription or login.
     */
    fun bookmarkPressed() {
        pause()

        if (userSession.isSubscribed) {
            playlistsManager.episodesPlaylists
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
     * Has no effect while unprepared, prepared or scrubbing.
     */
    fun playPressed() {
        when (playbackState) {
            PlaybackState.PLAYING -> {
                pause()
            }
            PlaybackState.PAUSED -> {
                play()
            }
            else -> {
            }
        }
    }

    fun playlistAddPressed() {
        viewState.hideControls()
        viewState.hidePlaylistChoose()
        viewState.showPlaylistCreate()
        currentActionsType = ActionsType.PLAYLIST_CREATE
    }

    /**
     * Matches playlists by exact title. If the episode's id is missing, the episode is added and
     * only that playlist is saved; if no playlist has the title, a new one is created and saved.
     * The lookup and save run on the io scheduler, and the confirmation text uses the first
     * language emission on uiScheduler.
     */
    fun addCurrentEpisodeToPlaylist(playlistName: String) {
        playlistsManager.episodesPlaylists
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map { episodesPlaylists: List<Playlist<Episode>> ->
                    val foundPlaylist = episodesPlaylists.find { it.title == playlistName }
                    if (foundPlaylist != null) {
                        if (!foundPlaylist.items.any { it.id == episodes[curEpisodeIndex].id }) {
                            foundPlaylist.items.add(episodes[curEpisodeIndex])
                            playlistsManager.saveEpisodesPlaylists(listOf(foundPlaylist)).subscribe()
                        }
                        foundPlaylist
                    } else {
                        val newPlaylist = Playlist<Episode>(playlistName)
                        newPlaylist.items.add(episodes[curEpisodeIndex])
                        playlistsManager.saveEpisodesPlaylists(listOf(newPlaylist)).subscribe()
                        newPlaylist
                    }
                }.subscribe { episodesPlaylist: Playlist<Episode> ->
                    localization.langObservable.take(1).observeOn(uiScheduler)
                            .subscribe { stringHolder: StringHolder ->
                                viewState.showMessage(String.format(stringHolder.added_to_playlist_format, episodesPlaylist.title))
                            }
                }

        // These UI updates run right away, before the asynchronous save has finished.
        viewState.indicateInPlaylist()
        viewState.hideControls()
        viewState.hidePlaylistCreate()
        viewState.hidePlaylistChoose()
        currentActionsType = ActionsType.NONE
    }

    /**
     * After queuing the add it resumes playback, which bookmarkPressed had paused.
     */
    fun onPlaylistCreateOk(playlistName: String) {
        addCurrentEpisodeToPlaylist(playlistName)

        viewState.play()
        viewState.hidePlaylistCreate()
        viewState.hideControls()
        viewState.hidePlaylistChoose()
        currentActionsType = ActionsType.NONE
    }

    /**
     * Back unwinds one layer at a time: a playlist dialog returns to the controls, the controls
     * close, and with nothing open the player is released and the screen exits.
     */
    fun onBackPressed() {
        when (currentActionsType) {
            ActionsType.CONTROLS -> {
                viewState.hidePlaylistChoose()
                viewState.hidePlaylistCreate()
                viewState.hideControls()
                currentActionsType = ActionsType.NONE
            }
            ActionsType.NONE -> {
                viewState.release()
                router.exit()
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
            else -> {
            }
        }
    }

    fun onBuffering() {
        viewState.showLoading()
    }

    fun onReady() {
        viewState.hideLoading()
    }

    /**
     * FORWARDING and BACKWARDING last only while a direction key is held; playbackStateBackup
     * holds the state to return to.
     */
    enum class PlaybackState {
        UNPREPARED,
        PREPARED,
        PLAYING,
        PAUSED,
        FORWARDING,
        BACKWARDING
    }

    /**
     * Which overlay is on screen; NONE means none, and then back leaves the screen.
     */
    enum class ActionsType {
        CONTROLS,
        PLAYLIST_CHOOSE,
        PLAYLIST_CREATE,
        NONE
    }

    /**
     * Sets currentPosition to the saved watchedPos so later saves continue from it, then seeks
     * after 500 ms, as onResume does.
     */
    fun checkStartPosition() {
        if (Timber.treeCount() > 0) Timber.d("checkStartPosition currentEpisode.watchedPos: ${episodes[curEpisodeIndex].watchedPos}")
        if (episodes[curEpisodeIndex].watchedPos > 0) {
            currentPosition = episodes[curEpisodeIndex].watchedPos.toInt()
            if (Timber.treeCount() > 0) Timber.d("do seekTo $currentPosition")
            Handler(Looper.getMainLooper()).postDelayed({
                viewState.seekTo(currentPosition)
            }, 500)
        }
    }
}
