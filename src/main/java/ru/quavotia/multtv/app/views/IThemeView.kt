/*
 * Declares what a theme screen can be told to do by its presenter: set up strings, show a banner,
 * list episodes, toggle loading and exit.
 */
package ru.quavotia.multtv.app.views

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.quavotia.multtv.domain.entity.Episode
import ru.quavotia.multtv.modules.i18n.StringHolder

/**
 * AddToEndSingleStrategy applies to every method, so the queued state keeps one latest entry per
 * command, not a full history.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface IThemeView : MvpView {

    fun init(stringHolder: StringHolder)

    fun setBanner(url: String)

    fun updateEpisodesList(episodes: List<Episode>)

    fun showLoading()

    fun hideLoading()

    fun exit()
}
