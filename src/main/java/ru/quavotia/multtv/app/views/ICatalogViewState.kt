/*
 * Relays catalog presenter calls to attached views and remembers them for views that attach later.
 * Each method wraps its arguments in an inner command, records it with viewCommands.beforeApply,
 * calls the same method on every view in views, then runs afterApply. With no view attached it
 * returns right after recording. Under AddToEndSingleStrategy the queue keeps one command per
 * kind, the newest, at the end, so replay follows the order of the latest calls.
 */
package ru.quavotia.multtv.app.views

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import ru.quavotia.multtv.domain.entity.Movie
import ru.quavotia.multtv.domain.entity.Rubric
import ru.quavotia.multtv.modules.i18n.StringHolder

class `ICatalogView$$State`: MvpViewState<ICatalogView>(), ICatalogView {

  inner class InitCommand(val arg0: StringHolder) : ViewCommand<ICatalogView>(
      "init", AddToEndSingleStrategy::class.java) {
    override fun apply(view: ICatalogView) {
      view.init(arg0)
    }
  }

  override fun init(stringHolder: StringHolder) {
    val command = InitCommand(stringHolder)
    viewCommands.beforeApply(command)

    if (hasNotView()) return

    for(it in views) {
      it.init(stringHolder)
    }

    viewCommands.afterApply(command)
  }


  /**
   * Rubrics and movies are separate kinds, so a new movie list leaves the queued rubrics in place.
   */
  inner class UpdateRubricsCommand(val arg0: List<Rubric>) : ViewCommand<ICatalogView>(
      "updateRubrics", AddToEndSingleStrategy::class.java) {
    override fun apply(view: ICatalogView) {
      view.updateRubrics(arg0)
    }
  }

  override fun updateRubrics(rubrics: List<Rubric>) {
    val command = UpdateRubricsCommand(rubrics)
    viewCommands.beforeApply(command)

    if (hasNotView()) return

    for(it in views) {
      it.updateRubrics(rubrics)
    }

    viewCommands.afterApply(command)
  }


  inner class UpdateMoviesListCommand(val arg0: List<Movie>) : ViewCommand<ICatalogView>(
      "updateMoviesList", AddToEndSingleStrategy::class.java) {
    override fun apply(view: ICatalogView) {
      view.updateMoviesList(arg0)
    }
  }

  override fun updateMoviesList(movies: List<Movie>) {
    val command = UpdateMoviesListCommand(movies)
    viewCommands.beforeApply(command)

    if (hasNotView()) return

    for(it in views) {
      it.updateMoviesList(movies)
    }

    viewCommands.afterApply(command)
  }


  inner class RestoreSelectedPositionCommand : ViewCommand<ICatalogView>(
      "restoreSelectedPosition", AddToEndSingleStrategy::class.java) {
    override fun apply(view: ICatalogView) {
      view.restoreSelectedPosition()
    }
  }

  /**
   * Replay follows queue order, not a fixed one: updateMoviesList(m1), restoreSelectedPosition(),
   * updateMoviesList(m2) leaves restore before the m2 list, so an attaching view restores the
   * position before it receives m2.
   */
  override fun restoreSelectedPosition() {
    val command = RestoreSelectedPositionCommand()
    viewCommands.beforeApply(command)

    if (hasNotView()) return

    for(it in views) {
      it.restoreSelectedPosition()
    }

    viewCommands.afterApply(command)
  }


  inner class ShowLoadingCommand : ViewCommand<ICatalogView>(
      "showLoading", AddToEndSingleStrategy::class.java) {
    override fun apply(view: ICatalogView) {
      view.showLoading()
    }
  }

  override fun showLoading() {
    val command = ShowLoadingCommand()
    viewCommands.beforeApply(command)

    if (hasNotView()) return

    for(it in views) {
      it.showLoading()
    }

    viewCommands.afterApply(command)
  }


  inner class HideLoadingCommand : ViewCommand<ICatalogView>(
      "hideLoading", AddToEndSingleStrategy::class.java) {
    override fun apply(view: ICatalogView) {
      view.hideLoading()
    }
  }

  /**
   * Calling hideLoading moves its command behind any queued showLoading, so a view attaching after
   * show then hide replays both and ends with the indicator hidden.
   */
  override fun hideLoading() {
    val command = HideLoadingCommand()
    viewCommands.beforeApply(command)

    if (hasNotView()) return

    for(it in views) {
      it.hideLoading()
    }

    viewCommands.afterApply(command)
  }


  inner class ExitCommand : ViewCommand<ICatalogView>(
      "exit", AddToEndSingleStrategy::class.java) {
    override fun apply(view: ICatalogView) {
      view.exit()
    }
  }

  /**
   * Stored like the other commands, so a view attaching after exit was called is told to exit
   * again on replay.
   */
  override fun exit() {
    val command = ExitCommand()
    viewCommands.beforeApply(command)

    if (hasNotView()) return

    for(it in views) {
      it.exit()
    }

    viewCommands.afterApply(command)
  }


}
