/*
 * Declares splash-screen calls: an update-required prompt with its action label, a network-needed
 * notice, a plain message, and a move to the main screen with optional link data.
 */
package ru.quavotia.multtv.app.views

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface ISplashView : MvpView {
    fun showUpdateRequiredMessage(message: String, updateActionLabel: String)
    fun goToMain(linkAction: String?, linkTarget: String?)
    fun showMessage(message: String)
    fun showNetworkForStartNeeded()
}
