/*
 * Reconciles billing-provider purchases with the app server's purchase records and keeps the
 * reconciled list in the shared mutable purchases field. getSyncedPurchases calls
 * getMergedPurchases, reports analytics, and then either stores the merged list or sends unsynced
 * receipts to the server. After sending them, it polls touch responses until the server marks them
 * active. buy resolves a provider result against that stored list, so a sync must have filled it
 * with the bought sku first. checkAndReportPurchasesStatus compares current purchases with saved
 * ones and writes each sku's paid-period start to a Paper book, so later calls can tell a renewal
 * from a first paid period.
 */
package ru.quavotia.multtv.domain.model.billing

import com.google.gson.JsonParser
import io.paperdb.Paper
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.zipWith
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import ru.quavotia.multtv.domain.ISystemInfo
import ru.quavotia.multtv.domain.entity.Purchase
import ru.quavotia.multtv.domain.model.api.request.PurchasesAddRequest
import ru.quavotia.multtv.domain.model.billing.exception.BillingServerException
import ru.quavotia.multtv.domain.repositories.PurchasesRepo
import ru.quavotia.multtv.domain.repositories.SessionRepo
import ru.quavotia.multtv.domain.repositories.SettingsRepo
import ru.quavotia.multtv.modules.analytics.AnalyticsTracker
import timber.log.Timber

