/*
 * Queues the subscription screen's view calls and forwards them to Moxy views. Each method builds
 * the inner command for its call and passes it to viewCommands.beforeApply. It then calls the
 * method on each attached view, if any, and finishes with afterApply. Queued commands are replayed
 * through apply to views that attach later, one per method, ordered by their latest calls.
 */
package ru.quavotia.multtv.app.views

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import ru.quasavia.sdk.configuration.PaymentConfiguration
import ru.quavotia.multtv.domain.entity.Movie
import ru.quavotia.multtv.domain.entity.Purchase
import ru.quavotia.multtv.modules.i18n.StringHolder

/**
 * There are ten command classes and the strategy keeps one entry per class, so these calls never
 * leave more than ten commands queued.
 */
class `ISubscriptionView$$State` : MvpViewState<ISubscriptionView>(), ISubscriptionView {
    /**
     * Returning on hasNotView skips only the live call and afterApply. beforeApply has already
     * queued the command, so it still reaches the next view that attaches.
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
     * Movies and subscriptions are separate commands, so updating one list leaves the other's last
     * value queued. For example, updateMovies(a), updateSubscriptions(s), updateMovies(b) replays
     * s, then b.
     */
    override fun updateMovies(movies: List<Movie>) {
        val command = UpdateMoviesCommand(movies)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.updateMovies(movies)
        }
        viewCommands.afterApply(command)
    }

    override fun updateSubscriptions(subscriptions: List<Purchase>) {
        val command = UpdateSubscriptionsCommand(subscriptions)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.updateSubscriptions(subscriptions)
        }
        viewCommands.afterApply(command)
    }

    /**
     * doPurchase stays queued like any other call, so it is replayed to a view that attaches after
     * it.
     */
    override fun doPurchase(configuration: PaymentConfiguration) {
        val command = DoPurchaseCommand(configuration)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.doPurchase(configuration)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Arguments arrive as text, then title, and the command keeps that order when replaying.
     */
    override fun showPurchaseSuccess(text: String, title: String) {
        val command = ShowPurchaseSuccessCommand(text, title)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showPurchaseSuccess(text, title)
        }
        viewCommands.afterApply(command)
    }

    override fun restoreSelectedPosition() {
        val command = RestoreSelectedPositionCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.restoreSelectedPosition()
        }
        viewCommands.afterApply(command)
    }

    /**
     * An override cannot restate a parameter default, so the interface's default for title still
     * applies to callers that leave it out.
     */
    override fun showMessage(title: String, text: String) {
        val command = ShowMessageCommand(title, text)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showMessage(title, text)
        }
        viewCommands.afterApply(command)
    }

    /**
     * showLoading and hideLoading are separate commands. After showLoading, hideLoading,
     * showLoading the queue holds hideLoading then showLoading, so a reattached view ends with
     * loading shown.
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
     * Every command passes its method name as the tag and repeats the interface-level
     * AddToEndSingleStrategy.
     */
    inner class InitCommand(val holder: StringHolder) : ViewCommand<ISubscriptionView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ISubscriptionView) {
            view.init(holder)
        }
    }

    inner class UpdateMoviesCommand(val movies: List<Movie>) : ViewCommand<ISubscriptionView>("updateMovies", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ISubscriptionView) {
            view.updateMovies(movies)
        }
    }

    inner class UpdateSubscriptionsCommand(val subscriptions: List<Purchase>) : ViewCommand<ISubscriptionView>("updateSubscriptions", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ISubscriptionView) {
            view.updateSubscriptions(subscriptions)
        }
    }

    inner class DoPurchaseCommand(val configuration: PaymentConfiguration) : ViewCommand<ISubscriptionView>("doPurchase", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ISubscriptionView) {
            view.doPurchase(configuration)
        }
    }

    inner class ShowPurchaseSuccessCommand(val text: String, val title: String) : ViewCommand<ISubscriptionView>("showPurchaseSuccess", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ISubscriptionView) {
            view.showPurchaseSuccess(text, title)
        }
    }

    inner class RestoreSelectedPositionCommand : ViewCommand<ISubscriptionView>("restoreSelectedPosition", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ISubscriptionView) {
            view.restoreSelectedPosition()
        }
    }

    /**
     * Title and text are stored in the order showMessage takes them, so replay shows the exact
     * pair from the last call.
     */
    inner class ShowMessageCommand(val title: String, val text: String) : ViewCommand<ISubscriptionView>("showMessage", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ISubscriptionView) {
            view.showMessage(title, text)
        }
    }

    inner class ShowLoadingCommand : ViewCommand<ISubscriptionView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ISubscriptionView) {
            view.showLoading()
        }
    }

    inner class HideLoadingCommand : ViewCommand<ISubscriptionView>("hideLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ISubscriptionView) {
            view.hideLoading()
        }
    }

    inner class ExitCommand : ViewCommand<ISubscriptionView>("exit", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ISubscriptionView) {
            view.exit()
        }
    }
}
