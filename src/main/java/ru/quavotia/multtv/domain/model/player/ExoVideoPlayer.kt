/*
 * Wraps a media3 ExoPlayer behind IVideoPlayer and renders into the given PlayerView. init must
 * run first: the playback controls and queries go through the nullable exoPlayer, do nothing or
 * return defaults while it is null, and release returns it to null. prepare builds an HLS source,
 * read through the optional Cache when one is given, while prepareAudio builds a progressive
 * source and starts at once. One StateListener turns player state changes into the registered
 * callbacks. The screen is kept on from prepare, prepareAudio or play until pause or release.
 */
package ru.quavotia.multtv.domain.model.player

import android.app.Activity
import android.net.Uri
import android.view.WindowManager
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultDataSourceFactory
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.ui.PlayerView
import ru.quavotia.multtv.utils.extensions.gone
import ru.quavotia.multtv.utils.extensions.visible
import timber.log.Timber

/**
 * When cache is non-null, only HLS video from prepare is read through it; audio sources never use
 * it.
 */
class ExoVideoPlayer(
    private val playerView: PlayerView,
    private val userAgent: String,
    val cache: Cache? = null
) : IVideoPlayer {

    /**
     * Fires once per prepare, on the first READY state after the listener is reset.
     */
    private var preparedListener: (() -> Unit)? = null

    /**
     * Fires on each transition into ENDED.
     */
    private var completionListener: (() -> Unit)? = null

    private var bufferingListener: (() -> Unit)? = null

    private var errorListener: ((Throwable) -> Unit)? = null

    /**
     * Unlike preparedListener, this fires on every transition into READY, such as after each
     * rebuffer.
     */
    private var readyListener: (() -> Unit)? = null

    override fun setPreparedListener(listener: (() -> Unit)?) { preparedListener = listener }

    override fun setCompletionListener(listener: (() -> Unit)?) { completionListener = listener }

    override fun setBufferingListener(listener: (() -> Unit)?) { bufferingListener = listener }

    override fun setErrorListener(listener: ((Throwable) -> Unit)?) { errorListener = listener }

    override fun setReadyListener(listener: (() -> Unit)?) { readyListener = listener }

    private var exoPlayer: ExoPlayer? = null
    /**
     * One instance is reused for every player built by init. prepare, prepareAudio and release
     * reset it, so state tracking starts fresh.
     */
    private val playbackListener = StateListener()

    override val currentPosition get() = exoPlayer?.currentPosition ?: 0L

    /**
     * While a player exists but the duration is unknown, ExoPlayer reports C.TIME_UNSET here
     * rather than 0.
     */
    override val duration get() = exoPlayer?.duration ?: 0L

    override val isPlaying get() = exoPlayer?.isPlaying ?: false

    override fun init() {
        val trackSelectionFactory = AdaptiveTrackSelection.Factory()
        exoPlayer = ExoPlayer.Builder(playerView.context)
            .setTrackSelector(DefaultTrackSelector(playerView.context, trackSelectionFactory))
            .setLoadControl(DefaultLoadControl())
            .build().also {
                it.addListener(playbackListener)
                // Playback does not start on its own; it waits until play, restart or prepareAudio
                // sets playWhenReady.
                it.playWhenReady = false
            }
        playerView.player = exoPlayer
    }

    override fun release() {
        // The listener is cleared and removed before stop, so state changes caused by stopping
        // reach no callback.
        playbackListener.reset()
        (playerView.context as? Activity)?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        exoPlayer?.removeListener(playbackListener)
        exoPlayer?.stop()
        exoPlayer?.release()
        // With the player nulled, later control calls are no-ops until init runs again.
        exoPlayer = null
    }

    override fun show() {
        playerView.visible()
    }

    override fun hide() {
        playerView.gone()
    }

    override fun prepare(url: String) {
        (playerView.context as? Activity)?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Resetting makes the next READY count as a new prepare, so preparedListener fires again
        // for this URL.
        playbackListener.reset()
        val mediaSource = buildMediaSource(url)
        // Unlike prepareAudio, this leaves playWhenReady unchanged, so a freshly built player
        // waits for play.
        exoPlayer?.prepare(mediaSource)
    }

    override fun prepareAudio(url: String) {
        (playerView.context as? Activity)?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        playbackListener.reset()
        val audioSource = buildAudioSource(url)
        exoPlayer?.setMediaSource(audioSource)
        exoPlayer?.prepare()
        // Audio starts as soon as enough is buffered, with no play call needed.
        exoPlayer?.playWhenReady = true
    }

    override fun play() {
        (playerView.context as? Activity)?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        exoPlayer?.playWhenReady = true
    }

    override fun pause() {
        (playerView.context as? Activity)?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        exoPlayer?.playWhenReady = false
    }

    override fun seekTo(position: Int) {
        // The position is in milliseconds, as ExoPlayer expects, and is widened from Int.
        exoPlayer?.seekTo(position.toLong())
    }

    override fun restart() {
        // Seeks to the start and resumes playback, even when paused.
        exoPlayer?.seekTo(0)
        exoPlayer?.playWhenReady = true
    }

    override fun setVolume(volume: Float) {
        // ExoPlayer takes volume from 0 (silent) to 1 (full).
        exoPlayer?.volume = volume
    }

    private fun buildMediaSource(url: String): MediaSource {
        // The meter is handed to the data source factory below, which reports transfers to it.
        val bandwidthMeter = DefaultBandwidthMeter.Builder(playerView.context).build()
        val dataSourceFactory = DefaultDataSourceFactory(playerView.context, userAgent, bandwidthMeter)
        // With a cache, HLS reads go through CacheDataSource, which fetches cache misses upstream.
        val mediaSourceFactory = if (cache != null) {
            val cacheDataSourceFactory = CacheDataSource.Factory().apply {
                setCache(this@ExoVideoPlayer.cache)
                setUpstreamDataSourceFactory(dataSourceFactory)
            }
            HlsMediaSource.Factory(cacheDataSourceFactory)
        } else {
            HlsMediaSource.Factory(dataSourceFactory)
        }
        // The URL is always parsed as an HLS playlist, whatever its extension.
        return mediaSourceFactory.createMediaSource(MediaItem.fromUri(Uri.parse(url)))
    }

    private fun buildAudioSource(url: String): MediaSource {
        // Audio uses neither the cache nor a bandwidth meter; it gets a progressive, non-adaptive
        // source with the default extractors.
        val dataSourceFactory = DefaultDataSourceFactory(
            playerView.context,
            userAgent
        )
        val extractorsFactory = DefaultExtractorsFactory()
        val uri = Uri.parse(url)
        val mediaItem = MediaItem.fromUri(uri)
        return ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
            .createMediaSource(mediaItem)
    }

    /**
     * Filters out repeated states, so each callback fires only when the playback state changes.
     * prepared records whether the first READY since the last reset has been reported.
     */
    inner class StateListener : Player.Listener {
        private var state: Int? = null
        private var prepared = false

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            // For example, BUFFERING, BUFFERING, READY calls bufferingListener once and then
            // readyListener once; a change in playWhenReady alone is ignored.
            if (state == null || state != playbackState) {
                state = playbackState
                when (playbackState) {
                    Player.STATE_BUFFERING -> {
                        Timber.d("Exo buffering")
                        bufferingListener?.invoke()
                    }
                    Player.STATE_ENDED -> {
                        // Clearing prepared lets a later READY, for example after restart, fire
                        // preparedListener again.
                        prepared = false
                        Timber.d("Exo ended")
                        completionListener?.invoke()
                    }
                    Player.STATE_IDLE -> {
                        Timber.d("Exo idle")
                    }
                    Player.STATE_READY -> {
                        Timber.d("Exo ready")
                        readyListener?.invoke()
                        if (!prepared) {
                            prepared = true
                            preparedListener?.invoke()
                        }
                    }
                }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            // Errors bypass the state filter and are passed straight to the callback.
            errorListener?.invoke(error)
        }

        fun reset() {
            state = null
            prepared = false
        }
    }
}
