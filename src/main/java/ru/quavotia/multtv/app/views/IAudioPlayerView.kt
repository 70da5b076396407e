/*
 * Declares what a presenter can ask an audio player screen to do: prepare and play a track by URL,
 * report progress and seek, set the title and time texts, show playlist dialogs and messages, and
 * release.
 */
package ru.quavotia.multtv.app.views

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.quavotia.multtv.domain.entity.Playlist
import ru.quavotia.multtv.domain.entity.Track
import ru.quavotia.multtv.modules.i18n.StringHolder

/**
 * Applies to every method, so replay after attach holds only each method's latest call, such as
 * the last seekTo value, not the full history.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface IAudioPlayerView : MvpView {

    fun init(strings: StringHolder)

    fun prepare(audioUrl: String, artworkUrl: String)
    fun play()
    fun pause()

    fun showLoading()
    fun hideLoading()
    fun updateProgress(value: Int)

    fun showControls()
    fun showProgressBar()
    fun hideControls()

    fun seekTo(value: Int)

    fun setTitle(text: String)
    fun setTotalDurationText(text: String)
    fun setCurrentPositionText(text: String)

    fun showPlaylistCreate()
    fun hidePlaylistCreate()
    fun showPlaylistChoose(playlists: List<Playlist<Track>>)
    fun hidePlaylistChoose()

    fun resetPlaybackMenu()
    fun indicateInPlaylist()

    fun showMessage(msg: String)

    fun release()
}
