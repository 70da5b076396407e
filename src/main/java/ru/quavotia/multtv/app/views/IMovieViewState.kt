/*
 * Queues and forwards IMovieView calls. Each call is wrapped in a tagged command, the strategy
 * updates the queue, attached views receive it, and afterApply is reported back. All eight
 * commands use AddToEndSingle, so none is dropped after delivery, and a re-attached view gets the
 * latest call of each method in queue order.
 */
package ru.quavotia.multtv.app.views

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import ru.quavotia.multtv.domain.entity.Episode
import ru.quavotia.multtv.modules.i18n.StringHolder

class `IMovieView$$State` : MvpViewState<IMovieView>(), IMovieView {

    inner class InitCommand(val stringHolder: StringHolder) : ViewCommand<IMovieView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IMovieView) = view.init(stringHolder)
    }

    inner class ShowLoadingCommand : ViewCommand<IMovieView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IMovieView) = view.showLoading()
    }

    inner class HideLoadingCommand : ViewCommand<IMovieView>("hideLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IMovieView) = view.hideLoading()
    }

    inner class SetBannerCommand(val url: String) : ViewCommand<IMovieView>("setBanner", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IMovieView) = view.setBanner(url)
    }

    /**
     * The stored list is replayed as is, so a view that attaches later gets the last episodes
     * passed in.
     */
    inner class UpdateEpisodesListCommand(val episodes: List<Episode>) : ViewCommand<IMovieView>("updateEpisodesList", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IMovieView) = view.updateEpisodesList(episodes)
    }

    /**
     * A flag keeps only its last value queued: setBookmarked(true) then setBookmarked(false)
     * replays just false.
     */
    inner class SetBookmarkedCommand(val bookmarked: Boolean) : ViewCommand<IMovieView>("setBookmarked", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IMovieView) = view.setBookmarked(bookmarked)
    }

    /**
     * Sort order works the same way; toggling many times leaves a single command holding the final
     * sortDesc.
     */
    inner class OnSortChangeCommand(val sortDesc: Boolean) : ViewCommand<IMovieView>("onSortChange", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IMovieView) = view.onSortChange(sortDesc)
    }

    inner class ExitCommand : ViewCommand<IMovieView>("exit", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IMovieView) = view.exit()
    }

    override fun init(stringHolder: StringHolder) {
        val command = InitCommand(stringHolder)
        // Runs before the attached-view check, so calls made with no view still update what the
        // next view receives.
        viewCommands.beforeApply(command)
        // Returns without afterApply when no view is attached; the command remains queued for
        // replay.
        if (hasNotView()) return
        views.forEach { it.init(stringHolder) }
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

    override fun setBanner(url: String) {
        val command = SetBannerCommand(url)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.setBanner(url) }
        viewCommands.afterApply(command)
    }

    override fun updateEpisodesList(episodes: List<Episode>) {
        val command = UpdateEpisodesListCommand(episodes)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.updateEpisodesList(episodes) }
        viewCommands.afterApply(command)
    }

    override fun setBookmarked(bookmarked: Boolean) {
        val command = SetBookmarkedCommand(bookmarked)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.setBookmarked(bookmarked) }
        viewCommands.afterApply(command)
    }

    /**
     * A view attaching after several sort changes receives one onSortChange call, not one per
     * change.
     */
    override fun onSortChange(sortDesc: Boolean) {
        val command = OnSortChangeCommand(sortDesc)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.onSortChange(sortDesc) }
        viewCommands.afterApply(command)
    }

    /**
     * Kept in the queue after delivery like every command in this class, so it is replayed to a
     * view that attaches later.
     */
    override fun exit() {
        val command = ExitCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.exit() }
        viewCommands.afterApply(command)
    }
}
