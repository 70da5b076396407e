/*
 * Records every player command and forwards it to whichever views are attached, so a view that
 * attaches later can be brought up to date. Each IPlayerView method builds a matching inner
 * command and hands it to viewCommands. It then calls the same method on each attached view and
 * reports the command applied. The inner commands hold the call's arguments, and their apply
 * repeats the call on a given view, which is how the queue replays state. All commands use
 * AddToEndSingleStrategy, so the queue keeps at most one command per class, ordered by each
 * class's latest call.
 */
package ru.quavotia.multtv.app.views

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import ru.quavotia.multtv.domain.entity.Episode
import ru.quavotia.multtv.domain.entity.Playlist
import ru.quavotia.multtv.modules.i18n.StringHolder

/**
 * Presenters call this object as if it were the screen. MvpViewState supplies views, hasNotView
 * and viewCommands.
 */
class `IPlayerView$$State` : MvpViewState<IPlayerView>(), IPlayerView {
    /**
     * The string holder is kept in the queue, so a view attached after this call still receives
     * init with the same holder on replay.
     */
    override fun init(stringHolder: StringHolder) {
        val command = InitCommand(stringHolder)
        // Queuing comes before the view check. Under AddToEndSingleStrategy this drops any earlier
        // InitCommand and appends this one, even when no view is attached.
        viewCommands.beforeApply(command)

        // With no view attached the call ends here. Nothing is delivered now, but the queued
        // command is replayed when a view attaches.
        if (hasNotView()) {
            return
        }

        // Every attached view gets the call directly, not through the command's apply.
        for (view in views) {
            view.init(stringHolder)
        }

        // Runs only after live views were called; the no-view path above skips it.
        viewCommands.afterApply(command)
    }

    /**
     * Only the newest URL stays queued, so preparing a second URL replaces the first one in
     * replay.
     */
    override fun prepare(videoUrl: String) {
        val command = PrepareCommand(videoUrl)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.prepare(videoUrl)
        }

