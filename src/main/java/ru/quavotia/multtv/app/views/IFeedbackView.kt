/*
 * Declares the feedback screen's view calls; the interface-level AddToEndSingleStrategy annotation
 * sets how IFeedbackView$$State queues every one of them.
 */
package ru.quavotia.multtv.app.views

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.quavotia.multtv.modules.i18n.StringHolder

@StateStrategyType(AddToEndSingleStrategy::class)
interface IFeedbackView : MvpView {
    fun init(stringHolder: StringHolder)
    fun setEmail(text: String)
    fun clearFields()
    fun showMessage(text: String)
    fun showMessage(title: String, text: String)
    fun showLoading()
    fun hideLoading()
    fun exit()
}
