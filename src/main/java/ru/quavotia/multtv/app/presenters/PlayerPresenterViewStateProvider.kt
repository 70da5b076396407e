/*
 * Hands Moxy a new `IPlayerView$$State` instance each time it asks for PlayerPresenter's view
 * state.
 */
package ru.quavotia.multtv.app.presenters

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import ru.quavotia.multtv.app.views.`IPlayerView$$State`

open class `PlayerPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `IPlayerView$$State`()
}