        viewCommands.afterApply(command)
    }

    /**
     * PlayCommand and PauseCommand are different classes, so both can sit in the queue at once,
     * ordered by the latest call of each. Example: play, pause, play leaves [pause, play], so a
     * reattached view ends up playing.
     */
    override fun play() {
        val command = PlayCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.play()
        }

        viewCommands.afterApply(command)
    }

    override fun pause() {
        val command = PauseCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.pause()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Show and hide work like play and pause. The calls showLoading, hideLoading, showLoading
     * leave [hideLoading, showLoading] queued, so a new view ends with the loading indicator
     * shown.
     */
    override fun showLoading() {
        val command = ShowLoadingCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showLoading()
        }

        viewCommands.afterApply(command)
    }

    override fun hideLoading() {
        val command = HideLoadingCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.hideLoading()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Progress calls collapse to the last one. updateProgress(10) then updateProgress(25) leaves
     * only 25 to replay.
     */
    override fun updateProgress(value: Int) {
        val command = UpdateProgressCommand(value)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.updateProgress(value)
        }

        viewCommands.afterApply(command)
    }

    /**
     * showControls and hideControls are separate classes that both stay queued. Whichever was
     * called later is replayed last and decides what a reattached view shows.
     */
    override fun showControls() {
        val command = ShowControlsCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showControls()
        }

        viewCommands.afterApply(command)
    }

    override fun showProgressBar() {
        val command = ShowProgressBarCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showProgressBar()
        }

        viewCommands.afterApply(command)
    }

    override fun hideControls() {
        val command = HideControlsCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.hideControls()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Only the latest seek position is kept. After seekTo(1000) and seekTo(5000), a new view is
     * sent seekTo(5000) alone.
     */
    override fun seekTo(position: Int) {
        val command = SeekToCommand(position)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.seekTo(position)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Each label keeps its own latest text, because the total-duration and current-position
     * commands are separate classes.
     */
    override fun setTotalDurationText(text: String) {
        val command = SetTotalDurationTextCommand(text)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.setTotalDurationText(text)
        }

        viewCommands.afterApply(command)
    }

    override fun setCurrentPositionText(text: String) {
        val command = SetCurrentPositionTextCommand(text)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.setCurrentPositionText(text)
        }

        viewCommands.afterApply(command)
    }

    override fun showPlaylistCreate() {
        val command = ShowPlaylistCreateCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showPlaylistCreate()
        }

        viewCommands.afterApply(command)
    }

    /**
     * The playlists passed here are what a reattached view receives from the replayed command. A
     * later showPlaylistChoose replaces them.
     */
    override fun showPlaylistChoose(episodesPlaylists: List<Playlist<Episode>>) {
        val command = ShowPlaylistChooseCommand(episodesPlaylists)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showPlaylistChoose(episodesPlaylists)
        }

        viewCommands.afterApply(command)
    }

    override fun resetPlaybackMenu() {
        val command = ResetPlaybackMenuCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.resetPlaybackMenu()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Only the most recent message stays queued, and it is shown again to a view attached later.
     */
    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showMessage(message)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Carries no arguments, so replay can only repeat the indication itself.
     */
    override fun indicateInPlaylist() {
        val command = IndicateInPlaylistCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.indicateInPlaylist()
        }

        viewCommands.afterApply(command)
    }

    /**
     * A null title is stored and replayed as null.
     */
    override fun setTitle(title: String?) {
        val command = SetTitleCommand(title)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.setTitle(title)
        }

        viewCommands.afterApply(command)
    }

    override fun hidePlaylistCreate() {
        val command = HidePlaylistCreateCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.hidePlaylistCreate()
        }

        viewCommands.afterApply(command)
    }

    override fun hidePlaylistChoose() {
        val command = HidePlaylistChooseCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.hidePlaylistChoose()
        }

        viewCommands.afterApply(command)
    }

    override fun release() {
        val command = ReleaseCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.release()
        }

        viewCommands.afterApply(command)
    }

    /**
     * A new command object is created for each call. It carries a tag naming the view method, plus
     * the strategy class that viewCommands uses to place it in the queue.
     */
    inner class InitCommand(val stringHolder: StringHolder) :
        ViewCommand<IPlayerView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IPlayerView) {
            view.init(stringHolder)
        }
    }

    inner class PrepareCommand(val videoUrl: String) :
        ViewCommand<IPlayerView>("prepare", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IPlayerView) {
            view.prepare(videoUrl)
        }
    }

    /**
     * Carries no data; two PlayCommand instances are interchangeable, so the queue keeps just the
     * newer one.
     */
    inner class PlayCommand : ViewCommand<IPlayerView>("play", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IPlayerView) {
            view.play()
        }
    }

    inner class PauseCommand : ViewCommand<IPlayerView>("pause", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IPlayerView) {
            view.pause()
        }
    }

    inner class ShowLoadingCommand : ViewCommand<IPlayerView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IPlayerView) {
            view.showLoading()
        }
    }

    inner class HideLoadingCommand : ViewCommand<IPlayerView>("hideLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IPlayerView) {
            view.hideLoading()
        }
    }

    /**
     * Holds the progress value captured at call time, and apply repeats updateProgress with it.
     */
    inner class UpdateProgressCommand(val value: Int) : ViewCommand<IPlayerView>("updateProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IPlayerView) {
            view.updateProgress(value)
        }
    }

    inner class ShowControlsCommand : ViewCommand<IPlayerView>("showControls", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IPlayerView) {
            view.showControls()
        }
    }

    inner class ShowProgressBarCommand : ViewCommand<IPlayerView>("showProgressBar", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IPlayerView) {
            view.showProgressBar()
        }
    }

    inner class HideControlsCommand : ViewCommand<IPlayerView>("hideControls", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IPlayerView) {
            view.hideControls()
        }
    }

    /**
     * Stores the seek position for replay, and apply passes it on unchanged.
     */
    inner class SeekToCommand(val position: Int) : ViewCommand<IPlayerView>("seekTo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IPlayerView) {
            view.seekTo(position)
        }
    }

    /**
     * Holds the formatted text as given; no formatting happens here.
     */
    inner class SetTotalDurationTextCommand(val text: String) : ViewCommand<IPlayerView>("setTotalDurationText", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IPlayerView) {
            view.setTotalDurationText(text)
        }
    }

    inner class SetCurrentPositionTextCommand(val text: String) : ViewCommand<IPlayerView>("setCurrentPositionText", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IPlayerView) {
            view.setCurrentPositionText(text)
        }
    }

    inner class ShowPlaylistCreateCommand : ViewCommand<IPlayerView>("showPlaylistCreate", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IPlayerView) {
            view.showPlaylistCreate()
        }
    }

    /**
     * The next command of this class replaces this one in the queue.
     */
    inner class ShowPlaylistChooseCommand(val episodesPlaylists: List<Playlist<Episode>>) : ViewCommand<IPlayerView>("showPlaylistChoose", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IPlayerView) {
            view.showPlaylistChoose(episodesPlaylists)
        }
    }

    inner class ResetPlaybackMenuCommand : ViewCommand<IPlayerView>("resetPlaybackMenu", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IPlayerView) {
            view.resetPlaybackMenu()
        }
    }

    inner class ShowMessageCommand(val message: String) : ViewCommand<IPlayerView>("showMessage", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IPlayerView) {
            view.showMessage(message)
        }
    }

    inner class IndicateInPlaylistCommand : ViewCommand<IPlayerView>("indicateInPlaylist", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IPlayerView) {
            view.indicateInPlaylist()
        }
    }

    /**
     * The title is nullable here, matching IPlayerView.setTitle.
     */
    inner class SetTitleCommand(val title: String?) : ViewCommand<IPlayerView>("setTitle", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IPlayerView) {
            view.setTitle(title)
        }
    }

    inner class HidePlaylistCreateCommand : ViewCommand<IPlayerView>("hidePlaylistCreate", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IPlayerView) {
            view.hidePlaylistCreate()
        }
    }

    inner class HidePlaylistChooseCommand : ViewCommand<IPlayerView>("hidePlaylistChoose", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IPlayerView) {
            view.hidePlaylistChoose()
        }
    }

    inner class ReleaseCommand : ViewCommand<IPlayerView>("release", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IPlayerView) {
            view.release()
        }
    }
}
