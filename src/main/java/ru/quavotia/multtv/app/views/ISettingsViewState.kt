/*
 * Queues settings-screen calls under the add-to-end-single strategy and forwards them to attached
 * views, so a screen that attaches later is rebuilt by replaying them. Each public method creates
 * a command and records it with beforeApply, and only when a view exists does it call the matching
 * method on every view before afterApply.
 */
package ru.quavotia.multtv.app.views

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

import ru.quavotia.multtv.domain.entity.Settings
import ru.quavotia.multtv.modules.i18n.StringHolder

class `ISettingsView$$State` : MvpViewState<ISettingsView>(), ISettingsView {
    inner class InitCommand(val arg0: StringHolder) : ViewCommand<ISettingsView>("init", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ISettingsView) {
            view.init(arg0)
        }
    }

    /**
     * The parameter names here differ from the interface's; named-argument calls made through
     * ISettingsView use the interface names.
     */
    override fun init(holder: StringHolder) {
        val command = InitCommand(holder)
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        views.forEach { it.init(holder) }
        viewCommands.afterApply(command)
    }

    inner class UpdateSelectedLangCommand(val arg0: String) : ViewCommand<ISettingsView>("updateSelectedLang", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ISettingsView) {
            view.updateSelectedLang(arg0)
        }
    }

    override fun updateSelectedLang(lang: String) {
        val command = UpdateSelectedLangCommand(lang)
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        views.forEach { it.updateSelectedLang(lang) }
        viewCommands.afterApply(command)
    }

    /**
     * Holds one Settings.Quality value; a newer selection evicts this command, so replay applies
     * only the last chosen quality.
     */
    inner class UpdateSelectedQualityCommand(val arg0: Settings.Quality) : ViewCommand<ISettingsView>("updateSelectedQuality", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ISettingsView) {
            view.updateSelectedQuality(arg0)
        }
    }

    override fun updateSelectedQuality(quality: Settings.Quality) {
        val command = UpdateSelectedQualityCommand(quality)
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        views.forEach { it.updateSelectedQuality(quality) }
        viewCommands.afterApply(command)
    }

    /**
     * arg0 is passed on by position as the interface's isLoggedIn, whatever the caller's name for
     * it.
     */
    inner class AddProfileItemCommand(val arg0: Boolean, val arg1: String?) : ViewCommand<ISettingsView>("addProfileItem", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ISettingsView) {
            view.addProfileItem(arg0, arg1)
        }
    }

    override fun addProfileItem(hasCabinetAccess: Boolean, title: String?) {
        val command = AddProfileItemCommand(hasCabinetAccess, title)
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        views.forEach { it.addProfileItem(hasCabinetAccess, title) }
        viewCommands.afterApply(command)
    }

    /**
     * Add and remove are separate classes, so neither evicts the other: add then remove leaves
     * both queued and replay adds and then removes the entry, while a later add moves its command
     * to the end and replay ends with the entry present.
     */
    inner class RemoveProfileItemCommand : ViewCommand<ISettingsView>("removeProfileItem", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ISettingsView) {
            view.removeProfileItem()
        }
    }

    override fun removeProfileItem() {
        val command = RemoveProfileItemCommand()
        // Recorded before the view check, so a removal made while no screen is attached still
        // takes effect when one attaches.
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        views.forEach { it.removeProfileItem() }
        viewCommands.afterApply(command)
    }

    inner class ShowLoadingCommand : ViewCommand<ISettingsView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ISettingsView) {
            view.showLoading()
        }
    }

    /**
     * As with the profile entry, show and hide loading are queued independently, and whichever was
     * issued last decides the replayed state.
     */
    override fun showLoading() {
        val command = ShowLoadingCommand()
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        views.forEach { it.showLoading() }
        viewCommands.afterApply(command)
    }

    inner class HideLoadingCommand : ViewCommand<ISettingsView>("hideLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ISettingsView) {
            view.hideLoading()
        }
    }

    override fun hideLoading() {
        val command = HideLoadingCommand()
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        views.forEach { it.hideLoading() }
        viewCommands.afterApply(command)
    }
}
