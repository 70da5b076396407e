/*
 * Queues splash-screen calls and forwards them to attached views; calls made before a view
 * attaches are replayed to it once it does. Each public method first records its command with
 * beforeApply, then, only if a view exists, calls every view and ends with afterApply. Each kind
 * is a separate class, so only the last call of each kind stays queued.
 */
package ru.quavotia.multtv.app.views

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `ISplashView$$State` : MvpViewState<ISplashView>(), ISplashView {
    inner class ShowUpdateRequiredMessageCommand(
        val arg0: String,
        val arg1: String
    ) :
        ViewCommand<ISplashView>("showUpdateRequiredMessage", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ISplashView) {
            view.showUpdateRequiredMessage(arg0, arg1)
        }
    }

    override fun showUpdateRequiredMessage(message: String, updateActionLabel: String) {
        val command = ShowUpdateRequiredMessageCommand(message, updateActionLabel)
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        views.forEach { it.showUpdateRequiredMessage(message, updateActionLabel) }
        viewCommands.afterApply(command)
    }

    /**
     * Both link arguments may be null and are stored as given; because the command stays queued, a
     * view that attaches later, or attaches again, is also sent goToMain with them.
     */
    inner class GoToMainCommand(val arg0: String?, val arg1: String?) :
        ViewCommand<ISplashView>("goToMain", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ISplashView) {
            view.goToMain(arg0, arg1)
        }
    }

    override fun goToMain(linkAction: String?, linkTarget: String?) {
        val command = GoToMainCommand(linkAction, linkTarget)
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        views.forEach { it.goToMain(linkAction, linkTarget) }
        viewCommands.afterApply(command)
    }

    /**
     * A second showMessage replaces the first in the queue, so replay shows only the most recent
     * message.
     */
    inner class ShowMessageCommand(val arg0: String) :
        ViewCommand<ISplashView>("showMessage", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ISplashView) {
            view.showMessage(arg0)
        }
    }

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        views.forEach { it.showMessage(message) }
        viewCommands.afterApply(command)
    }

    inner class ShowNetworkForStartNeededCommand :
        ViewCommand<ISplashView>("showNetworkForStartNeeded", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ISplashView) {
            view.showNetworkForStartNeeded()
        }
    }

    override fun showNetworkForStartNeeded() {
        // Queued even when no view is attached, so the notice is shown once a splash screen
        // attaches.
        val command = ShowNetworkForStartNeededCommand()
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        views.forEach { it.showNetworkForStartNeeded() }
        viewCommands.afterApply(command)
    }
}
