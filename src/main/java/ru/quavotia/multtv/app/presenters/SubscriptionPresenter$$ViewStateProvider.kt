/*
 * Supplies Moxy with a new ISubscriptionView$$State each time it asks for the view state of
 * SubscriptionPresenter.
 */
package ru.quavotia.multtv.app.presenters

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ru.quavotia.multtv.app.views.`ISubscriptionView$$State`

class `SubscriptionPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ISubscriptionView$$State`()
    }
}
