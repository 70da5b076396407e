/*
 * Registers billing providers and caches their purchases, grouped by each SKU's provider name.
 * sync must run before buy: it combines every provider's purchase list and replaces the whole
 * cache once all providers have answered. getPurchases flattens that cache. buy looks up its SKU
 * in the cache and writes the purchase the provider returns back into the cached list.
 */
package ru.quavotia.multtv.domain.model.billing

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.zipWith
import ru.quavotia.multtv.domain.model.billing.exception.BillingException
import ru.quavotia.multtv.domain.model.billing.provider.BillingProvider
import timber.log.Timber

class BillingProviderHub {

    private val providers: MutableList<BillingProvider> = mutableListOf()

    private val purchasesByProvider: MutableMap<String, MutableList<ProviderPurchase>> = mutableMapOf()


    /**
     * Names stay unique: a provider whose name is already registered is ignored, so the first one
     * added is kept.
     */
    fun addProvider(provider: BillingProvider) {
        if (getProvider(provider.name) == null) providers.add(provider)
    }

    fun getProvider(providerName: String): BillingProvider? {
        return providers.find { it.name == providerName }
    }

    fun getPurchases(): List<ProviderPurchase> {
        return purchasesByProvider.map { it.value }.flatten()
    }


    fun sync(): Completable = Completable.create { emitter ->
        val stubPurchases: Single<List<ProviderPurchase>> = Single.just(emptyList())
        // Starting from an empty list lets the zipping work with no providers, in which case sync
        // leaves an empty cache.
        var allPurchases = stubPurchases

        // a failing provider contributes no purchases instead of failing the whole sync
        providers.forEach { p ->
            val pPurchase = p.purchases
                .doOnError { t -> Timber.e(t, "Provider failed to get purchases") }
                .onErrorReturnItem(emptyList())
            // Each zip appends this provider's list, so a provider returning [p1] plus a failing
            // one gives [p1] plus an empty list, which is [p1].
            allPurchases = allPurchases.zipWith(pPurchase)
                .map { (a,b) -> a + b }
        }

        allPurchases.subscribe({ purchases ->
            // clear current
            purchasesByProvider.clear()

            // Grouping uses each SKU's providerName, so a purchase is stored under that name
            // whichever provider returned it.
            val targetProviders = purchases.map { it.sku.providerName }.distinct()

            targetProviders.forEach { provider ->
                purchasesByProvider[provider] = purchases.filter { it.sku.providerName == provider }.toMutableList()
            }

            emitter.onComplete()
        }, {
            emitter.onError(it)
        })
    }

    fun buy(skuId: String): Maybe<ProviderPurchase> {
        var result = Maybe.error<ProviderPurchase>(BillingException("Provider not found"))

        // Only the first registered provider with buying enabled is used; if there is none, the
        // result is the "Provider not found" error.
        val registeredProvider: BillingProvider? = providers.find { it.isBuyingEnabled }

        if (registeredProvider != null) {
            result = Maybe.error(BillingException("Purchase not found"))

            // The SKU must already be in that provider's cached list; if it is absent, the result
            // stays the "Purchase not found" error.
            purchasesByProvider[registeredProvider.name]
                ?.find { it.sku.id == skuId }
                ?.let { purchase ->
                    result = registeredProvider.buy(purchase.sku.id)
                        .map { newPurchase ->
                            purchasesByProvider[registeredProvider.name]?.let { purchases ->
                                val idx = purchases.indexOfFirst { it.sku.id == newPurchase.sku.id }

                                purchasesByProvider[registeredProvider.name]?.set(idx, newPurchase)
                            }
                            newPurchase
                        }
                }
        }

        return result
    }

}
