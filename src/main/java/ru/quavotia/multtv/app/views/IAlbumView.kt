/*
 * Declares what a presenter can ask an album screen to do: show album info and tracks, set the
 * bookmark and sort state, show or hide loading, and exit.
 */
package ru.quavotia.multtv.app.views

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.quavotia.multtv.domain.entity.Album
import ru.quavotia.multtv.domain.entity.Track
import ru.quavotia.multtv.modules.i18n.StringHolder

/**
 * Every method inherits this strategy, so only the latest call of each method is kept for replay.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface IAlbumView : MvpView {
    fun init(stringHolder: StringHolder)
    fun setAlbumInfo(album: Album)
    fun updateTracksList(tracks: List<Track>)
    fun setBookmarked(bookmarked: Boolean)
    fun onSortChange(sortDesc: Boolean)
    fun showLoading()
    fun hideLoading()
    fun exit()
}
