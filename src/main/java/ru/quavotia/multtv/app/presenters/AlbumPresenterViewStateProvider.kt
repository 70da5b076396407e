/*
 * Answers Moxy's request for a view state with a new `IAlbumView$$State` instance on each call.
 */
package ru.quavotia.multtv.app.presenters

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import ru.quavotia.multtv.app.views.`IAlbumView$$State`

class `AlbumPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `IAlbumView$$State`()
    }
}
