/*
 * Abstract contract for a billing backend. Subclasses supply a name, a list of SKUs that can be
 * added to, buying by SKU id, and the current purchases as reactive results.
 */
package ru.quavotia.multtv.domain.model.billing.provider

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import ru.quavotia.multtv.domain.model.billing.ProviderPurchase
import ru.quavotia.multtv.domain.model.billing.ProviderSku

abstract class BillingProvider {
    /**
     * Starts false, and the private setter means subclasses cannot change it.
     */
    var isBuyingEnabled = false
        private set

    abstract val name: String

    abstract val skusList: List<ProviderSku>
    abstract fun addSku(sku: ProviderSku)

    /**
     * The result is a Maybe, so it may complete without emitting a purchase.
     */
    abstract fun buy(skuId: String): Maybe<ProviderPurchase>

    abstract val purchases: Single<List<ProviderPurchase>>

}
