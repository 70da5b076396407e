package ru.quavotia.multtv.domain.model.cache

import io.paperdb.Paper
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import ru.quavotia.multtv.domain.entity.OfferPromo
import ru.quavotia.multtv.domain.entity.PageBanner
import ru.quavotia.multtv.domain.entity.Promoblock

/**
 * Promoblocks cache model
 */
class PromoblocksCache() {

    /**
     * Put promoblocks to cache
     *
     * @param promoblocks Promoblock list
     *
     * @return Completable
     */
    fun putPromoblocks(promoblocks: List<Promoblock>): Completable {
        // Runs on whichever thread subscribes, with no retry. The whole list replaces any earlier
        // one.
        return Completable.fromAction {
            Paper.book("promo").write("promoblocks", promoblocks)
        }
    }

    /**
     * Get promoblocks from cache
     *
     * @return Single with promoblock list
     */
    fun getPromoblocks(): Single<List<Promoblock>> {
        // An empty cache yields an empty list, not an error.
        return Single.fromCallable {
            Paper.book("promo").read("promoblocks", listOf<Promoblock>())!!
        }
    }

    /**
     * Put page banner to cache
     *
     * @param pageBanners Page banner list
     */
    fun putPageBanners(pageBanners: List<PageBanner>) {
        // Writes synchronously on the caller's thread.
        Paper.book("promo").write("page_banners", pageBanners)
    }

    /**
     * Get page banners from cache
     *
     * @return Single with page banner list, empty if there are no page banners in cache
     */
    fun getPageBanners(): Single<List<PageBanner>> {
        return Single.fromCallable {
            Paper.book("promo").read("page_banners", listOf<PageBanner>())!!
        }
    }

    /**
     * Put offer promo (promo block on main page) in cache
     *
     * @param offerPromo Offer promo object
     */
    fun putOfferPromo(offerPromo: OfferPromo) {
        Paper.book("promo").write("offer_promo", offerPromo)
    }

    /**
     * Get offer promo (promo block on main page) from cache
     *
     * @return Single with offer promo or RuntimeException if there is no promo in cache
     */
    fun getOfferPromo(): Single<OfferPromo> {
        return Single.create<OfferPromo> {
            // Promoblocks, page banners and the offer promo share the "promo" book under separate
            // keys.
            if (Paper.book("promo").contains("offer_promo")) {
                it.onSuccess(Paper.book("promo").read("offer_promo")!!)
            } else {
                it.onError(RuntimeException("Offer promo is off"))
            }
        }
    }

    /**
     * Remove offer promo (promo block on main page) from cache
     */
    fun removeOfferPromo() {
        // After deletion, getOfferPromo emits its error until a new promo is put.
        Paper.book("promo").delete("offer_promo")
    }

    /**
     * Put promo page by id to cache
     *
     * @param id        Promo page id
     * @param promoPage PageBanner object
     */
    fun putPromoPage(id: String, promoPage: PageBanner) {
        // Promo pages live in their own book keyed by the raw id.
        Paper.book("promo_page").write(id, promoPage)
    }

    /**
     * Remove promo page by id from cache
     *
     * @param id Promo page id
     */
    fun removePromoPage(id: String) {
        Paper.book("promo_page").delete(id)
    }

    /**
     * Get promo page by id from cache
     *
     * @param id Promo page key
     *
     *@return Single with PageBanner object
     */
    fun getPromoPage(id: String): Single<PageBanner> {
        // The presence check runs when this method is called, not at subscription. An entry
        // removed in between makes the `!!` read fail.
        return if (Paper.book("promo_page").contains(id)) {
            Single.fromCallable {
                Paper.book("promo_page").read<PageBanner>(id)!!
            }
        } else {
            Single.error(RuntimeException("No promo page with id $id in cache"))
        }
    }
}
