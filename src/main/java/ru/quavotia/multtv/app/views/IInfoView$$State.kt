/*
 * Queues the single init(info) call with AddToEndSingleStrategy and forwards it to attached views,
 * so only the latest info string is replayed when a view attaches.
 */
package ru.quavotia.multtv.app.views

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `IInfoView$$State` : MvpViewState<IInfoView>(), IInfoView {
    override fun init(info: String) {
        val command = InitCommand(info)
        // The command is kept even with no view attached.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        this.views.forEach {
            it.init(info)
        }

        viewCommands.afterApply(command)
    }

    inner class InitCommand(val info: String) : ViewCommand<IInfoView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IInfoView) {
            view.init(info)
        }
    }
}
