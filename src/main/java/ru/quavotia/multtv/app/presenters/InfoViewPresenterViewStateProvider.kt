/*
 * Gives Moxy a new IInfoView$$State for InfoViewPresenter, holding view commands for replay when a
 * view attaches.
 */
package ru.quavotia.multtv.app.presenters

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import ru.quavotia.multtv.app.views.`IInfoView$$State`

class `InfoViewPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `IInfoView$$State`()
}
