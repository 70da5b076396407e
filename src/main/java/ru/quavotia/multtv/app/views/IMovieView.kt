/*
 * Declares the commands a presenter sends to the movie screen: loading state, banner, episode
 * list, bookmark flag, sort order and exit. All share one strategy, so each method's latest call
 * is kept for replay.
 */
package ru.quavotia.multtv.app.views

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.quavotia.multtv.domain.entity.Episode
import ru.quavotia.multtv.modules.i18n.StringHolder

@StateStrategyType(AddToEndSingleStrategy::class)
interface IMovieView : MvpView {

    fun init(stringHolder: StringHolder)

    fun showLoading()

    fun hideLoading()

    fun setBanner(url: String)

    fun updateEpisodesList(episodes: List<Episode>)

    fun setBookmarked(bookmarked: Boolean)

    fun onSortChange(sortDesc: Boolean)

    fun exit()
}
