/*
 * Gives Moxy a new IFeedbackView$$State, which records FeedbackPresenter's view commands and
 * replays them to attached views.
 */
package ru.quavotia.multtv.app.presenters

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import ru.quavotia.multtv.app.views.`IFeedbackView$$State`

class `FeedbackPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `IFeedbackView$$State`()
}
