/*
 * Supplies Moxy with a new IThemeView$$State whenever the view state for ThemePresenter is
 * requested.
 */
package ru.quavotia.multtv.app.presenters

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ru.quavotia.multtv.app.views.`IThemeView$$State`

open class `ThemePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `IThemeView$$State`()
}
