package ru.quavotia.multtv.domain.model.cache

import io.paperdb.Paper
import io.reactivex.rxjava3.core.Single
import ru.quavotia.multtv.domain.entity.Purchase
import ru.quavotia.multtv.domain.entity.ServerPurchase

/**
 * Purchases cache model
 */
class PurchasesCache {

    /**
     * Put purchase list to cache
     *
     * @param purchases Purchase list
     */
    fun putServerPurchases(purchases: List<ServerPurchase>) {
        // Replaces the whole stored list synchronously on the caller's thread.
        Paper.book("purchases").write("planet_purchases", purchases)
    }

    /**
     * Get purchase list from cache
     *
     * @return Purchase list or runtime exception if there is no purchases in cache
     */
    fun getServerPurchases(): Single<List<ServerPurchase>> {
        // An absent key is an error here, whereas getSavedPurchases falls back to an empty list.
        return Single.create {
            if (Paper.book("purchases").contains("planet_purchases")) {
                it.onSuccess(Paper.book("purchases").read("planet_purchases")!!)
            } else {
                it.onError(RuntimeException("There is no planet purchases in cache"))
            }
        }
    }

    /**
     * Put purchase list to cache
     *
     * @param purchases Purchase list
     */
    fun putSavedPurchases(purchases: List<Purchase>) {
        Paper.book("purchases").write("saved_purchases", purchases)
    }

    /**
     * Get purchase list from cache
     *
     * @return Purchase list
     */
    fun getSavedPurchases(): Single<List<Purchase>> {
        // An absent key yields an empty list.
        return Single.fromCallable { Paper.book("purchases").read("saved_purchases", listOf<Purchase>())!! }
    }
}
