/*
 * Declares the calls for the subscription screen: listing movies and purchases, starting a payment
 * with a PaymentConfiguration, showing success, messages and loading state, restoring selection,
 * and exiting.
 */
package ru.quavotia.multtv.app.views

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.quasavia.sdk.configuration.PaymentConfiguration
import ru.quavotia.multtv.domain.entity.Movie
import ru.quavotia.multtv.domain.entity.Purchase
import ru.quavotia.multtv.modules.i18n.StringHolder

/**
 * The strategy applies to every method, so each method keeps only its newest call queued.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface ISubscriptionView : MvpView {
    fun init(stringHolder: StringHolder)
    fun updateMovies(movies: List<Movie>)
    fun updateSubscriptions(subscriptions: List<Purchase>)
    fun doPurchase(configuration: PaymentConfiguration)
    fun showPurchaseSuccess(text: String, title: String)
    fun restoreSelectedPosition()
    /**
     * Callers may omit title; text must always be given.
     */
    fun showMessage(title: String = "", text: String)
    fun showLoading()
    fun hideLoading()
    fun exit()
}
