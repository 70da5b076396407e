/*
 * Records the calls for the playlist-episodes screen in the same way as the player view state.
 * Each method queues a command and stops if no view is attached; otherwise it calls every attached
 * view and marks the command applied. Commands store the arguments and repeat the call through
 * apply when a view attaches. Under AddToEndSingleStrategy the queue keeps one command per class,
 * ordered by most recent call. Replay therefore reproduces the latest list, selection, mode and
 * loading state.
 */
package ru.quavotia.multtv.app.views

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import ru.quavotia.multtv.domain.entity.Episode
import ru.quavotia.multtv.modules.i18n.StringHolder

class `IPlaylistEpisodesView$$State` : MvpViewState<IPlaylistEpisodesView>(), IPlaylistEpisodesView {
    /**
     * The string holder and the title are stored together, so replay restores both in one init
     * call.
     */
    override fun init(stringHolder: StringHolder, title: String) {
        val command = InitCommand(stringHolder, title)
        // Queued first, whether or not a view is attached.
        viewCommands.beforeApply(command)

        // Without views the command waits in the queue instead of being delivered.
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.init(stringHolder, title)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Select and deselect are separate command classes, so each keeps only its latest list.
     * Example: select [A], deselect [B], select [C] leaves [deselect [B], select [C]] queued, and
     * the earlier select [A] is not replayed.
     */
    override fun selectEpisodes(episodes: List<Episode>) {
        val command = SelectEpisodesCommand(episodes)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.selectEpisodes(episodes)
        }

        viewCommands.afterApply(command)
    }

    override fun deselectEpisodes(episodes: List<Episode>) {
        val command = DeselectEpisodesCommand(episodes)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.deselectEpisodes(episodes)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The newest episode list replaces the previous one in the queue.
     */
    override fun showEpisodes(episodes: List<Episode>) {
        val command = ShowEpisodesCommand(episodes)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showEpisodes(episodes)
        }

        viewCommands.afterApply(command)
    }

    /**
     * enterDeleteMode and exitDeleteMode both stay queued and replay in the order of their latest
     * calls. Enter, exit, enter leaves [exit, enter], so a new view opens in delete mode.
     */
    override fun enterDeleteMode() {
        val command = EnterDeleteModeCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.enterDeleteMode()
        }

        viewCommands.afterApply(command)
    }

    override fun exitDeleteMode() {
        val command = ExitDeleteModeCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.exitDeleteMode()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Loading show and hide pair like the delete-mode calls: the later of the two is replayed
     * last.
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
     * Only the last message text is held for replay.
     */
    override fun showMessage(text: String) {
        val command = ShowMessageCommand(text)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showMessage(text)
        }

        viewCommands.afterApply(command)
    }

    /**
     * exit is queued as well, so a view attached after this call receives it during replay.
     */
    override fun exit() {
        val command = ExitCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.exit()
        }

        // Reached only when at least one view received the call.
        viewCommands.afterApply(command)
    }

    /**
     * Two-argument command; apply passes both values back in the same order.
     */
    inner class InitCommand(
        val stringHolder: StringHolder,
        val title: String
    ) :
        ViewCommand<IPlaylistEpisodesView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IPlaylistEpisodesView) {
            view.init(stringHolder, title)
        }
    }

    /**
     * Holds the episodes to select, and apply hands them to the view unchanged.
     */
    inner class SelectEpisodesCommand(val episodes: List<Episode>) :
        ViewCommand<IPlaylistEpisodesView>("selectEpisodes", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IPlaylistEpisodesView) {
            view.selectEpisodes(episodes)
        }
    }

    inner class DeselectEpisodesCommand(val episodes: List<Episode>) :
        ViewCommand<IPlaylistEpisodesView>("deselectEpisodes", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IPlaylistEpisodesView) {
            view.deselectEpisodes(episodes)
        }
    }

    inner class ShowEpisodesCommand(val episodes: List<Episode>) :
        ViewCommand<IPlaylistEpisodesView>("showEpisodes", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IPlaylistEpisodesView) {
            view.showEpisodes(episodes)
        }
    }

    inner class EnterDeleteModeCommand :
        ViewCommand<IPlaylistEpisodesView>("enterDeleteMode", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IPlaylistEpisodesView) {
            view.enterDeleteMode()
        }
    }

    inner class ExitDeleteModeCommand :
        ViewCommand<IPlaylistEpisodesView>("exitDeleteMode", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IPlaylistEpisodesView) {
            view.exitDeleteMode()
        }
    }

    inner class ShowLoadingCommand :
        ViewCommand<IPlaylistEpisodesView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IPlaylistEpisodesView) {
            view.showLoading()
        }
    }

    inner class HideLoadingCommand :
        ViewCommand<IPlaylistEpisodesView>("hideLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IPlaylistEpisodesView) {
            view.hideLoading()
        }
    }

    inner class ShowMessageCommand(val text: String) :
        ViewCommand<IPlaylistEpisodesView>("showMessage", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IPlaylistEpisodesView) {
            view.showMessage(text)
        }
    }

    /**
     * Carries no data, and apply only calls exit.
     */
    inner class ExitCommand : ViewCommand<IPlaylistEpisodesView>("exit", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IPlaylistEpisodesView) {
            view.exit()
        }
    }
}