class BillingBridge(
    val purchasesRepo: PurchasesRepo,
    val billingHub: BillingProviderHub,
    val settingsRepo: SettingsRepo,
    val systemInfo: ISystemInfo,
    val sessionRepo: SessionRepo,
    val analytics: AnalyticsTracker
) {
    /**
     * Cache of the last reconciled purchases, replaced wholesale by clear plus addAll in
     * getSyncedPurchases and searched by buy.
     */
    var purchases = mutableListOf<Purchase>()

    fun buy(skuId: String): Maybe<Purchase> {
        // Looks up the cached Purchase with the provider purchase's sku id; if none matches, the
        // !! throws inside map, and the Maybe emits that as an error.
        return billingHub.buy(skuId).map { bp ->
            purchases.find { it.skuId == bp.sku.id }!!
        }
    }

    fun getSyncedPurchases(): Single<List<Purchase>> {
        return Single.create { emitter ->
            getMergedPurchases().subscribe({ purchases ->
                checkAndReportPurchasesStatus(purchases)

                // Purchased at the provider but not active on the server means the server has not
                // accepted the receipt yet; for example, isPurchased true with isActive false gets
                // sent to "add".
                val notSyncedWithServerPurchases = purchases.filter { it.isPurchased && !it.isActive }
                if (notSyncedWithServerPurchases.isEmpty()) {
                    if (Timber.treeCount() > 0) Timber.d("All purchases known by server")
                    this.purchases.clear()
                    this.purchases.addAll(purchases)
                    emitter.onSuccess(purchases)
                } else {
                    if (Timber.treeCount() > 0) Timber.d("There are purchases to sync. Calling \"add\"")
                    // Each item pairs the server purchase id with the receipt parsed as a JSON
                    // object, so the receipt must be JSON object text or parsing throws.
                    val purchasesAdd = notSyncedWithServerPurchases.map { purchase ->
                        PurchasesAddRequest.PurchaseAddDataItem(
                            purchase.serverPurchase.id!!,
                            JsonParser().parse(purchase.receipt).asJsonObject
                        )
                    }

                    // Only after the server accepts the receipts does polling start; an add
                    // failure goes straight to the caller.
                    purchasesRepo.addPurchases(purchasesAdd).subscribe({
                        // Both counters are captured by the repeatUntil predicate, which is
                        // checked after each touch round completes.
                        var attemptsCount = 0
                        var purchasesSynced = false

                        // Each round sends a touch and delays its result by 5 seconds, and
                        // repeatUntil resubscribes until sync succeeds or the attempt limit is
                        // reached, so polling lasts at most about 10 × 5 = 50 seconds plus request
                        // time.
                        sessionRepo.sendTouch()
                            .delay(5, TimeUnit.SECONDS)
                            .repeatUntil { purchasesSynced || attemptsCount >= MAX_SYNC_ATTEMPTS }
                            .subscribe({ touchResponse ->
                                // Map server respond to activity purchases list
                                purchases.forEach { purchase ->
                                    purchase.isActive =
                                            touchResponse.data?.purchases?.firstOrNull { it.externalUid == purchase.serverPurchase.externalUid } != null
                                }

                                // The first round where no purchased item is still inactive
                                // delivers success. Later onSuccess calls on a Single emitter are
                                // ignored, so the later success in onComplete does not emit twice.
                                if (purchases.firstOrNull { it.isPurchased && !it.isActive } == null) {
                                    if (Timber.treeCount() > 0) Timber.d("Purchases successfully synced")
                                    purchasesSynced = true
                                    emitter.onSuccess(purchases)
                                }

                                // The cache is refreshed on every round, including rounds that are
                                // still unsynced, so buy sees the latest active flags.
                                this.purchases.clear()
                                this.purchases.addAll(purchases)
                                // The attempt is counted after the sync check, so the tenth
                                // unsynced round makes the predicate true and ends polling.
                                attemptsCount++

                            }, {
                                Timber.e(it)
                                // A single touch error ends the whole sync; the original error is
                                // only logged, and the caller receives a BillingServerException.
                                emitter.onError(BillingServerException("Failed to sync purchases"))

                            }, {
                                // Reaching the limit is only logged: the caller still gets a
                                // success, with the unsynced purchases still marked inactive.
                                if (attemptsCount >= MAX_SYNC_ATTEMPTS) {
                                    Timber.e(BillingServerException("Sync attempts limit exceeded"))
                                }
                                emitter.onSuccess(purchases)
                            })

                    }, {
                        if (Timber.treeCount() > 0) Timber.e(it, "Failed to add purchase")
                        emitter.onError(it)
                    })
                }
            }, {
                if (Timber.treeCount() > 0) Timber.e(it, "Failed to get merged purchases")
                emitter.onError(it)
            })
        }
    }

    /**
     * Runs the provider sync first, so provider purchases are current, then combines one touch
     * response with the server purchase list.
     */
    private fun getMergedPurchases(): Single<List<Purchase>> {
        return Single.create { emitter ->
            billingHub.sync().subscribe({
                sessionRepo.sendTouch()
                    .zipWith(purchasesRepo.getPurchases())
                    .map { (touch, purchases) ->
                        purchases.map {
                            val touchPurchase = touch.data?.purchases?.firstOrNull { tp -> tp.externalUid == it.externalUid }
                            // Marks each server purchase in place as active (1) when the touch
                            // lists its externalUid, otherwise inactive (0).
                            val active = if (touchPurchase == null) 0 else 1
                            it.is_active = active

                            it
                        }

                        // The provider list is read after sync completes, so it reflects that
                        // sync.
                        val providerPurchases = billingHub.getPurchases()
                        return@map purchases.map { serverPurchase ->
                            val providerPurchase =
                                providerPurchases.firstOrNull { pp -> pp.sku.id == serverPurchase.externalUid }
                            Purchase(serverPurchase, providerPurchase)
                        }
                    }
                    .subscribe({
                        emitter.onSuccess(it)
                    }, {
                        emitter.onError(it)
                    })

            }, {
                Timber.e(it)
                emitter.onError(it)
            })

        }
    }

    /**
     * Reports only for the month, year and offer skus; any other sku id passes through every
     * branch without an event.
     */
    fun checkAndReportPurchasesStatus(currentPurchases: List<Purchase>) {
        purchasesRepo.getSavedPurchases().subscribe({ previousPurchases ->
            currentPurchases.forEach { purchase ->
                if (purchase.isPurchased) {
                    // The paid and renewal branch is entered only when the saved copy of this sku
                    // was already purchased; otherwise control falls through to the trial-start
                    // check.
                    previousPurchases.firstOrNull { it.skuId == purchase.skuId }?.let { previousPurchase ->
                        if (previousPurchase.isPurchased) {
                            val purchaseDate = purchase.purchaseDate
                            if (purchaseDate != null) {
                                val today = DateTime.now()
                                // With a purchase at day 0 and a 7-day trial, trialPeriodEnd is
                                // day 7, and before then nothing is reported; a null trial period
                                // leaves the purchase date unchanged.
                                val trialPeriodEnd = purchaseDate.plus(purchase.providerPurchase?.providerSkuInfo?.trialPeriod)
                                if (today.isBefore(trialPeriodEnd)) {
                                    if (Timber.treeCount() > 0) Timber.d("Subscription ${purchase.skuId} trial is going on")
                                    return@forEach
                                }

                                // Start of the last reported paid period in epoch millis, stored
                                // per sku; null means no paid start has been recorded yet.
                                var subStart = Paper.book("purchase_analytics")
                                    .read<Long?>("paid_period_start_" + purchase.skuId, null)
                                if (subStart != null) {
                                    val startOfPeriod = DateTime(subStart)
                                    val period = purchase.providerPurchase?.providerSkuInfo?.period
                                    if (period != null) {
                                        // Finds the latest period boundary at or before today. For
                                        // example, with trial end at day 7, a 30-day period and
                                        // today at day 70, start goes 37, 67, 97, then backs up to
                                        // 67. If the stored start is earlier than 67, a renewal is
                                        // reported and 67 is stored.
                                        var start = trialPeriodEnd.plus(period)
                                        while (start.isBefore(today)) {
                                            start = start.plus(period)
                                        }
                                        start = start.minus(period)
                                        if (start.isAfter(startOfPeriod)) {
                                            /*
                                            renew
                                             */
                                            val purchaseSkuId = purchase.skuId
                                            if (purchaseSkuId == MONTH_SKU)
                                                analytics.report(AnalyticsTracker.Event.renewMonth())
                                            else if (purchaseSkuId == YEAR_SKU)
                                                analytics.report(AnalyticsTracker.Event.renewYear())
                                            else if (purchaseSkuId == OFFER_SKU)
                                                analytics.report(AnalyticsTracker.Event.renewOffer())

                                            Paper.book("purchase_analytics").write(
                                                "paid_period_start_" + purchase.skuId,
                                                start.millis
                                            )
                                        }
                                        // With a stored start and a known period, the paid-start
                                        // event is never re-sent, whether or not a renewal was
                                        // found.
                                        return@forEach
                                    }
                                }

                                /*
                                start
                                 */
                                val purchaseSkuId = purchase.skuId
                                if (purchaseSkuId == MONTH_SKU)
                                    analytics.report(AnalyticsTracker.Event.paidMonthStart())
                                else if (purchaseSkuId == YEAR_SKU)
                                    analytics.report(AnalyticsTracker.Event.paidYearStart())
                                else if (purchaseSkuId == OFFER_SKU)
                                    analytics.report(AnalyticsTracker.Event.paidOfferStart())

                                // Stores the purchase date as the first period start, so later
                                // calls take the renewal path.
                                subStart = purchaseDate.millis
                                Paper.book("purchase_analytics").write(
                                    "paid_period_start_" + purchase.skuId,
                                    subStart
                                )
                                return@forEach
                            }
                        }
                    }
                    // Reached when there is no previously purchased saved copy, or when the
                    // purchase date is null; a trial start is reported only if the provider sku
                    // defines a trial period.
                    if (purchase.providerPurchase?.providerSkuInfo?.trialPeriod != null) {

                        /*
                        trial start
                        */
                        val purchaseSkuId = purchase.skuId
                        if (purchaseSkuId == MONTH_SKU)
                            analytics.report(AnalyticsTracker.Event.trialMonthStart())
                        else if (purchaseSkuId == YEAR_SKU)
                            analytics.report(AnalyticsTracker.Event.trialYearStart())
                        else if (purchaseSkuId == OFFER_SKU)
                            analytics.report(AnalyticsTracker.Event.trialOfferStart())
                    }
                } else {
                    // A cancel is reported when a sku is not purchased now but its saved copy was
                    // purchased.
                    previousPurchases.firstOrNull { it.skuId == purchase.skuId }?.let { previousPurchase ->
                        if (previousPurchase.isPurchased) {

                            /*
                            cancel
                    */
                            val purchaseSkuId = purchase.skuId
                            if (purchaseSkuId == MONTH_SKU)
                                analytics.report(AnalyticsTracker.Event.cancelMonth())
                            else if (purchaseSkuId == YEAR_SKU)
                                analytics.report(AnalyticsTracker.Event.cancelYear())
                            else if (purchaseSkuId == OFFER_SKU)
                                analytics.report(AnalyticsTracker.Event.cancelOffer())
                        }
                    }
                }
            }

        }, {
            // If the saved purchases cannot be read, the error is only logged and no events are
            // reported.
            if (Timber.treeCount() > 0) Timber.e(it, "Failed to get currentPurchases history")
        })
    }

    companion object {
        val MONTH_SKU = "ru.quavotia.mult.monthcloudsber"
        val YEAR_SKU = "ru.quavotia.mult.yearcloudsber"
        val OFFER_SKU = "ru.quavotia.mult.halfyearcloudsber"
        const val CANCEL_SKU = "ru.quavotia.mult.month_promo2"

        /**
         * Upper bound on touch polling rounds in getSyncedPurchases.
         */
        private const val MAX_SYNC_ATTEMPTS = 10
    }
}
