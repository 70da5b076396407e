/*
 * Gives Moxy the generated IBookmarksView$$State, which records view commands for
 * BookmarksPresenter and replays them to attached views.
 */
package ru.quavotia.multtv.app.presenters

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import ru.quavotia.multtv.app.views.`IBookmarksView$$State`

open class `BookmarksPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `IBookmarksView$$State`()
    }

}
