/*
 * Queues the stream list's view calls and forwards them to Moxy views. Each method wraps its
 * arguments in an inner command and lets viewCommands record it. It then calls the method on every
 * attached view. A view that attaches later receives the queued commands through apply, one per
 * method, in the order of their latest calls.
 */
package ru.quavotia.multtv.app.views

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import ru.quavotia.multtv.domain.entity.Stream
import ru.quavotia.multtv.modules.i18n.StringHolder

class `IStreamsView$$State` : MvpViewState<IStreamsView>(), IStreamsView {
    /**
     * beforeApply runs before the hasNotView check, so the command is kept while no view is
     * attached. afterApply is reached only when attached views were called.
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
     * A new list replaces the queued one, so a reattached view is filled only with the last list
     * sent. For example, an empty update after a full one replays as empty.
     */
    override fun updateStreamsList(streams: List<Stream>) {
        val command = UpdateStreamsListCommand(streams)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.updateStreamsList(streams)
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
     * exit stays queued after it is called, so it is replayed to a view that attaches afterwards.
     */
    override fun exit() {
        val command = ExitCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.exit()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Each command keeps the arguments of its call and passes them back in apply.
     */
    inner class InitCommand(val holder: StringHolder) : ViewCommand<IStreamsView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IStreamsView) {
            view.init(holder)
        }
    }

    inner class UpdateStreamsListCommand(val streams: List<Stream>) : ViewCommand<IStreamsView>("updateStreamsList", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IStreamsView) {
            view.updateStreamsList(streams)
        }
    }

    inner class ShowLoadingCommand : ViewCommand<IStreamsView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IStreamsView) {
            view.showLoading()
        }
    }

    inner class HideLoadingCommand : ViewCommand<IStreamsView>("hideLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IStreamsView) {
            view.hideLoading()
        }
    }

    inner class ExitCommand : ViewCommand<IStreamsView>("exit", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IStreamsView) {
            view.exit()
        }
    }
}
