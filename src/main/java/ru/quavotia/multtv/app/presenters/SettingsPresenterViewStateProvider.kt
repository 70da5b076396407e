/*
 * Gives Moxy a new ISettingsView$$State instance each time it asks this provider for a view state.
 */
package ru.quavotia.multtv.app.presenters

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ru.quavotia.multtv.app.views.`ISettingsView$$State`

class `SettingsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ISettingsView$$State`()
    }
}
