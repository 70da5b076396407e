/*
 * Records each IFeedbackView call as a command in the Moxy view-state queue and forwards it to
 * every attached view, so a view that attaches later gets the queued state replayed. Each
 * overriding method builds one inner command and hands it to viewCommands.beforeApply. Then, only
 * if at least one view is attached, it calls the same method on each view and finishes with
 * afterApply. All commands use AddToEndSingleStrategy, which keeps at most one command of each
 * class and moves the newest to the end of the queue.
 */
package ru.quavotia.multtv.app.views

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import ru.quavotia.multtv.modules.i18n.StringHolder

class `IFeedbackView$$State` : MvpViewState<IFeedbackView>(), IFeedbackView {
    override fun init(holder: StringHolder) {
        val command = InitCommand(holder)
        // Queuing happens before the view check, so a call made while no view is attached is still
        // kept and replayed on attach rather than lost.
        viewCommands.beforeApply(command)

        // Returning here skips both the forwarding and afterApply.
        if (hasNotView()) {
            return
        }

        this.views.forEach {
            it.init(holder)
        }

        viewCommands.afterApply(command)
    }

    override fun setEmail(text: String) {
        val command = SetEmailCommand(text)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        this.views.forEach {
            it.setEmail(text)
        }

        viewCommands.afterApply(command)
    }

    override fun clearFields() {
        val command = ClearFieldsCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        this.views.forEach {
            it.clearFields()
        }

        viewCommands.afterApply(command)
    }

    override fun showMessage(text: String) {
        val command = ShowMessageCommand(text)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        this.views.forEach {
            it.showMessage(text)
        }

        viewCommands.afterApply(command)
    }

    override fun showMessage(title: String, text: String) {
        val command = ShowMessage1Command(title, text)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        this.views.forEach {
            it.showMessage(title, text)
        }

        viewCommands.afterApply(command)
    }

    /**
     * showLoading and hideLoading are separate command classes, so both stay queued. The calls
     * show, hide, show leave the queue as hide then show, and a replay ends with loading visible.
     */
    override fun showLoading() {
        val command = ShowLoadingCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        this.views.forEach {
            it.showLoading()
        }

        viewCommands.afterApply(command)
    }

    override fun hideLoading() {
        val command = HideLoadingCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        this.views.forEach {
            it.hideLoading()
        }

        viewCommands.afterApply(command)
    }

    /**
     * The exit command stays in the queue too, so a view attached after exit was called receives
     * exit again on replay.
     */
    override fun exit() {
        val command = ExitCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        this.views.forEach {
            it.exit()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Holds the StringHolder as given and passes it to every view on replay.
     */
    inner class InitCommand(val holder: StringHolder) : ViewCommand<IFeedbackView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IFeedbackView) {
            view.init(holder)
        }
    }

    inner class SetEmailCommand(val text: String) : ViewCommand<IFeedbackView>("setEmail", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IFeedbackView) {
            view.setEmail(text)
        }
    }

    inner class ClearFieldsCommand : ViewCommand<IFeedbackView>("clearFields", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IFeedbackView) {
            view.clearFields()
        }
    }

    inner class ShowMessageCommand(val text: String) : ViewCommand<IFeedbackView>("showMessage", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IFeedbackView) {
            view.showMessage(text)
        }
    }

    /**
     * Shares the tag showMessage with ShowMessageCommand but is a different class, so the strategy
     * keeps one of each; the two-argument and one-argument messages do not replace one another.
     */
    inner class ShowMessage1Command(val title: String, val text: String) : ViewCommand<IFeedbackView>("showMessage", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IFeedbackView) {
            view.showMessage(title, text)
        }
    }

    inner class ShowLoadingCommand : ViewCommand<IFeedbackView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IFeedbackView) {
            view.showLoading()
        }
    }

    inner class HideLoadingCommand : ViewCommand<IFeedbackView>("hideLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IFeedbackView) {
            view.hideLoading()
        }
    }

    inner class ExitCommand : ViewCommand<IFeedbackView>("exit", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IFeedbackView) {
            view.exit()
        }
    }
}
