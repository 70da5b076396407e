/*
 * Gives Moxy the generated ICatalogView$$State, which records view commands for CatalogPresenter
 * and replays them to attached views.
 */
package ru.quavotia.multtv.app.presenters

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import ru.quavotia.multtv.app.views.`ICatalogView$$State`

open class `CatalogPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `ICatalogView$$State`()
    }

}
