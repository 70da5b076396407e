/*
 * Records each IPlaylistTracksView call as a command in the Moxy view-state queue and forwards it
 * to every attached view, so a view that attaches later can be brought up to date by replaying the
 * queue. Each interface method builds its matching inner command and hands it to
 * viewCommands.beforeApply. Only when a view is attached does it call the same method on each view
 * and then afterApply. Every command uses AddToEndSingleStrategy, so a new call replaces the
 * queued command of its type and moves to the end, and the queue order follows the order of the
 * latest calls.
 */
package ru.quavotia.multtv.app.views

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import ru.quavotia.multtv.domain.entity.Track
import ru.quavotia.multtv.modules.i18n.StringHolder

/**
 * Presenters call this object in place of the view. The inherited views collection holds the
 * attached views, and viewCommands holds the command queue.
 */
class `IPlaylistTracksView$$State` : MvpViewState<IPlaylistTracksView>(), IPlaylistTracksView {
    override fun init(holder: StringHolder, title: String) {
        val command = InitCommand(holder, title)
        // beforeApply runs before the attachment check, so the command is queued even while no
        // view is attached. Under AddToEndSingleStrategy any earlier InitCommand is dropped and
        // this one goes to the end.
        viewCommands.beforeApply(command)

        // hasNotView is true when no view is attached. In that case neither the direct calls nor
        // afterApply run, and the queued command is the only effect.
        if (!hasNotView()) {
            for (view in views) {
                view.init(holder, title)
            }

            // afterApply runs once, after every attached view has handled the call.
            viewCommands.afterApply(command)
        }
    }

    override fun selectTracks(tracks: List<Track>) {
        val command = SelectTracksCommand(tracks)
        // SelectTracksCommand and DeselectTracksCommand are separate types, so each keeps only its
        // latest call. After selectTracks([A]) and then selectTracks([B]), only the B command is
        // queued, so a replay selects B but not A.
        viewCommands.beforeApply(command)

        if (!hasNotView()) {
            for (view in views) {
                view.selectTracks(tracks)
            }

            viewCommands.afterApply(command)
        }
    }

    override fun deselectTracks(tracks: List<Track>) {
        val command = DeselectTracksCommand(tracks)
        viewCommands.beforeApply(command)

        if (!hasNotView()) {
            for (view in views) {
                view.deselectTracks(tracks)
            }

            viewCommands.afterApply(command)
        }
    }

    override fun showTracks(tracks: List<Track>) {
        val command = ShowTracksCommand(tracks)
        // Only the latest list survives in the queue, so a replay shows the most recent tracks
        // passed here.
        viewCommands.beforeApply(command)

        if (!hasNotView()) {
            for (view in views) {
                view.showTracks(tracks)
            }

            viewCommands.afterApply(command)
        }
    }

    override fun enterDeleteMode() {
        // Enter and exit delete mode are separate types, so both stay queued and their order
        // decides the replay. After enterDeleteMode and then exitDeleteMode the queue is [Enter,
        // Exit], and a replay calls exitDeleteMode last. A further enterDeleteMode moves Enter to
        // the end, giving [Exit, Enter].
        val command = EnterDeleteModeCommand()
        viewCommands.beforeApply(command)

        if (!hasNotView()) {
            for (view in views) {
                view.enterDeleteMode()
            }

            viewCommands.afterApply(command)
        }
    }

    override fun exitDeleteMode() {
        val command = ExitDeleteModeCommand()
        viewCommands.beforeApply(command)

        if (!hasNotView()) {
            for (view in views) {
                view.exitDeleteMode()
            }

            viewCommands.afterApply(command)
        }
    }

    override fun showLoading() {
        // As with the delete-mode pair, showLoading and hideLoading both stay queued, and
        // whichever was called last is replayed last.
        val command = ShowLoadingCommand()
        viewCommands.beforeApply(command)

        if (!hasNotView()) {
            for (view in views) {
                view.showLoading()
            }

            viewCommands.afterApply(command)
        }
    }

    override fun hideLoading() {
        val command = HideLoadingCommand()
        viewCommands.beforeApply(command)

        if (!hasNotView()) {
            for (view in views) {
                view.hideLoading()
            }

            viewCommands.afterApply(command)
        }
    }

    override fun showMessage(text: String) {
        val command = ShowMessageCommand(text)
        viewCommands.beforeApply(command)

        if (!hasNotView()) {
            for (view in views) {
                view.showMessage(text)
            }

            viewCommands.afterApply(command)
        }
    }

    override fun exit() {
        val command = ExitCommand()
        viewCommands.beforeApply(command)

        if (!hasNotView()) {
            for (view in views) {
                view.exit()
            }

            viewCommands.afterApply(command)
        }
    }

    /**
     * Each command stores the arguments of its call, and its apply repeats that call on a view
     * during replay. Its tag is the method name, and its strategy matches the interface's
     * StateStrategyType.
     */
    inner class InitCommand(val holder: StringHolder, val title: String) :
        ViewCommand<IPlaylistTracksView>(
            "init",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: IPlaylistTracksView) {
            view.init(holder, title)
        }
    }

    /**
     * apply passes the stored list back to the view unchanged.
     */
    inner class SelectTracksCommand(val tracks: List<Track>) :
        ViewCommand<IPlaylistTracksView>(
            "selectTracks",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: IPlaylistTracksView) {
            view.selectTracks(tracks)
        }
    }

    inner class DeselectTracksCommand(val tracks: List<Track>) :
        ViewCommand<IPlaylistTracksView>(
            "deselectTracks",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: IPlaylistTracksView) {
            view.deselectTracks(tracks)
        }
    }

    inner class ShowTracksCommand(val tracks: List<Track>) :
        ViewCommand<IPlaylistTracksView>(
            "showTracks",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: IPlaylistTracksView) {
            view.showTracks(tracks)
        }
    }

    /**
     * Commands for methods without arguments have no fields. A new instance is built on every
     * call, and only its type matters to the strategy.
     */
    inner class EnterDeleteModeCommand : ViewCommand<IPlaylistTracksView>(
        "enterDeleteMode",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: IPlaylistTracksView) {
            view.enterDeleteMode()
        }
    }

    inner class ExitDeleteModeCommand : ViewCommand<IPlaylistTracksView>(
        "exitDeleteMode",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: IPlaylistTracksView) {
            view.exitDeleteMode()
        }
    }

    inner class ShowLoadingCommand : ViewCommand<IPlaylistTracksView>(
        "showLoading",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: IPlaylistTracksView) {
            view.showLoading()
        }
    }

    inner class HideLoadingCommand : ViewCommand<IPlaylistTracksView>(
        "hideLoading",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: IPlaylistTracksView) {
            view.hideLoading()
        }
    }

    inner class ShowMessageCommand(val text: String) : ViewCommand<IPlaylistTracksView>(
        "showMessage",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: IPlaylistTracksView) {
            view.showMessage(text)
        }
    }

    inner class ExitCommand : ViewCommand<IPlaylistTracksView>(
        "exit",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: IPlaylistTracksView) {
            view.exit()
        }
    }
}
