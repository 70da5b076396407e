/*
 * Declares the login screen's view calls, including switching between phone and code input; the
 * class-level annotation gives each of them AddToEndSingleStrategy queuing in ILoginView$$State.
 */
package ru.quavotia.multtv.app.views

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface ILoginView : MvpView {
    fun init()
    fun setTitle(text: String)
    fun setSubmitButtonText(text: String)
    fun setCancelButtonText(text: String)
    fun setBottomText(text: String)
    fun setPhoneInputMode()
    fun setCodeInputMode()
    fun clearText()
    fun hideKeyboardFix()
    fun showMessage(text: String)
    fun showLoading()
    fun hideLoading()
}
