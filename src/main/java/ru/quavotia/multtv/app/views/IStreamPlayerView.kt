/*
 * Declares the calls a presenter makes on the stream player screen, from setting it up with a
 * StringHolder and a video URL to playback, loading and controls state, messages and release.
 */
package ru.quavotia.multtv.app.views

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.quavotia.multtv.modules.i18n.StringHolder

/**
 * Set on the interface, this strategy covers every method, so only the newest call of each method
 * is kept for replay.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface IStreamPlayerView : MvpView {

    fun init(stringHolder: StringHolder)
    fun prepare(videoUrl: String)
    fun play()
    fun pause()
    fun showLoading()
    fun hideLoading()
    fun showControls()
    fun hideControls()
    fun resetPlaybackMenu()
    fun showMessage(message: String)
    fun setTitle(title: String)
    fun release()
}
