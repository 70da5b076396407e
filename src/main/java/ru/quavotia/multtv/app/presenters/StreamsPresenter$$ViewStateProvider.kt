/*
 * Supplies Moxy with a new `IStreamsView$$State` as the view state of `StreamsPresenter`.
 */
package ru.quavotia.multtv.app.presenters

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import ru.quavotia.multtv.app.views.`IStreamsView$$State`

open class `StreamsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `IStreamsView$$State`()
}
