/*
 * Declares what a playlist-episodes presenter asks of its screen: setup with strings and a title,
 * listing episodes, marking and unmarking a selection, a delete mode, loading state, messages, and
 * leaving the screen.
 */
package ru.quavotia.multtv.app.views

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.quavotia.multtv.domain.entity.Episode
import ru.quavotia.multtv.modules.i18n.StringHolder

@StateStrategyType(AddToEndSingleStrategy::class)
interface IPlaylistEpisodesView : MvpView {
    fun init(stringHolder: StringHolder, title: String)
    fun selectEpisodes(episodes: List<Episode>)
    fun deselectEpisodes(episodes: List<Episode>)
    fun showEpisodes(episodes: List<Episode>)
    fun enterDeleteMode()
    fun exitDeleteMode()
    fun showLoading()
    fun hideLoading()
    fun showMessage(text: String)
    fun exit()
}
