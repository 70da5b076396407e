/*
 * Supplies the search presenter with a new ISearchView$$State instance as its view state.
 */
package ru.quavotia.multtv.app.presenters

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ru.quavotia.multtv.app.views.`ISearchView$$State`

open class `SearchPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `ISearchView$$State`()
    }
}
