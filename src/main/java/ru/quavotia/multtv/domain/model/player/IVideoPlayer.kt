package ru.quavotia.multtv.domain.model.player

/**
 * Listeners are single nullable callbacks: assigning one replaces the previous, and null disables
 * that event.
 */
interface IVideoPlayer {

    var preparedListener: (() -> Unit)?

    var completionListener: (() -> Unit)?

    var bufferingListener: (() -> Unit)?

    var readyListener: (() -> Unit)?

    var errorListener: ((Throwable) -> Unit)?

    fun init()

    fun release()

    fun show()

    fun hide()

    fun prepare(url: String)

    fun prepareAudio(url: String)

    fun isPlaying(): Boolean
    fun play()

    fun pause()

    fun getCurrentPosition(): Long
    fun getDuration(): Long
    fun seekTo(position: Long)

    fun restart()

    fun setVolume(volume: Float)
}
