/*
 * Declares one view call taking an info string, queued by AddToEndSingleStrategy.
 */
package ru.quavotia.multtv.app.views

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface IInfoView : MvpView {
    fun init(info: String)
}
