/*
 * Gives Moxy a new IMovieView$$State instance every time MoviePresenter's view state is requested.
 */
package ru.quavotia.multtv.app.presenters

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ru.quavotia.multtv.app.views.`IMovieView$$State`

class `MoviePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `IMovieView$$State`()
}
