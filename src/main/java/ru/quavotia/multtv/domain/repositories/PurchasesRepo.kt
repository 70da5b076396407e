/*
 * Fetches and submits purchases and promo codes through the API, with each call gated on
 * connectivity. Purchase lists fall back to PurchasesCache when offline, while adding purchases or
 * a promo code fails immediately without network. Saved purchases skip the network check and go
 * straight to the cache.
 */
package ru.quavotia.multtv.domain.repositories

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.quavotia.multtv.domain.entity.Purchase
import ru.quavotia.multtv.domain.entity.ServerPurchase
import ru.quavotia.multtv.domain.model.api.IDataSource
import ru.quavotia.multtv.domain.model.api.request.PromocodeAddRequest
import ru.quavotia.multtv.domain.model.api.request.PurchasesAddRequest
import ru.quavotia.multtv.domain.model.api.response.PromocodeAddResponse
import ru.quavotia.multtv.domain.model.api.response.PurchasesAddResponse
import ru.quavotia.multtv.domain.model.cache.PurchasesCache
import ru.quavotia.multtv.utils.Vendor
import ru.quavotia.multtv.utils.network.INetworkStatus

class PurchasesRepo(
    val networkStatus: INetworkStatus,
    val api: IDataSource,
    val cache: PurchasesCache,
    val vendor: Vendor
) {

    /**
     * The vendor sent to the API is customVendor when given, otherwise vendor.value. The offline
     * branch ignores both and returns the cached server purchases, whichever vendor they were
     * fetched for.
     */
    fun getPurchases(customVendor: String? = null): Single<List<ServerPurchase>> {
        return networkStatus.isOnline()
            .flatMap { isOnline ->
                if (isOnline) {
                    val v = customVendor ?: vendor.value
                    api.getPurchases(v)
                        .observeOn(Schedulers.computation())
                        .map {
                            val serverPurchases = it.doMap()
                            cache.putServerPurchases(serverPurchases)
                            serverPurchases
                        }
                } else
                    cache.getServerPurchases()
            }
    }

    /**
     * Offline subscribers get a RuntimeException("No network") instead of a queued request. The
     * trailing subscribeOn moves both the connectivity check and the API call onto the io
     * scheduler.
     */
    fun addPurchases(data: List<PurchasesAddRequest.PurchaseAddDataItem>): Single<PurchasesAddResponse> {
        return networkStatus.isOnline()
            .flatMap { isOnline ->
                if (isOnline) {
                    api.addPurchases(PurchasesAddRequest(data))
                        .observeOn(Schedulers.computation())
                        .map { it }
                } else
                    Single.error(RuntimeException("No network"))
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Reads locally saved purchases only, and together with setSavedPurchases never consults
     * connectivity.
     */
    fun getSavedPurchases(): Single<List<Purchase>> {
        return cache.getSavedPurchases()
    }

    fun setSavedPurchases(purchases: List<Purchase>) {
        cache.putSavedPurchases(purchases)
    }

    /**
     * Wraps the code as PromocodeAddRequest(Data(code)) and follows the same online-only rule and
     * io subscription as addPurchases.
     */
    fun addPromocode(code: String): Single<PromocodeAddResponse> {
        return networkStatus.isOnline()
            .flatMap { isOnline ->
                if (isOnline) {
                    api.addPromocode(PromocodeAddRequest(PromocodeAddRequest.Data(code)))
                        .observeOn(Schedulers.computation())
                        .map { it }
                } else
                    Single.error(RuntimeException("No network"))
            }
            .subscribeOn(Schedulers.io())
    }
}
