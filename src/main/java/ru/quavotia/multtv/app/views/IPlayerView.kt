/*
 * Declares the calls a player presenter makes on its screen. They cover video preparation and
 * playback, loading and progress display, control visibility, seeking, time labels, playlist
 * dialogs, messages, the title and release.
 */
package ru.quavotia.multtv.app.views

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.quavotia.multtv.domain.entity.Episode
import ru.quavotia.multtv.domain.entity.Playlist
import ru.quavotia.multtv.modules.i18n.StringHolder

/**
 * Every method inherits this strategy. The view state keeps only the latest call of each method
 * and replays it to a view that attaches later.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface IPlayerView : MvpView {
    fun init(stringHolder: StringHolder)
    fun prepare(videoUrl: String)
    fun play()
    fun pause()
    fun showLoading()
    fun hideLoading()
    fun updateProgress(value: Int)
    fun showControls()
    fun showProgressBar()
    fun hideControls()
    fun seekTo(position: Int)
    fun setTotalDurationText(text: String)
    fun setCurrentPositionText(text: String)
    fun showPlaylistCreate()
    fun showPlaylistChoose(episodesPlaylists: List<Playlist<Episode>>)
    fun resetPlaybackMenu()
    fun showMessage(message: String)
    fun indicateInPlaylist()
    fun setTitle(title: String?)
    fun hidePlaylistCreate()
    fun hidePlaylistChoose()
    fun release()
}
