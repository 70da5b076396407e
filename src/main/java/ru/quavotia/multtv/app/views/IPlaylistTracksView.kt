/*
 * Declares the display operations of the playlist tracks screen for a Moxy presenter. The
 * StateStrategyType annotation makes AddToEndSingleStrategy the default for every method, the same
 * strategy each command in IPlaylistTracksView$$State passes.
 */
package ru.quavotia.multtv.app.views

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.quavotia.multtv.domain.entity.Track
import ru.quavotia.multtv.modules.i18n.StringHolder

@StateStrategyType(AddToEndSingleStrategy::class)
interface IPlaylistTracksView : MvpView {
    fun init(stringHolder: StringHolder, title: String)
    fun selectTracks(tracks: List<Track>)
    fun deselectTracks(tracks: List<Track>)
    fun showTracks(tracks: List<Track>)
    fun enterDeleteMode()
    fun exitDeleteMode()
    fun showLoading()
    fun hideLoading()
    fun showMessage(text: String)
    fun exit()
}
