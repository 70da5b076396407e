/*
 * Declares the display operations of the profile details screen for a Moxy presenter. The
 * StateStrategyType annotation makes AddToEndSingleStrategy the default for all of them, the same
 * strategy each command in IProfileDetailsView$$State passes.
 */
package ru.quavotia.multtv.app.views

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.quavotia.multtv.modules.i18n.StringHolder

@StateStrategyType(AddToEndSingleStrategy::class)
interface IProfileDetailsView : MvpView {
    fun init(stringHolder: StringHolder)
    fun showLoading()
    fun hideLoading()
    fun showMessage(text: String)
    fun setGreeting(text: String)
    fun setUserHasSubscribe()
    fun setSubscriptionButtonText(text: String)
    fun setSubscribedCharacter()
    fun setFreeCharacter()

    /**
     * Each promo has its own text and hide methods, so its text and its visibility are set by
     * separate calls.
     */
    fun setPromoOneText(text: String)
    fun hidePromoOne()
    fun setPromoTwoText(text: String)
    fun hidePromoTwo()
    fun setPromoThreeText(text: String)
    fun hidePromoThree()
    fun setPromoFourText(text: String)
    fun hidePromoFour()

    fun hideCaption()
}
