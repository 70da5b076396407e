/*
 * Implements IAudioPlayerView as a view state that stands in for the player screens attached to a
 * presenter. Each method builds a command holding its arguments and passes it to the queue's
 * strategy with beforeApply. It then forwards the call to each attached view, if there is one, and
 * calls afterApply. AddToEndSingleStrategy removes any queued command of the same class before
 * appending the new one, so the queue holds at most one entry per method, ordered by when each was
 * last called. A view that attaches later is brought to that state by calling apply on each queued
 * command in order.
 */
package ru.quavotia.multtv.app.views

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import ru.quavotia.multtv.domain.entity.Playlist
import ru.quavotia.multtv.domain.entity.Track
import ru.quavotia.multtv.modules.i18n.StringHolder

/**
 * Declares no fields of its own. All state lives in the inherited views set and the viewCommands
 * queue that every method below uses.
 */
class `IAudioPlayerView$$State` : MvpViewState<IAudioPlayerView>(), IAudioPlayerView {
    override fun init(strings: StringHolder) {
        val command = InitCommand(strings)
        // beforeApply runs first even when nothing is attached, which is what lets the queue
        // remember the call for a later attach.
        viewCommands.beforeApply(command)

        // Returning here skips afterApply as well as forwarding, so the strategy's after hook runs
        // only for calls that reached a view.
        if (hasNotView()) return

        // Forwards to every attached view. More than one may be attached at once, and each gets
        // the same argument.
        for (view in views) {
            view.init(strings)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Example: prepare(a, x) followed by prepare(b, y) leaves a single PrepareCommand holding b
     * and y.
     */
    override fun prepare(audioUrl: String, artworkUrl: String) {
        val command = PrepareCommand(audioUrl, artworkUrl)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.prepare(audioUrl, artworkUrl)
        }

        viewCommands.afterApply(command)
    }

    /**
     * PlayCommand and PauseCommand are separate classes. After play, pause, play the queue goes
     * from [Play, Pause] to [Pause, Play], because the second play removes the first and appends
     * itself. A view attached then replays pause and ends on play.
     */
    override fun play() {
        val command = PlayCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.play()
        }

        viewCommands.afterApply(command)
    }

    override fun pause() {
        val command = PauseCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.pause()
        }

