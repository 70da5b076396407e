/*
 * Declares what a settings presenter tells its screen: setup with strings, the chosen language and
 * video quality, adding or removing a profile entry, and a loading indicator.
 */
package ru.quavotia.multtv.app.views

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.quavotia.multtv.domain.entity.Settings
import ru.quavotia.multtv.modules.i18n.StringHolder

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface ISettingsView : MvpView {
    fun init(stringHolder: StringHolder)
    fun updateSelectedLang(language: String)
    fun updateSelectedQuality(quality: Settings.Quality)
    fun addProfileItem(isLoggedIn: Boolean, title: String?)
    fun removeProfileItem()

    fun showLoading()
    fun hideLoading()
}
