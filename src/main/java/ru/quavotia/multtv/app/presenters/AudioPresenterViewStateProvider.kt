/*
 * Answers Moxy's request for a view state with a new `IAudioView$$State` instance on each call.
 */
package ru.quavotia.multtv.app.presenters

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import ru.quavotia.multtv.app.views.`IAudioView$$State`

class `AudioPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `IAudioView$$State`()
    }
}
