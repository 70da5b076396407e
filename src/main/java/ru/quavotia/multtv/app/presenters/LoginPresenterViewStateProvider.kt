/*
 * Gives Moxy a fresh ILoginView$$State as the view state through which LoginPresenter's viewState
 * calls pass.
 */
package ru.quavotia.multtv.app.presenters

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ru.quavotia.multtv.app.views.`ILoginView$$State`

open class `LoginPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ILoginView$$State`()
    }
}
