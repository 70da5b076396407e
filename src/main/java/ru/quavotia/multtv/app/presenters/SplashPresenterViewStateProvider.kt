/*
 * Supplies the presenter's view state as a new ISplashView$$State instance on each request.
 */
package ru.quavotia.multtv.app.presenters

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import ru.quavotia.multtv.app.views.`ISplashView$$State`

class `SplashPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `ISplashView$$State`()
}
