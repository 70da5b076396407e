/*
 * Holds the in-memory user session (profile, purchases, UI flags) and keeps it in step with the
 * session and purchases repositories, the billing bridge and Paper local storage. sendTouch and
 * sync refresh purchases and profile from the server touch response. The purchases setter mirrors
 * every assignment into the purchases repository, which the offline branch of sync reads back. buy
 * chains billing, sync and a local purchase-history record. The remaining members are small
 * Paper-backed values: launch count, rate, intro flag and the last unsubscribed stream view.
 */
package ru.quavotia.multtv.modules.user

import io.paperdb.Paper
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import org.joda.time.DateTime
import org.joda.time.Hours
import ru.quavotia.multtv.domain.ISystemInfo
import ru.quavotia.multtv.domain.entity.Profile
import ru.quavotia.multtv.domain.entity.Purchase
import ru.quavotia.multtv.domain.model.api.response.PromocodeAddResponse
import ru.quavotia.multtv.domain.model.api.response.TouchResponse
import ru.quavotia.multtv.domain.model.billing.BillingBridge
import ru.quavotia.multtv.domain.repositories.PurchasesRepo
import ru.quavotia.multtv.domain.repositories.SessionRepo
import ru.quavotia.multtv.domain.repositories.SettingsRepo
import ru.quavotia.multtv.modules.analytics.AnalyticsTracker
import ru.quavotia.multtv.utils.network.INetworkStatus
import timber.log.Timber

