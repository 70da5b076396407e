/*
 * Keeps the login screen's view calls in a Moxy command queue and forwards each to every attached
 * view, so a view that attaches or is re-created later receives the retained state on replay.
 * Every method follows the same order: build the matching inner command, pass it to
 * viewCommands.beforeApply, and stop if no view is attached. Otherwise it calls the method on each
 * view and then afterApply. With AddToEndSingleStrategy the queue holds at most one command per
 * class, the newest, at the end.
 */
package ru.quavotia.multtv.app.views

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `ILoginView$$State` : MvpViewState<ILoginView>(), ILoginView {
    override fun init() {
        val command = InitCommand()
        // beforeApply runs first so the call is queued whether or not a view exists; returning
        // early below does not drop it.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        this.views.forEach {
            it.init()
        }

        viewCommands.afterApply(command)
    }

    override fun setTitle(text: String) {
        // Repeated calls replace one another: setTitle with A, then with B, leaves only a
        // SetTitleCommand holding B in the queue, so a replay shows B.
        val command = SetTitleCommand(text)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        this.views.forEach {
            it.setTitle(text)
        }

        viewCommands.afterApply(command)
    }

    override fun setSubmitButtonText(text: String) {
        val command = SetSubmitButtonTextCommand(text)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        this.views.forEach {
            it.setSubmitButtonText(text)
        }

        viewCommands.afterApply(command)
    }

    override fun setCancelButtonText(text: String) {
        val command = SetCancelButtonTextCommand(text)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        this.views.forEach {
            it.setCancelButtonText(text)
        }

        viewCommands.afterApply(command)
    }

    override fun setBottomText(text: String) {
        val command = SetBottomTextCommand(text)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        this.views.forEach {
            it.setBottomText(text)
        }

        viewCommands.afterApply(command)
    }

    /**
     * setPhoneInputMode and setCodeInputMode are different command classes, so neither removes the
     * other, and the one called last sits later in the queue. For example, phone, code, phone
     * leaves code then phone, and a replay ends in phone mode.
     */
    override fun setPhoneInputMode() {
        val command = SetPhoneInputModeCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        this.views.forEach {
            it.setPhoneInputMode()
        }

        viewCommands.afterApply(command)
    }

    override fun setCodeInputMode() {
        val command = SetCodeInputModeCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        this.views.forEach {
            it.setCodeInputMode()
        }

        viewCommands.afterApply(command)
    }

    /**
     * ClearTextCommand is kept in the queue as well, so an attached view clears its text again
     * whenever the queue is replayed, at the position of the last clearText call.
     */
    override fun clearText() {
        val command = ClearTextCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        this.views.forEach {
            it.clearText()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Like the other calls, this is retained and replayed to views that attach later.
     */
    override fun hideKeyboardFix() {
        val command = HideKeyboardFixCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        this.views.forEach {
            it.hideKeyboardFix()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Only the latest message is kept; a message sent while no view was attached is delivered once
     * a view attaches, and delivered again on each later replay.
     */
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

    /**
     * Loading commands follow the same rule as input modes: show, hide, show leaves hide then
     * show, so a replay ends with loading shown.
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
     * Takes no arguments, so every InitCommand is alike and the queue keeps just one.
     */
    inner class InitCommand : ViewCommand<ILoginView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ILoginView) {
            view.init()
        }
    }

    inner class SetTitleCommand(val text: String) : ViewCommand<ILoginView>("setTitle", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ILoginView) {
            view.setTitle(text)
        }
    }

    /**
     * Each button-text and bottom-text command has its own class, so setting one label never
     * evicts another.
     */
    inner class SetSubmitButtonTextCommand(val text: String) : ViewCommand<ILoginView>("setSubmitButtonText", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ILoginView) {
            view.setSubmitButtonText(text)
        }
    }

    inner class SetCancelButtonTextCommand(val text: String) : ViewCommand<ILoginView>("setCancelButtonText", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ILoginView) {
            view.setCancelButtonText(text)
        }
    }

    inner class SetBottomTextCommand(val text: String) : ViewCommand<ILoginView>("setBottomText", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ILoginView) {
            view.setBottomText(text)
        }
    }

    inner class SetPhoneInputModeCommand : ViewCommand<ILoginView>("setPhoneInputMode", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ILoginView) {
            view.setPhoneInputMode()
        }
    }

    inner class SetCodeInputModeCommand : ViewCommand<ILoginView>("setCodeInputMode", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ILoginView) {
            view.setCodeInputMode()
        }
    }

    inner class ClearTextCommand : ViewCommand<ILoginView>("clearText", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ILoginView) {
            view.clearText()
        }
    }

    inner class HideKeyboardFixCommand : ViewCommand<ILoginView>("hideKeyboardFix", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ILoginView) {
            view.hideKeyboardFix()
        }
    }

    inner class ShowMessageCommand(val text: String) : ViewCommand<ILoginView>("showMessage", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ILoginView) {
            view.showMessage(text)
        }
    }

    inner class ShowLoadingCommand : ViewCommand<ILoginView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ILoginView) {
            view.showLoading()
        }
    }

    inner class HideLoadingCommand : ViewCommand<ILoginView>("hideLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ILoginView) {
            view.hideLoading()
        }
    }
}
