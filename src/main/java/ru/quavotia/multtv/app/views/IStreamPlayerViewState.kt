/*
 * Queues the stream player's view calls and forwards them to Moxy views. Each interface method
 * wraps its arguments in a matching inner command and hands it to viewCommands so the strategy can
 * queue it. It then calls the same method on every attached view. Commands left in the queue are
 * replayed through their apply method onto any view that attaches later. A recreated screen
 * therefore receives the latest call of each method.
 */
package ru.quavotia.multtv.app.views

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import ru.quavotia.multtv.modules.i18n.StringHolder

/**
 * Views attach and detach through MvpViewState, and hasNotView is true while none is attached;
 * that is when the queue carries the calls.
 */
class `IStreamPlayerView$$State` : MvpViewState<IStreamPlayerView>(), IStreamPlayerView {
    /**
     * Every method keeps this order: beforeApply first, so the command is queued even when
     * hasNotView returns early; then the live call; then afterApply. Moving the return above
     * beforeApply would drop calls made while no view is attached.
     */
    override fun init(holder: StringHolder) {
        val command = InitCommand(holder)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.init(holder)
        }
        viewCommands.afterApply(command)
    }

    /**
     * A later prepare replaces the queued one, so a reattached view is prepared only with the
     * latest URL: prepare(a) then prepare(b) leaves only PrepareCommand(b) queued.
     */
    override fun prepare(videoUrl: String) {
        val command = PrepareCommand(videoUrl)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.prepare(videoUrl)
        }
        viewCommands.afterApply(command)
    }

    /**
     * play and pause are separate command classes, so both can stay queued, in the order of their
     * latest calls. Calling play, pause, play leaves pause then play queued, and replay ends on
     * play.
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

    /**
     * Loading follows the same rule: showLoading then hideLoading replays as shown, then hidden. A
     * second showLoading moves to the end, so replay ends with loading shown.
     */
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

    override fun showControls() {
        val command = ShowControlsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showControls()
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
     * Only the latest message is kept: if showMessage is called twice before a view attaches, only
     * the second text is delivered.
     */
    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showMessage(message)
        }
        viewCommands.afterApply(command)
    }

    override fun setTitle(title: String) {
        val command = SetTitleCommand(title)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.setTitle(title)
        }
        viewCommands.afterApply(command)
    }

    /**
     * release is queued like the other calls, so it is replayed to a view that attaches after it.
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
     * Each inner command stores its call's arguments and replays them through apply. It passes the
     * method name as its tag and repeats the interface-level AddToEndSingleStrategy.
     */
    inner class InitCommand(val holder: StringHolder) : ViewCommand<IStreamPlayerView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IStreamPlayerView) {
            view.init(holder)
        }
    }

    inner class PrepareCommand(val videoUrl: String) : ViewCommand<IStreamPlayerView>("prepare", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IStreamPlayerView) {
            view.prepare(videoUrl)
        }
    }

    inner class PlayCommand : ViewCommand<IStreamPlayerView>("play", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IStreamPlayerView) {
            view.play()
        }
    }

    inner class PauseCommand : ViewCommand<IStreamPlayerView>("pause", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IStreamPlayerView) {
            view.pause()
        }
    }

    inner class ShowLoadingCommand : ViewCommand<IStreamPlayerView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IStreamPlayerView) {
            view.showLoading()
        }
    }

    inner class HideLoadingCommand : ViewCommand<IStreamPlayerView>("hideLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IStreamPlayerView) {
            view.hideLoading()
        }
    }

    inner class ShowControlsCommand : ViewCommand<IStreamPlayerView>("showControls", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IStreamPlayerView) {
            view.showControls()
        }
    }

    inner class HideControlsCommand : ViewCommand<IStreamPlayerView>("hideControls", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IStreamPlayerView) {
            view.hideControls()
        }
    }

    inner class ResetPlaybackMenuCommand : ViewCommand<IStreamPlayerView>("resetPlaybackMenu", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IStreamPlayerView) {
            view.resetPlaybackMenu()
        }
    }

    inner class ShowMessageCommand(val message: String) : ViewCommand<IStreamPlayerView>("showMessage", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IStreamPlayerView) {
            view.showMessage(message)
        }
    }

    inner class SetTitleCommand(val title: String) : ViewCommand<IStreamPlayerView>("setTitle", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IStreamPlayerView) {
            view.setTitle(title)
        }
    }

    inner class ReleaseCommand : ViewCommand<IStreamPlayerView>("release", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IStreamPlayerView) {
            view.release()
        }
    }
}
