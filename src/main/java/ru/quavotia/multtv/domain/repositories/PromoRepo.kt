/*
 * Serves promo blocks, page banners, the offer promo and promo pages from the API when isOnline
 * emits true, and writes each mapped result into PromoblocksCache; otherwise it reads from that
 * cache. Every method picks its branch inside flatMap on the emitted connectivity value, then maps
 * API data on the computation scheduler.
 */
package ru.quavotia.multtv.domain.repositories

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.quavotia.multtv.domain.entity.OfferPromo
import ru.quavotia.multtv.domain.entity.PageBanner
import ru.quavotia.multtv.domain.entity.Promoblock
import ru.quavotia.multtv.domain.model.api.IDataSource
import ru.quavotia.multtv.domain.model.cache.PromoblocksCache
import ru.quavotia.multtv.utils.network.INetworkStatus

class PromoRepo(
    val networkStatus: INetworkStatus,
    val api: IDataSource,
    val cache: PromoblocksCache
) {

    /**
     * Offline, the cached list is returned as it is, with no freshness check.
     */
    fun getPromoblocks(): Single<List<Promoblock>> {
        return networkStatus.isOnline()
            .flatMap { isOnline ->
                if (isOnline)
                    api.getPromoblocks()
                        .observeOn(Schedulers.computation())
                        .map {
                            val blocks = it.doMap()
                            // The cache write is started here but not awaited, so the blocks are
                            // emitted whether or not it completes, and its errors never reach the
                            // caller.
                            cache.putPromoblocks(blocks).subscribe()
                            blocks
                        }
                else
                    cache.getPromoblocks()
            }
    }

    /**
     * Only this getter pins the inner Single's subscription to the io scheduler in both branches.
     */
    fun getPageBanners(): Single<List<PageBanner>> {
        return networkStatus.isOnline()
            .flatMap { isOnline ->
                if (isOnline)
                    api.getPageBanners()
                        .observeOn(Schedulers.computation())
                        .map {
                            val banners = it.doMap()
                            cache.putPageBanners(banners)
                            banners
                        }
                        .subscribeOn(Schedulers.io())
                else
                    cache.getPageBanners().subscribeOn(Schedulers.io())
            }
    }

    fun getOfferPromo(): Single<OfferPromo> {
        return networkStatus.isOnline()
            .flatMap { isOnline ->
                if (isOnline)
                    api.getOfferPromo()
                        .observeOn(Schedulers.computation())
                        .flatMap {
                            val promo = it.doMap()
                            // A null mapping result means the offer is off: the cached promo is
                            // removed and the Single fails, so callers see an error rather than an
                            // empty value.
                            if (promo != null) {
                                cache.putOfferPromo(promo)
                                Single.just(promo)
                            } else {
                                cache.removeOfferPromo()
                                Single.error(RuntimeException("Offer promo is off"))
                            }
                        }
                else
                    cache.getOfferPromo()
            }
    }

    /**
     * This follows the same shape as getOfferPromo but is keyed by id. For example, a missing page
     * for id "42" removes that cached entry and fails with "Page banner with id 42 is missing".
     */
    fun getPromoPage(id: String): Single<PageBanner> {
        return networkStatus.isOnline()
            .flatMap { isOnline ->
                if (isOnline)
                    api.getPromoPage(id)
                        .observeOn(Schedulers.computation())
                        .flatMap {
                            val page = it.doMap()
                            if (page != null) {
                                cache.putPromoPage(id, page)
                                Single.just(page)
                            } else {
                                cache.removePromoPage(id)
                                Single.error(RuntimeException("Page banner with id $id is missing"))
                            }
                        }
                else
                    cache.getPromoPage(id)
            }
    }
}
