/*
 * Records each search-screen call as a command and forwards it to any attached views, so a screen
 * that attaches later is brought up to date by replaying the queue. Every public method builds its
 * command, lets the add-to-end-single strategy update the queue, and then, only if a view exists,
 * calls the same method on each view before afterApply. Command classes keep their arguments and
 * repeat the call on replay. Each kind of call is its own class, so a new result list replaces
 * only the earlier list of that kind.
 */
package ru.quavotia.multtv.app.views

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

import ru.quavotia.multtv.domain.entity.Album
import ru.quavotia.multtv.domain.entity.Episode
import ru.quavotia.multtv.domain.entity.Movie
import ru.quavotia.multtv.domain.entity.Track
import ru.quavotia.multtv.modules.i18n.StringHolder

class `ISearchView$$State` : MvpViewState<ISearchView>(), ISearchView {
    /**
     * Keeps the string holder so a view that attaches after init still receives it on replay.
     */
    inner class InitCommand(val arg0: StringHolder) : ViewCommand<ISearchView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ISearchView) {
            view.init(arg0)
        }
    }

    override fun init(holder: StringHolder) {
        val command = InitCommand(holder)
        // Recorded before the view check so the call is kept while no screen is attached; on the
        // early return below it reaches a view only later, through replay.
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        // Fans the call out to every attached view, not only one.
        views.forEach { it.init(holder) }
        viewCommands.afterApply(command)
    }

    inner class HideInfoEmptyTextCommand : ViewCommand<ISearchView>("hideInfoEmptyText", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ISearchView) {
            view.hideInfoEmptyText()
        }
    }

    override fun hideInfoEmptyText() {
        val command = HideInfoEmptyTextCommand()
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        views.forEach { it.hideInfoEmptyText() }
        viewCommands.afterApply(command)
    }

    /**
     * Holds the list it was given; when a newer movie list arrives the strategy drops this
     * command, so replay shows only the latest movies.
     */
    inner class UpdateMoviesResultsCommand(val arg0: List<Movie>) : ViewCommand<ISearchView>("updateMoviesResults", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ISearchView) {
            view.updateMoviesResults(arg0)
        }
    }

    override fun updateMoviesResults(movies: List<Movie>) {
        val command = UpdateMoviesResultsCommand(movies)
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        views.forEach { it.updateMoviesResults(movies) }
        viewCommands.afterApply(command)
    }

    inner class UpdateEpisodesResultsCommand(val arg0: List<Episode>) : ViewCommand<ISearchView>("updateEpisodesResults", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ISearchView) {
            view.updateEpisodesResults(arg0)
        }
    }

    override fun updateEpisodesResults(episodes: List<Episode>) {
        val command = UpdateEpisodesResultsCommand(episodes)
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        views.forEach { it.updateEpisodesResults(episodes) }
        viewCommands.afterApply(command)
    }

    inner class UpdateAlbumsResultsCommand(val arg0: List<Album>) : ViewCommand<ISearchView>("updateAlbumsResults", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ISearchView) {
            view.updateAlbumsResults(arg0)
        }
    }

    override fun updateAlbumsResults(albums: List<Album>) {
        val command = UpdateAlbumsResultsCommand(albums)
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        views.forEach { it.updateAlbumsResults(albums) }
        viewCommands.afterApply(command)
    }

    inner class UpdateTracksResultsCommand(val arg0: List<Track>) : ViewCommand<ISearchView>("updateTracksResults", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ISearchView) {
            view.updateTracksResults(arg0)
        }
    }

    override fun updateTracksResults(tracks: List<Track>) {
        val command = UpdateTracksResultsCommand(tracks)
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        views.forEach { it.updateTracksResults(tracks) }
        viewCommands.afterApply(command)
    }

    /**
     * ShowLoading and HideLoading are distinct classes, so neither evicts the other: show then
     * hide leaves [show, hide] queued and replay ends hidden, while a further show moves its
     * command to the end, [hide, show], and replay ends shown.
     */
    inner class ShowLoadingCommand : ViewCommand<ISearchView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ISearchView) {
            view.showLoading()
        }
    }

    override fun showLoading() {
        val command = ShowLoadingCommand()
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        views.forEach { it.showLoading() }
        viewCommands.afterApply(command)
    }

    inner class HideLoadingCommand : ViewCommand<ISearchView>("hideLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ISearchView) {
            view.hideLoading()
        }
    }

    /**
     * Calling hideLoading again moves its command behind any queued showLoading, so replay ends
     * with the indicator hidden.
     */
    override fun hideLoading() {
        val command = HideLoadingCommand()
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        views.forEach { it.hideLoading() }
        viewCommands.afterApply(command)
    }
}
