/*
 * Gives Moxy a new IMainView$$State instance, which holds and replays view commands for
 * MainPresenter.
 */
package ru.quavotia.multtv.app.presenters

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ru.quavotia.multtv.app.views.`IMainView$$State`

class `MainPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `IMainView$$State`()
    }
}
