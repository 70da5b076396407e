/*
 * Implements IAlbumView as a recorder that sits between the presenter and any attached views. Each
 * call is wrapped in a command object, handed to the queue's strategy, forwarded to every attached
 * view, and then reported back to the strategy. With AddToEndSingleStrategy the queue keeps at
 * most one command of each class, the newest, at the end. A view attached later is brought up to
 * date by calling apply on each kept command in order. Calls made while no view is attached are
 * still queued; only the forwarding is skipped.
 */
package ru.quavotia.multtv.app.views

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import ru.quavotia.multtv.domain.entity.Album
import ru.quavotia.multtv.domain.entity.Track
import ru.quavotia.multtv.modules.i18n.StringHolder

/**
 * The presenter calls this object in place of the views, so it must forward every IAlbumView
 * method.
 */
class `IAlbumView$$State` : MvpViewState<IAlbumView>(), IAlbumView {
    override fun init(stringHolder: StringHolder) {
        val command = InitCommand(stringHolder)
        // The command is queued before any forwarding. An older InitCommand is dropped and this
        // one goes to the end, so a later attach replays only the latest holder.
        viewCommands.beforeApply(command)

        // With no view attached the call stops here, but the command stays queued and reaches the
        // view on attach through InitCommand.apply.
        if (hasNotView()) return

        for (view in views) {
            view.init(stringHolder)
        }

        // The strategy's after hook is reached only when at least one view received the call.
        viewCommands.afterApply(command)
    }

    override fun setAlbumInfo(album: Album) {
        val command = SetAlbumInfoCommand(album)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.setAlbumInfo(album)
        }

        viewCommands.afterApply(command)
    }

    override fun updateTracksList(tracks: List<Track>) {
        // Example: calling this with a 12-track list and later with a 10-track list leaves only
        // the second UpdateTracksListCommand queued, so a newly attached view gets the 10 tracks.
        val command = UpdateTracksListCommand(tracks)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.updateTracksList(tracks)
        }

        viewCommands.afterApply(command)
    }

    override fun setBookmarked(bookmarked: Boolean) {
        val command = SetBookmarkedCommand(bookmarked)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.setBookmarked(bookmarked)
        }

        viewCommands.afterApply(command)
    }

    override fun onSortChange(sortDesc: Boolean) {
        val command = OnSortChangeCommand(sortDesc)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.onSortChange(sortDesc)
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
     * Holds the argument so the same call can be replayed on a view attached later. The tag
     * matches the method name, and the strategy class repeats the interface annotation.
     */
    inner class InitCommand(val stringHolder: StringHolder) : ViewCommand<IAlbumView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IAlbumView) {
            view.init(stringHolder)
        }
    }

    inner class SetAlbumInfoCommand(val album: Album) : ViewCommand<IAlbumView>("setAlbumInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IAlbumView) {
            view.setAlbumInfo(album)
        }
    }

    inner class UpdateTracksListCommand(val tracks: List<Track>) : ViewCommand<IAlbumView>("updateTracksList", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IAlbumView) {
            view.updateTracksList(tracks)
        }
    }

    inner class SetBookmarkedCommand(val bookmarked: Boolean) : ViewCommand<IAlbumView>("setBookmarked", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IAlbumView) {
            view.setBookmarked(bookmarked)
        }
    }

    inner class OnSortChangeCommand(val sortDesc: Boolean) : ViewCommand<IAlbumView>("onSortChange", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IAlbumView) {
            view.onSortChange(sortDesc)
        }
    }

    /**
     * Carries no data. ShowLoadingCommand and HideLoadingCommand are separate classes, so after
     * showLoading and then hideLoading both stay queued in that order, and a newly attached view
     * replays show and then hide.
     */
    inner class ShowLoadingCommand : ViewCommand<IAlbumView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IAlbumView) {
            view.showLoading()
        }
    }

    inner class HideLoadingCommand : ViewCommand<IAlbumView>("hideLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IAlbumView) {
            view.hideLoading()
        }
    }

    inner class ExitCommand : ViewCommand<IAlbumView>("exit", AddToEndSingleStrategy::class.java) {
        override fun apply(view: IAlbumView) {
            view.exit()
        }
    }

}
