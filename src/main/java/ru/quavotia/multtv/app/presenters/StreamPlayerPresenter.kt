/*
 * Plays a single stream. On first attach it shows loading, and on each language emission it
 * initializes the view, finds the stream's current URL in a fetched streams page and asks the view
 * to prepare it. View callbacks move playbackState through unprepared, prepared, playing and
 * paused, and playPressed toggles between the last two. A controls overlay is tracked in
 * currentActionsType: showing it starts a five-second interval that hides it once playback runs.
 * Back either hides the overlay or releases the player and exits through the router.
 */
package ru.quavotia.multtv.app.presenters

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import moxy.MvpPresenter

import ru.quavotia.multtv.app.views.IStreamPlayerView
import ru.quavotia.multtv.domain.entity.Stream
import ru.quavotia.multtv.domain.repositories.StreamsPageRepo
import ru.quavotia.multtv.modules.i18n.ILocalization
import ru.quavotia.multtv.modules.user.UserSession
import ru.terrakok.cicerone.Router

import timber.log.Timber

class StreamPlayerPresenter(
    val uiScheduler: Scheduler,
    val stream: Stream
) : MvpPresenter<IStreamPlayerView>() {

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var userSession: UserSession

    @Inject
    lateinit var streamsRepo: StreamsPageRepo

    @Inject
    lateinit var localization: ILocalization

    /**
     * The auto-hide timer acts only in PLAYING, and playPressed and onPlayProgress branch on this
     * value.
     */
    var playbackState = PlaybackState.UNPREPARED

    var currentPosition: Int = 0
    var totalDuration: Int = 0

    /**
     * Holds the current auto-hide subscription, which showControls replaces on each call and
     * onDestroy disposes.
     */
    var controlsHideDisposable: Disposable? = null
    private var langDisposable: Disposable? = null
    /**
     * Each subscription starts its own count, so resubscribing restarts the five seconds.
     */
    val controlsHideObservable: Observable<Long> = Observable.interval(5, TimeUnit.SECONDS)

    /**
     * This code sets only NONE and CONTROLS, and onBackPressed ignores the other values.
     */
    private var currentActionsType = ActionsType.NONE

    override fun onFirstViewAttach() {

        viewState.showLoading()

        // Every language emission re-initializes the view and re-fetches the URL, so a language
        // change reloads the player.
        langDisposable = localization.langObservable
            .observeOn(uiScheduler)
            .subscribe {
                viewState.init(it)
                prepareCurrent()
            }
    }

    fun onResume() {
        // Fetches the URL again, so the view is re-prepared on each resume too.
        prepareCurrent()
    }

    fun onPause() {
        pause()
    }

    override fun onDestroy() {
        langDisposable?.dispose()
        controlsHideDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * The first progress callback after PREPARED or PAUSED switches to PLAYING without storing its
     * position. Only later callbacks update currentPosition.
     */
    fun onPlayProgress(currentPosition: Int) {
        when (playbackState) {
            PlaybackState.PREPARED, PlaybackState.PAUSED -> {
                playbackState = PlaybackState.PLAYING
            }
            PlaybackState.PLAYING -> {
                this.currentPosition = currentPosition
            }
            else -> {
            }
        }
    }

    fun onReady() {
    }

    fun onBuffering() {
    }

    fun centerReleased() {
        showControls()
    }

    /**
     * Starts the stream, but the state becomes PLAYING only when the next progress callback
     * arrives.
     */
    fun onPlaybackPrepared(duration: Long) {
        playbackState = PlaybackState.PREPARED
        viewState.hideLoading()
        viewState.setTitle(stream.title.toString())
        viewState.play()
        viewState.resetPlaybackMenu()
    }

    private fun prepareCurrent() {

        // Searches a freshly fetched page by id on the computation scheduler and touches the view
        // only on the UI scheduler. If the id is absent, !! throws, and the error handler logs it
        // and leaves the view unprepared.
        streamsRepo.getStreamsPage()
            .subscribeOn(Schedulers.io())
            .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
            .map { it.streams.find { it.id == stream.id }!! }
            .observeOn(uiScheduler)
            .subscribe({
                // A null url silently skips preparing.
                val url = it?.url
                url?.let {
                    viewState.prepare(url)
                }
            },
                {
                    Timber.e(it, "Failed to update stream ${stream.id}: ${stream.title}")
                })
    }

    /**
     * Completion and errors both reset to UNPREPARED, so playPressed is ignored until the view
     * reports prepared again.
     */
    fun onPlayCompleted() {
        playbackState = PlaybackState.UNPREPARED
    }

    fun onPlaybackError(t: Throwable) {
        Timber.e(t)
        playbackState = PlaybackState.UNPREPARED
    }

    fun onPlaybackPaused() {
        playbackState = PlaybackState.PAUSED
    }

    fun showControls() {

        // Showing is skipped when the controls are already visible, but the timer below still
        // restarts, so each press extends the visible time.
        if (currentActionsType == ActionsType.NONE) {
            viewState.showControls()
            currentActionsType = ActionsType.CONTROLS
        }

        if (controlsHideDisposable?.isDisposed == false) {
            controlsHideDisposable!!.dispose()
        }

        // Hide the controls after a pause, but only while playback is running
        controlsHideDisposable = controlsHideObservable
            .observeOn(uiScheduler)
            .subscribe {
                if (playbackState == PlaybackState.PLAYING) {
                    viewState.hideControls()
                    // While playback is not running the interval keeps ticking without hiding, and
                    // it is disposed only once it hides the controls.
                    controlsHideDisposable?.dispose()
                    currentActionsType = ActionsType.NONE
                }
            }
    }

    private fun play() {
        viewState.play()
        playbackState = PlaybackState.PLAYING
    }

    private fun pause() {
        viewState.pause()
        playbackState = PlaybackState.PAUSED
    }

    /**
     * In UNPREPARED or PREPARED a press does nothing.
     */
    fun playPressed() {
        when (playbackState) {
            PlaybackState.PAUSED -> play()
            PlaybackState.PLAYING -> pause()
            else -> {
            }
        }
    }

    /**
     * With controls shown, back only hides them. With nothing shown, it releases the player and
     * leaves the screen.
     */
    fun onBackPressed() {
        when (currentActionsType) {
            ActionsType.CONTROLS -> {
                viewState.hideControls()
                currentActionsType = ActionsType.NONE
            }
            ActionsType.NONE -> {
                viewState.release()
                router.exit()
            }
            else -> {}
        }
    }

    enum class PlaybackState {
        UNPREPARED, PREPARED,
        PLAYING,
        PAUSED
    }

    enum class ActionsType {
        CONTROLS,
        PLAYLIST_CHOOSE, PLAYLIST_CREATE, NONE
    }
}
