/*
 * Records every presenter call to an audio screen as a command and forwards it to all attached
 * views, so that a view attaching later gets the latest state replayed. Each interface method
 * builds its own inner command object and passes it to viewCommands.beforeApply. It then calls the
 * same method on each view in views and finishes with afterApply. All commands use
 * AddToEndSingleStrategy, so the queue holds at most one command of each kind, the newest, placed
 * at the end. Each section has its own command class, so the five section lists are kept side by
 * side rather than replacing one another.
 */
package ru.quavotia.multtv.app.views

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import ru.quavotia.multtv.domain.entity.Album
import ru.quavotia.multtv.modules.i18n.StringHolder

class `IAudioView$$State`: MvpViewState<IAudioView>(), IAudioView {

  /**
   * Holds the string holder passed to init so that apply can replay the call on a view that
   * attaches after it was made; arg0 is the same object reference the presenter passed.
   */
  inner class InitCommand(val arg0: StringHolder) : ViewCommand<IAudioView>(
      "init", AddToEndSingleStrategy::class.java) {
    override fun apply(view: IAudioView) {
      view.init(arg0)
    }
  }

  override fun init(stringHolder: StringHolder) {
    val command = InitCommand(stringHolder)
    // The command is queued before the view check, so a call made while no view is attached is
    // still stored and delivered on the next attach; under this strategy an earlier init entry is
    // dropped, e.g. init(a) then init(b) leaves only init(b) queued.
    viewCommands.beforeApply(command)

    // With no attached views the method stops here, so the call reaches a view only by replay and
    // afterApply is skipped.
    if (hasNotView()) return

    // Calls go straight to each view rather than through apply, in the order views yields them.
    for(it in views) {
      it.init(stringHolder)
    }

    viewCommands.afterApply(command)
  }


  /**
   * Each section has its own command class, so updateSection1List(A), updateSection2List(B),
   * updateSection1List(C) end as a queue holding section 2 with B followed by section 1 with C,
   * and replay draws both sections.
   */
  inner class UpdateSection1ListCommand(val arg0: List<Album>) : ViewCommand<IAudioView>(
      "updateSection1List", AddToEndSingleStrategy::class.java) {
    override fun apply(view: IAudioView) {
      view.updateSection1List(arg0)
    }
  }

  override fun updateSection1List(albums: List<Album>) {
    val command = UpdateSection1ListCommand(albums)
    viewCommands.beforeApply(command)

    if (hasNotView()) return

    for(it in views) {
      it.updateSection1List(albums)
    }

    viewCommands.afterApply(command)
  }


  inner class UpdateSection2ListCommand(val arg0: List<Album>) : ViewCommand<IAudioView>(
      "updateSection2List", AddToEndSingleStrategy::class.java) {
    override fun apply(view: IAudioView) {
      view.updateSection2List(arg0)
    }
  }

  override fun updateSection2List(albums: List<Album>) {
    val command = UpdateSection2ListCommand(albums)
    viewCommands.beforeApply(command)

    if (hasNotView()) return

    for(it in views) {
      it.updateSection2List(albums)
    }

    viewCommands.afterApply(command)
  }


  inner class UpdateSection3ListCommand(val arg0: List<Album>) : ViewCommand<IAudioView>(
      "updateSection3List", AddToEndSingleStrategy::class.java) {
    override fun apply(view: IAudioView) {
      view.updateSection3List(arg0)
    }
  }

  override fun updateSection3List(albums: List<Album>) {
    val command = UpdateSection3ListCommand(albums)
    viewCommands.beforeApply(command)

    if (hasNotView()) return

    for(it in views) {
      it.updateSection3List(albums)
    }

    viewCommands.afterApply(command)
  }


  inner class UpdateSection4ListCommand(val arg0: List<Album>) : ViewCommand<IAudioView>(
      "updateSection4List", AddToEndSingleStrategy::class.java) {
    override fun apply(view: IAudioView) {
      view.updateSection4List(arg0)
    }
  }

  override fun updateSection4List(albums: List<Album>) {
    val command = UpdateSection4ListCommand(albums)
    viewCommands.beforeApply(command)

    if (hasNotView()) return

    for(it in views) {
      it.updateSection4List(albums)
    }

    viewCommands.afterApply(command)
  }


  inner class UpdateSection5ListCommand(val arg0: List<Album>) : ViewCommand<IAudioView>(
      "updateSection5List", AddToEndSingleStrategy::class.java) {
    override fun apply(view: IAudioView) {
      view.updateSection5List(arg0)
    }
  }

  override fun updateSection5List(albums: List<Album>) {
    val command = UpdateSection5ListCommand(albums)
    viewCommands.beforeApply(command)

    if (hasNotView()) return

    for(it in views) {
      it.updateSection5List(albums)
    }

    viewCommands.afterApply(command)
  }


  /**
   * Loading on and loading off are two separate kinds, so both stay queued and replay order
   * decides the final state: showLoading, hideLoading, showLoading leaves hide then show, and a
   * newly attached view ends with the indicator shown.
   */
  inner class ShowLoadingCommand : ViewCommand<IAudioView>(
      "showLoading", AddToEndSingleStrategy::class.java) {
    override fun apply(view: IAudioView) {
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


  inner class HideLoadingCommand : ViewCommand<IAudioView>(
      "hideLoading", AddToEndSingleStrategy::class.java) {
    override fun apply(view: IAudioView) {
      view.hideLoading()
    }
  }

  override fun hideLoading() {
    val command = HideLoadingCommand()
    viewCommands.beforeApply(command)

    if (hasNotView()) return

    for(it in views) {
      it.hideLoading()
    }

    viewCommands.afterApply(command)
  }


  /**
   * Only the newest message text is kept, so a view attaching later shows that one message again
   * and not the earlier ones.
   */
  inner class ShowMessageCommand(val arg0: String) : ViewCommand<IAudioView>(
      "showMessage", AddToEndSingleStrategy::class.java) {
    override fun apply(view: IAudioView) {
      view.showMessage(arg0)
    }
  }

  override fun showMessage(text: String) {
    val command = ShowMessageCommand(text)
    viewCommands.beforeApply(command)

    if (hasNotView()) return

    for(it in views) {
      it.showMessage(text)
    }

    viewCommands.afterApply(command)
  }


  /**
   * exit is stored like any other command, so a view that attaches after exit was called receives
   * exit again on replay.
   */
  inner class ExitCommand : ViewCommand<IAudioView>(
      "exit", AddToEndSingleStrategy::class.java) {
    override fun apply(view: IAudioView) {
      view.exit()
    }
  }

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
