/*
 * Describes a player that callers drive through lifecycle calls (init, then prepare or
 * prepareAudio, then release), playback controls and position queries. It reports state through
 * settable callbacks, each of which can be cleared with null.
 */
package ru.quavotia.multtv.domain.model.player

interface IVideoPlayer {

    fun setPreparedListener(listener: (() -> Unit)?)

    fun setCompletionListener(listener: (() -> Unit)?)

    fun setBufferingListener(listener: (() -> Unit)?)

    fun setReadyListener(listener: (() -> Unit)?)

    fun setErrorListener(listener: ((Throwable) -> Unit)?)

    fun init()

    fun release()

    fun show()

    fun hide()

    fun prepare(url: String)

    fun prepareAudio(url: String)

    val isPlaying: Boolean
    fun play()

    fun pause()

    val currentPosition: Long
    val duration: Long
    fun seekTo(position: Int)

    fun restart()

    fun setVolume(volume: Float)
}
