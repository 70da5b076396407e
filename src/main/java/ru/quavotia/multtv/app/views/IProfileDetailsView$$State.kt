/*
 * Records each IProfileDetailsView call as a command in the Moxy view-state queue and forwards it
 * to every attached view, so a view that attaches later can be restored by replaying the queue.
 * Each method builds its inner command, hands it to viewCommands.beforeApply and returns early
 * when no view is attached. Otherwise it calls the method on each view and then calls afterApply.
 * All commands use AddToEndSingleStrategy, so a new call replaces the queued command of its type
 * and moves to the end, and the queue order follows the order of the latest calls.
 */
package ru.quavotia.multtv.app.views

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import ru.quavotia.multtv.modules.i18n.StringHolder

/**
 * Presenters call this object in place of the view. The inherited views collection holds the
 * attached views, and viewCommands holds the queue that gets replayed.
 */
class `IProfileDetailsView$$State` : MvpViewState<IProfileDetailsView>(), IProfileDetailsView {

    /**
     * Each inner command stores the arguments of one call, and apply repeats that call on a view
     * during replay. Its tag is the method name, and its strategy matches the interface
     * annotation.
     */
    inner class InitCommand(val holder: StringHolder) :
        ViewCommand<IProfileDetailsView>(
            "init",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: IProfileDetailsView) {
            view.init(holder)
        }
    }

    override fun init(holder: StringHolder) {
        val command: ViewCommand<IProfileDetailsView> = InitCommand(holder)
        // beforeApply comes first, so the command is queued even when no view is attached,
        // replacing any earlier InitCommand.
        viewCommands.beforeApply(command)
        // The early return also skips afterApply, so with no view attached the queued command is
        // the only effect.
        if (hasNotView()) return
        for (view in views) {
            view.init(holder)
        }
        // afterApply runs once, after every attached view has handled the call.
        viewCommands.afterApply(command)
    }

    inner class ShowLoadingCommand :
        ViewCommand<IProfileDetailsView>(
            "showLoading",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: IProfileDetailsView) {
            view.showLoading()
        }
    }

    override fun showLoading() {
        val command: ViewCommand<IProfileDetailsView> = ShowLoadingCommand()
        // showLoading and hideLoading are separate command types, so both stay queued. After
        // showLoading and then hideLoading the queue is [ShowLoading, HideLoading], and a replay
        // calls hideLoading last. Another showLoading moves ShowLoading to the end.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showLoading()
        }
        viewCommands.afterApply(command)
    }

    inner class HideLoadingCommand :
        ViewCommand<IProfileDetailsView>(
            "hideLoading",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: IProfileDetailsView) {
            view.hideLoading()
        }
    }

    override fun hideLoading() {
        val command: ViewCommand<IProfileDetailsView> = HideLoadingCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.hideLoading()
        }
        viewCommands.afterApply(command)
    }

    inner class ShowMessageCommand(val text: String) :
        ViewCommand<IProfileDetailsView>(
            "showMessage",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: IProfileDetailsView) {
            view.showMessage(text)
        }
    }

    override fun showMessage(text: String) {
        val command: ViewCommand<IProfileDetailsView> = ShowMessageCommand(text)
        // Only the latest message stays queued: showMessage("a") followed by showMessage("b")
        // leaves just the "b" command.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showMessage(text)
        }
        viewCommands.afterApply(command)
    }

    inner class SetGreetingCommand(val text: String) :
        ViewCommand<IProfileDetailsView>(
            "setGreeting",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: IProfileDetailsView) {
            view.setGreeting(text)
        }
    }

    override fun setGreeting(text: String) {
        val command: ViewCommand<IProfileDetailsView> = SetGreetingCommand(text)
        // A later greeting replaces the earlier one in the queue, so a replay calls setGreeting
        // once, with the newest text.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.setGreeting(text)
        }
        viewCommands.afterApply(command)
    }

    inner class SetUserHasSubscribeCommand :
        ViewCommand<IProfileDetailsView>(
            "setUserHasSubscribe",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: IProfileDetailsView) {
            view.setUserHasSubscribe()
        }
    }

    override fun setUserHasSubscribe() {
        val command: ViewCommand<IProfileDetailsView> = SetUserHasSubscribeCommand()
        // Has no arguments and no opposite method in this interface. Once queued, only another
        // setUserHasSubscribe call replaces it, and that call moves it to the end.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.setUserHasSubscribe()
        }
        viewCommands.afterApply(command)
    }

    inner class SetSubscriptionButtonTextCommand(val text: String) :
        ViewCommand<IProfileDetailsView>(
            "setSubscriptionButtonText",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: IProfileDetailsView) {
            view.setSubscriptionButtonText(text)
        }
    }

    override fun setSubscriptionButtonText(text: String) {
        val command: ViewCommand<IProfileDetailsView> = SetSubscriptionButtonTextCommand(text)
        // Queued independently of setUserHasSubscribe, so a replay runs the two in the order of
        // their latest calls.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.setSubscriptionButtonText(text)
        }
        viewCommands.afterApply(command)
    }

    inner class SetSubscribedCharacterCommand :
        ViewCommand<IProfileDetailsView>(
            "setSubscribedCharacter",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: IProfileDetailsView) {
            view.setSubscribedCharacter()
        }
    }

    override fun setSubscribedCharacter() {
        val command: ViewCommand<IProfileDetailsView> = SetSubscribedCharacterCommand()
        // setSubscribedCharacter and setFreeCharacter are separate types, so both can sit in the
        // queue. After setFreeCharacter and then setSubscribedCharacter, a replay calls
        // setSubscribedCharacter last.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.setSubscribedCharacter()
        }
        viewCommands.afterApply(command)
    }

    inner class SetFreeCharacterCommand :
        ViewCommand<IProfileDetailsView>(
            "setFreeCharacter",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: IProfileDetailsView) {
            view.setFreeCharacter()
        }
    }

    override fun setFreeCharacter() {
        val command: ViewCommand<IProfileDetailsView> = SetFreeCharacterCommand()
        // A call here moves SetFreeCharacterCommand behind any queued
        // SetSubscribedCharacterCommand, so a replay ends with setFreeCharacter.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.setFreeCharacter()
        }
        viewCommands.afterApply(command)
    }

    inner class SetPromoOneTextCommand(val text: String) :
        ViewCommand<IProfileDetailsView>(
            "setPromoOneText",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: IProfileDetailsView) {
            view.setPromoOneText(text)
        }
    }

    override fun setPromoOneText(text: String) {
        val command: ViewCommand<IProfileDetailsView> = SetPromoOneTextCommand(text)
        // The text and hide commands for one promo are separate types and are both kept.
        // setPromoOneText("x") followed by hidePromoOne() queues [SetPromoOneText, HidePromoOne].
        // A later setPromoOneText("y") replaces the first command and moves it after the hide.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.setPromoOneText(text)
        }
        viewCommands.afterApply(command)
    }

    inner class HidePromoOneCommand :
        ViewCommand<IProfileDetailsView>(
            "hidePromoOne",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: IProfileDetailsView) {
            view.hidePromoOne()
        }
    }

    override fun hidePromoOne() {
        val command: ViewCommand<IProfileDetailsView> = HidePromoOneCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.hidePromoOne()
        }
        viewCommands.afterApply(command)
    }

    inner class SetPromoTwoTextCommand(val text: String) :
        ViewCommand<IProfileDetailsView>(
            "setPromoTwoText",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: IProfileDetailsView) {
            view.setPromoTwoText(text)
        }
    }

    override fun setPromoTwoText(text: String) {
        val command: ViewCommand<IProfileDetailsView> = SetPromoTwoTextCommand(text)
        // The pairing matches promo one: the text and hide commands for this promo are both kept
        // and replay in the order of their latest calls.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.setPromoTwoText(text)
        }
        viewCommands.afterApply(command)
    }

    inner class HidePromoTwoCommand :
        ViewCommand<IProfileDetailsView>(
            "hidePromoTwo",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: IProfileDetailsView) {
            view.hidePromoTwo()
        }
    }

    override fun hidePromoTwo() {
        val command: ViewCommand<IProfileDetailsView> = HidePromoTwoCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.hidePromoTwo()
        }
        viewCommands.afterApply(command)
    }

    inner class SetPromoThreeTextCommand(val text: String) :
        ViewCommand<IProfileDetailsView>(
            "setPromoThreeText",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: IProfileDetailsView) {
            view.setPromoThreeText(text)
        }
    }

    override fun setPromoThreeText(text: String) {
        val command: ViewCommand<IProfileDetailsView> = SetPromoThreeTextCommand(text)
        // The text and hide commands for promo three replay in the order of their most recent
        // calls, like the other promos.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.setPromoThreeText(text)
        }
        viewCommands.afterApply(command)
    }

    inner class HidePromoThreeCommand :
        ViewCommand<IProfileDetailsView>(
            "hidePromoThree",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: IProfileDetailsView) {
            view.hidePromoThree()
        }
    }

    override fun hidePromoThree() {
        val command: ViewCommand<IProfileDetailsView> = HidePromoThreeCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.hidePromoThree()
        }
        viewCommands.afterApply(command)
    }

    inner class SetPromoFourTextCommand(val text: String) :
        ViewCommand<IProfileDetailsView>(
            "setPromoFourText",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: IProfileDetailsView) {
            view.setPromoFourText(text)
        }
    }

    override fun setPromoFourText(text: String) {
        val command: ViewCommand<IProfileDetailsView> = SetPromoFourTextCommand(text)
        // The text and hide commands for promo four follow the same rule: each keeps only its
        // newest call, ordered by when that call happened.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.setPromoFourText(text)
        }
        viewCommands.afterApply(command)
    }

    inner class HidePromoFourCommand :
        ViewCommand<IProfileDetailsView>(
            "hidePromoFour",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: IProfileDetailsView) {
            view.hidePromoFour()
        }
    }

    override fun hidePromoFour() {
        val command: ViewCommand<IProfileDetailsView> = HidePromoFourCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.hidePromoFour()
        }
        viewCommands.afterApply(command)
    }

    inner class HideCaptionCommand :
        ViewCommand<IProfileDetailsView>(
            "hideCaption",
            AddToEndSingleStrategy::class.java
        ) {
        override fun apply(view: IProfileDetailsView) {
            view.hideCaption()
        }
    }

    override fun hideCaption() {
        val command: ViewCommand<IProfileDetailsView> = HideCaptionCommand()
        // Nothing in this interface shows the caption again. Once queued, HideCaptionCommand is
        // replaced only by another hideCaption call.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.hideCaption()
        }
        viewCommands.afterApply(command)
    }

}
