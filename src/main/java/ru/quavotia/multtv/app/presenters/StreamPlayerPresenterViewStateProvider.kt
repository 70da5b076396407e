/*
 * Supplies the presenter's view state as a new IStreamPlayerView$$State instance whenever one is
 * requested.
 */
package ru.quavotia.multtv.app.presenters

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import ru.quavotia.multtv.app.views.`IStreamPlayerView$$State`

class `StreamPlayerPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `IStreamPlayerView$$State`()
}
