/*
 * Supplies the profile presenter with a new IProfileDetailsView$$State instance as its view state.
 */
package ru.quavotia.multtv.app.presenters

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ru.quavotia.multtv.app.views.`IProfileDetailsView$$State`

open class `ProfileDetailsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `IProfileDetailsView$$State`()
    }
}