        viewCommands.afterApply(command)
    }

    override fun showLoading() {
        val command = ShowLoadingCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showLoading()
        }

        viewCommands.afterApply(command)
    }

    override fun hideLoading() {
        val command = HideLoadingCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.hideLoading()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Progress calls do not grow the queue. After calls with 10, 20 and 35, one
     * UpdateProgressCommand holding 35 remains, and a newly attached view is given 35 once.
     */
    override fun updateProgress(value: Int) {
        val command = UpdateProgressCommand(value)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.updateProgress(value)
        }

        viewCommands.afterApply(command)
    }

    override fun showControls() {
        val command = ShowControlsCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showControls()
        }

        viewCommands.afterApply(command)
    }

    override fun showProgressBar() {
        val command = ShowProgressBarCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showProgressBar()
        }

        viewCommands.afterApply(command)
    }

    override fun hideControls() {
        val command = HideControlsCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.hideControls()
        }

        viewCommands.afterApply(command)
    }

    /**
     * A later seekTo replaces the queued one. seekTo and updateProgress are different command
     * classes, so each keeps its own latest value, and both are replayed in the order they were
     * last called.
     */
    override fun seekTo(value: Int) {
        val command = SeekToCommand(value)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.seekTo(value)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Total duration and current position texts use separate command classes, so setting one never
     * removes the queued text of the other.
     */
    override fun setTotalDurationText(text: String) {
        val command = SetTotalDurationTextCommand(text)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.setTotalDurationText(text)
        }

        viewCommands.afterApply(command)
    }

    override fun setCurrentPositionText(text: String) {
        val command = SetCurrentPositionTextCommand(text)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.setCurrentPositionText(text)
        }

        viewCommands.afterApply(command)
    }

    /**
     * showPlaylistCreate and hidePlaylistCreate are separate classes. After show and then hide,
     * both stay queued in that order, so a view attached next replays show and then hide and ends
     * on hide.
     */
    override fun showPlaylistCreate() {
        val command = ShowPlaylistCreateCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showPlaylistCreate()
        }

        viewCommands.afterApply(command)
    }

    /**
     * The list passed here is the one stored in the command and handed again to views attached
     * later.
     */
    override fun showPlaylistChoose(playlists: List<Playlist<Track>>) {
        val command = ShowPlaylistChooseCommand(playlists)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showPlaylistChoose(playlists)
        }

        viewCommands.afterApply(command)
    }

    override fun resetPlaybackMenu() {
        val command = ResetPlaybackMenuCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.resetPlaybackMenu()
        }

        viewCommands.afterApply(command)
    }

    /**
     * The message command stays queued like the others, so a view attached later is passed the
     * last msg again during replay.
     */
    override fun showMessage(msg: String) {
        val command = ShowMessageCommand(msg)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showMessage(msg)
        }

        viewCommands.afterApply(command)
    }

    override fun indicateInPlaylist() {
        val command = IndicateInPlaylistCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.indicateInPlaylist()
        }

        viewCommands.afterApply(command)
    }

    override fun setTitle(text: String) {
        val command = SetTitleCommand(text)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.setTitle(text)
        }

        viewCommands.afterApply(command)
    }

    override fun hidePlaylistCreate() {
        val command = HidePlaylistCreateCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.hidePlaylistCreate()
        }

        viewCommands.afterApply(command)
    }

    override fun hidePlaylistChoose() {
        val command = HidePlaylistChooseCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.hidePlaylistChoose()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Queued like every other call, so a view that attaches after release is called with release
     * during replay, in its place among the last calls.
     */
    override fun release() {
        val command = ReleaseCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.release()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Stores the holder that init receives as strings, under the field name stringHolder, and
     * passes it back unchanged on replay.
     */
    inner class InitCommand(val stringHolder: StringHolder) : ViewCommand<IAudioPlayerView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IAudioPlayerView) {
            view.init(stringHolder)
        }
    }

    /**
     * Keeps both URLs in one command, so replay restores the pair from the latest prepare call and
     * never mixes URLs from different calls.
     */
    inner class PrepareCommand(val audioUrl: String, val artworkUrl: String) : ViewCommand<IAudioPlayerView>("prepare", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IAudioPlayerView) {
            view.prepare(audioUrl, artworkUrl)
        }
    }

    inner class PlayCommand : ViewCommand<IAudioPlayerView>("play", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IAudioPlayerView) {
            view.play()
        }
    }

    inner class PauseCommand : ViewCommand<IAudioPlayerView>("pause", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IAudioPlayerView) {
            view.pause()
        }
    }

    inner class ShowLoadingCommand : ViewCommand<IAudioPlayerView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IAudioPlayerView) {
            view.showLoading()
        }
    }

    inner class HideLoadingCommand : ViewCommand<IAudioPlayerView>("hideLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IAudioPlayerView) {
            view.hideLoading()
        }
    }

    /**
     * Because a newer call removes this command from the queue, only the value of the latest
     * updateProgress call is ever replayed.
     */
    inner class UpdateProgressCommand(val value: Int) : ViewCommand<IAudioPlayerView>("updateProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IAudioPlayerView) {
            view.updateProgress(value)
        }
    }

    inner class ShowControlsCommand : ViewCommand<IAudioPlayerView>("showControls", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IAudioPlayerView) {
            view.showControls()
        }
    }

    inner class ShowProgressBarCommand : ViewCommand<IAudioPlayerView>("showProgressBar", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IAudioPlayerView) {
            view.showProgressBar()
        }
    }

    inner class HideControlsCommand : ViewCommand<IAudioPlayerView>("hideControls", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IAudioPlayerView) {
            view.hideControls()
        }
    }

    inner class SeekToCommand(val value: Int) : ViewCommand<IAudioPlayerView>("seekTo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IAudioPlayerView) {
            view.seekTo(value)
        }
    }

    inner class SetTotalDurationTextCommand(val text: String) : ViewCommand<IAudioPlayerView>("setTotalDurationText", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IAudioPlayerView) {
            view.setTotalDurationText(text)
        }
    }

    inner class SetCurrentPositionTextCommand(val text: String) : ViewCommand<IAudioPlayerView>("setCurrentPositionText", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IAudioPlayerView) {
            view.setCurrentPositionText(text)
        }
    }

    inner class ShowPlaylistCreateCommand : ViewCommand<IAudioPlayerView>("showPlaylistCreate", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IAudioPlayerView) {
            view.showPlaylistCreate()
        }
    }

    inner class ShowPlaylistChooseCommand(val playlists: List<Playlist<Track>>) : ViewCommand<IAudioPlayerView>("showPlaylistChoose", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IAudioPlayerView) {
            view.showPlaylistChoose(playlists)
        }
    }

    inner class ResetPlaybackMenuCommand : ViewCommand<IAudioPlayerView>("resetPlaybackMenu", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IAudioPlayerView) {
            view.resetPlaybackMenu()
        }
    }

    inner class ShowMessageCommand(val msg: String) : ViewCommand<IAudioPlayerView>("showMessage", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IAudioPlayerView) {
            view.showMessage(msg)
        }
    }

    inner class IndicateInPlaylistCommand : ViewCommand<IAudioPlayerView>("indicateInPlaylist", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IAudioPlayerView) {
            view.indicateInPlaylist()
        }
    }

    inner class SetTitleCommand(val text: String) : ViewCommand<IAudioPlayerView>("setTitle", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IAudioPlayerView) {
            view.setTitle(text)
        }
    }

    inner class HidePlaylistCreateCommand : ViewCommand<IAudioPlayerView>("hidePlaylistCreate", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IAudioPlayerView) {
            view.hidePlaylistCreate()
        }
    }

    inner class HidePlaylistChooseCommand : ViewCommand<IAudioPlayerView>("hidePlaylistChoose", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IAudioPlayerView) {
            view.hidePlaylistChoose()
        }
    }

    inner class ReleaseCommand : ViewCommand<IAudioPlayerView>("release", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IAudioPlayerView) {
            view.release()
        }
    }
}
