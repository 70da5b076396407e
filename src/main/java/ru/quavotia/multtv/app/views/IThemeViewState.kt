/*
 * Moxy view state for IThemeView that sits between the presenter and any attached views. Each
 * interface call becomes a command object that is queued before it is sent to the attached views.
 * While no view is attached, the queued commands stay in the queue. A view that attaches later can
 * then be brought up to date. The queue is shared across all six methods and follows one order:
 * record, check for views, apply, then post-process.
 */
package ru.quavotia.multtv.app.views

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import ru.quavotia.multtv.domain.entity.Episode
import ru.quavotia.multtv.modules.i18n.StringHolder

/**
 * Implements IThemeView itself, so a presenter can call it as if it were the view.
 */
class `IThemeView$$State` : MvpViewState<IThemeView>(), IThemeView {

    override fun init(holder: StringHolder) {
        val command = InitCommand(holder)
        // Recording comes before the view check, so the call is kept even when nothing is attached
        // yet.
        viewCommands.beforeApply(command)

        // With no views, the command stays queued and afterApply is skipped.
        if (hasNotView()) return

        // Every attached view gets the same call with the same arguments.
        views.forEach { it.init(holder) }

        // Lets the strategy adjust the queue once the command has been delivered.
        viewCommands.afterApply(command)
    }

    override fun setBanner(url: String) {
        val command = SetBannerCommand(url)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.setBanner(url) }

        viewCommands.afterApply(command)
    }

    /**
     * The command keeps the same list reference that is later replayed.
     */
    override fun updateEpisodesList(episodes: List<Episode>) {
        val command = UpdateEpisodesListCommand(episodes)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.updateEpisodesList(episodes) }

        viewCommands.afterApply(command)
    }

    override fun showLoading() {
        val command = ShowLoadingCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showLoading() }

        viewCommands.afterApply(command)
    }

    override fun hideLoading() {
        val command = HideLoadingCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.hideLoading() }

        viewCommands.afterApply(command)
    }

    override fun exit() {
        val command = ExitCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.exit() }

        viewCommands.afterApply(command)
    }

    /**
     * Holds the arguments so apply can replay the call on a view that attaches later.
     */
    inner class InitCommand(val holder: StringHolder) :
        ViewCommand<IThemeView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IThemeView) {
            view.init(holder)
        }
    }

    inner class SetBannerCommand(val url: String) :
        ViewCommand<IThemeView>("setBanner", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IThemeView) {
            view.setBanner(url)
        }
    }

    inner class UpdateEpisodesListCommand(val episodes: List<Episode>) :
        ViewCommand<IThemeView>("updateEpisodesList", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IThemeView) {
            view.updateEpisodesList(episodes)
        }
    }

    inner class ShowLoadingCommand :
        ViewCommand<IThemeView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IThemeView) {
            view.showLoading()
        }
    }

    inner class HideLoadingCommand :
        ViewCommand<IThemeView>("hideLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IThemeView) {
            view.hideLoading()
        }
    }

    inner class ExitCommand :
        ViewCommand<IThemeView>("exit", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IThemeView) {
            view.exit()
        }
    }

}
