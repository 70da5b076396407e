/*
 * Gives Moxy a new IAudioPlayerView$$State as the view state through which AudioPlayerPresenter
 * sends its view commands.
 */
package ru.quavotia.multtv.app.presenters

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ru.quavotia.multtv.app.views.`IAudioPlayerView$$State`

open class `AudioPlayerPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `IAudioPlayerView$$State`()
}