class UserSession(
    val systemInfo: ISystemInfo,
    val sessionRepo: SessionRepo,
    val settingsRepo: SettingsRepo,
    val billingBridge: BillingBridge,
    val purchasesRepo: PurchasesRepo,
    val analytics: AnalyticsTracker,
    val networkStatus: INetworkStatus
) {
    var profile: Profile? = null
    var purchases: List<Purchase> = emptyList()
        set(value) {
            field = value
            // Every assignment, including those made in sync, sendTouch and buy, is persisted
            // here.
            purchasesRepo.setSavedPurchases(value)
        }
    var playerIntroShowed: Boolean? = null
    var forceOfferShowed: Boolean = false
    var touchCalled = false
        private set

    /**
     * hoursBetween counts whole hours only, so 23h59m gives 23 and stays false. With nothing
     * stored, the view time defaults to one day ago, giving 24 and so true.
     */
    val unsubscribedStreamAvailable get() = Hours.hoursBetween(lastUnsubscribedStreamViewTime, DateTime.now()).hours > 23

    /**
     * The touch is sent in both cases. Online, purchases come from the touch response, or an empty
     * list when data or purchases is null. Offline, the previously saved purchases are used
     * instead.
     */
    fun sync(): Single<Pair<TouchResponse, List<Purchase>>> = networkStatus.isOnline().flatMap { online ->
        sendTouch().flatMap { touchResponse ->
            if (online) {
                purchases = touchResponse.data?.purchases?.map { Purchase(it) } ?: emptyList()
                // If the profile fetch fails, the old profile is kept and the pair is still
                // emitted.
                sessionRepo.getProfile().toSingle().map { profile ->
                    this.profile = profile
                    touchResponse to purchases
                }.onErrorReturnItem(touchResponse to purchases)
            } else {
                purchasesRepo.getSavedPurchases().map {
                    purchases = it
                    touchResponse to it
                }
            }
        }
    }

    /**
     * The field is checked first, then Paper with a default of false. A value read from Paper is
     * cached in the field. retry(2) resubscribes at most twice on error.
     */
    fun isPlayerIntroShown(): Single<Boolean> {
        // read showed from cache as a field, paper db, or fallback if any
        return (playerIntroShowed?.let { Single.just(it) }
            ?: Single.fromCallable { Paper.book().read("playerIntroShowed", false) }
                .map { it.also { shown -> playerIntroShowed = shown } })
            .retry(2)
            .subscribeOn(Schedulers.io())
    }

    /**
     * The field is updated before the Paper write, so later reads see the new value even if the
     * write fails.
     */
    fun setPlayerIntroShown(shown: Boolean): Completable = Completable.fromAction {
        playerIntroShowed = shown
        Paper.book().write("playerIntroShowed", shown)
    }
        .retry(2)
        .subscribeOn(Schedulers.io())

    val isSubscribed: Boolean
        get() = purchases.any { it.isActive }

    val isNotSubscribed: Boolean get() = !isSubscribed

    /**
     * A null profile compares null to 0 and counts as having used the trial.
     */
    val isAlreadyUseTrial: Boolean get() = profile?.existsCpPurchaseInt != 0

    /**
     * A null profile or an empty phone number both count as not logged in.
     */
    val isUserLogin: Boolean
        get() = !profile?.phoneNumber.isNullOrEmpty()

    val isUserNotLogin: Boolean get() = !isUserLogin

    fun logout(): Completable {
        return sessionRepo.logout().doOnComplete { profile = null }
    }

    fun sendTouch(): Single<TouchResponse> {
        return sessionRepo.sendTouch().map { response ->
            if (purchases.isEmpty()) {
                response.data?.purchases?.let {
                    purchases = it.map(::Purchase)
                }
                response.data?.profile?.let {
                    profile = it
                }
            }
            touchCalled = true
            response
        }
    }

    fun buy(skuId: String): Maybe<Purchase> {
        // Emits the synced purchase when it is active. Emits an error when the matching purchase
        // is inactive or billing fails. Completes when billing completes without a purchase.
        return Maybe.create<Purchase> { emmitter ->
            billingBridge.buy(skuId)
                .subscribe({ purchase ->
                    settingsRepo.getSettings().subscribe { settings ->
                        analytics.report(AnalyticsTracker.Event.purchaseLanguage(settings.language ?: ""))
                    }
                    sync().subscribe { (_, syncedPurchases) ->
                        purchases = syncedPurchases
                        // The billing purchase is matched to the server-side purchase by skuId.
                        val syncedPurchase = syncedPurchases.firstOrNull { it.skuId == purchase.skuId }
                        if (syncedPurchase != null) {
                            if (syncedPurchase.isActive) {
                                registerPurchase(syncedPurchase)
                                emmitter.onSuccess(syncedPurchase)
                            } else {
                                emmitter.onError(RuntimeException("Failed to sync purchase"))
                            }
                        }
                    }
                }, {
                    emmitter.onError(it)
                }, {
                    emmitter.onComplete()
                })
        }
    }

    /**
     * Appends a (millis, purchase) pair to the stored "purchase_history" list, starting from an
     * empty list when none exists. It runs fire-and-forget on the io scheduler.
     */
    private fun registerPurchase(purchase: Purchase) {
        Completable.fromAction {
            Paper.book().read<MutableList<Pair<Long, Purchase>>>("purchase_history", arrayListOf())
                .apply {
                    add(DateTime.now().millis to purchase)
                }.also {
                    Paper.book().write("purchase_history", it)
                }
        }
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    fun getSubscribedPurchase(): Purchase? {
        return purchases.firstOrNull { it.isActive }
    }

    /**
     * Stored millis are turned back into DateTime values, and the result is an empty list when
     * nothing is stored. No scheduler is set, so the read runs on the subscribing thread.
     */
    fun getDevicePurchaseHistory(): Single<List<Pair<DateTime, Purchase>>> {
        return Single.fromCallable {
            val old: List<Pair<Long, Purchase>> = Paper.book().read("purchase_history", arrayListOf())
            old.map { (date, purchase) ->
                DateTime(date) to purchase
            }
        }
    }

    fun registerRate(rate: Int) {
        Completable.fromAction {
            Paper.book().write("rate", rate)
        }
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    fun getRate(): Single<Int> {
        return Single.fromCallable {
            Paper.book().read("rate", 0)
        }
    }

    /**
     * True for stored counts 0 and 1: one registerLaunch gives 1, still true, and a second gives
     * 2, false.
     */
    val isFirstLaunch: Boolean get() = Paper.book().read<Int>("launch", 0) < 2

    fun registerLaunch() {
        // The counter starts at 0 when absent, so the first call stores 1.
        val current = Paper.book().read<Int>("launch", 0) + 1
        Timber.d("Launch: $current")
        Paper.book().write("launch", current)
    }

    fun requestRegCode(phoneNumber: String): Single<String> = sessionRepo.getCode(phoneNumber)

    fun confirmRegCode(code: String): Single<String> = sessionRepo.confirmCode(code)

    fun addPromocode(code: String): Single<PromocodeAddResponse> = purchasesRepo.addPromocode(code)

    /**
     * The cached profile is replaced by the server-returned one, not the argument.
     */
    fun saveProfile(profile: Profile): Single<Profile> = sessionRepo.saveProfile(profile).map {
        this.profile = it
        it
    }

    fun setUnsubscribedStreamViewed() {
        // The time is recorded only for non-subscribers, which feeds unsubscribedStreamAvailable.
        if (!isSubscribed) {
            Paper.book().write("unsubscribedStreamViewed", DateTime().millis)
        }
    }

    /**
     * Defaults to one day ago when nothing is stored.
     */
    val lastUnsubscribedStreamViewTime: DateTime
        get() = Paper.book().read<Long?>("unsubscribedStreamViewed", null)
            ?.let { DateTime(it) }
            ?: DateTime().minusDays(1)

    fun sendPurchaseCancelAnswer(questionKey: String, answer: String): Completable {
        return sessionRepo.sendPurchaseCancelAnswer(questionKey, answer)
    }
}
