/*
 * Drives the subscription screen. On first attach it waits for localized strings, then fetches the
 * server purchases, filters and sorts them, adjusts the trial and active fields from the user
 * session, and pushes them to the view before loading movies for the first one. User actions
 * either navigate through the Cicerone router or build a payment configuration with QuasaVia for
 * the view to run. Every Rx result is observed on the injected uiScheduler before viewState is
 * touched. stringHolder is set only by the language emission, so purchaseClick and
 * updateUserSubscriptions depend on that emission having arrived first.
 */
package ru.quavotia.multtv.app.presenters

import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Inject
import moxy.MvpPresenter
import ru.quavotia.multtv.app.navigation.Screens
import ru.quavotia.multtv.app.views.ISubscriptionView
import ru.quavotia.multtv.domain.entity.Movie
import ru.quavotia.multtv.domain.entity.Purchase
import ru.quavotia.multtv.domain.model.billing.cp.QuasaVia
import ru.quavotia.multtv.domain.repositories.AboutRepo
import ru.quavotia.multtv.domain.repositories.MoviesRepo
import ru.quavotia.multtv.domain.repositories.PurchasesRepo
import ru.quavotia.multtv.modules.i18n.ILocalization
import ru.quavotia.multtv.modules.i18n.StringHolder
import ru.quavotia.multtv.modules.user.UserSession
import ru.quavotia.multtv.utils.Vendor
import ru.terrakok.cicerone.Router
import timber.log.Timber

class SubscriptionPresenter(

    private val uiScheduler: Scheduler

) : MvpPresenter<ISubscriptionView>() {

    @Inject
    lateinit var purchasesRepo: PurchasesRepo

    @Inject
    lateinit var moviesRepo: MoviesRepo

    var movies = listOf<Movie>()

    @Inject
    lateinit var vendor: Vendor

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var userSession: UserSession

    @Inject
    lateinit var aboutRepo: AboutRepo

    @Inject
    lateinit var localization: ILocalization
    /**
     * Assigned on every language emission; reading it before the first emission throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var stringHolder: StringHolder

    override fun onFirstViewAttach() {
        viewState.showLoading()
        // Each language change calls init again and reloads the subscriptions, so the list is
        // rebuilt with the new strings.
        localization.langObservable
            .observeOn(uiScheduler)
            .subscribe {
                stringHolder = it
                viewState.init(it)
                loadSubscriptions()
            }
    }

    private fun loadSubscriptions() {
        purchasesRepo.getPurchases()
            .observeOn(uiScheduler)
            .subscribe({ serverPurchases ->

                viewState.hideLoading()

                val purchases = serverPurchases
                    .filter { Purchase(it).isVisibleForVendor(vendor.value) }
                    .sortedBy { it.price?.toDouble() }

                // The trial is offered only if the user never had any of the listed products
                var anyProductEverSubscribed = false

                Timber.d("userSession -> purchases:")
                // Every session purchase is compared with every listed product by skuId against
                // externalUid, and a single match anywhere removes the trial from all products.
                userSession.purchases.forEach { purchase ->
                    Timber.d("id ${purchase.id}")
                    Timber.d("isActive ${purchase.isActive}")
                    Timber.d("skuId ${purchase.skuId}")

                    purchases.forEach { p ->
                        if (purchase.skuId == p.externalUid) anyProductEverSubscribed = true
                    }
                }

                // The trial fields are cleared on every product when the user has already used a
                // trial or matched any product, so the view gets no trial offer.
                purchases.forEach { p ->
                    if (userSession.isAlreadyUseTrial || anyProductEverSubscribed) {
                        p.trialPeriod = null
                        p.trialPrice = null
                    }

                    // is_active is only set to 1 here and never reset, and only for a product
                    // whose skuId has an active session purchase.
                    userSession.purchases.forEach { purchase ->
                        if (purchase.skuId == p.externalUid && purchase.isActive) {
                            p.is_active = 1
                        }
                    }
                }

                // The Purchase wrappers sent to the view are built after the changes above.
                viewState.updateSubscriptions(purchases.map { Purchase(it) })

                viewState.restoreSelectedPosition()

                // If the list is empty, firstPurchase keeps its earlier value and no movies are
                // requested.
                if (purchases.isNotEmpty()) {
                    firstPurchase = Purchase(purchases[0])
                    loadMovies()
                }

            })
    }

    private var firstPurchase: Purchase? = null

    private fun loadMovies() {
        // Nothing is requested when there is no first purchase or it has no movie titles.
        firstPurchase?.serverPurchase?.movieTitles?.let {
            moviesRepo.getMovies(it)
                .observeOn(uiScheduler)
                .subscribe(
                    {
                        viewState.updateMovies(it)
                    },
                    {
                        Timber.e(it, "Failed to get thanks movies")
                    }
                )
        }
    }

    fun purchaseClick(purchase: Purchase) {

        // The login check runs first, so a user who is not logged in never reaches payment
        // creation.
        if (userSession.isUserNotLogin) {
            router.navigateTo(Screens.Login())
            return
        }

        if (purchase.isActive) viewState.showMessage(text = stringHolder.you_already_have_subscription)
        else {
            // The configuration is built from the chosen purchase and the current session, and the
            // view then carries out the payment.
            val paymentConfiguration = QuasaVia().createPaymentConfiguration(purchase, userSession)
            viewState.doPurchase(paymentConfiguration)
        }
    }

    fun updateUserSubscriptions() {

        viewState.showLoading()

        // isSubscribed is read only after the sync completes, and it decides between the thanks
        // message and the failure message.
        userSession.sync()
            .observeOn(uiScheduler)
            .subscribe({

                viewState.hideLoading()

                if (userSession.isSubscribed) viewState.showMessage(stringHolder.thanks, stringHolder.you_bought_subscription)
                else viewState.showMessage(stringHolder.error, stringHolder.purchase_failed)

            }, {
                Timber.e(it)
            })
    }

    fun purchaseSuccessOkClick() {

        // backTo goes back along the existing stack to the Main screen.
        router.backTo(Screens.Main())

    }

    fun isUserAlreadyUseTrial(): Boolean {
        return userSession.isAlreadyUseTrial
    }

    fun licenseClick() {

        viewState.showLoading()

        // This works the same way as policyClick: it shows loading, then opens the Info screen
        // with the fetched result, and on error it only logs.
        aboutRepo.license
            .observeOn(uiScheduler)
            .subscribe({
                viewState.hideLoading()
                router.navigateTo(Screens.Info(it))
            }, {
                Timber.e(it, "Failed to get about")
            })

    }

    fun policyClick() {

        viewState.showLoading()

        aboutRepo.privacy
            .observeOn(uiScheduler)
            .subscribe({
                viewState.hideLoading()
                router.navigateTo(Screens.Info(it))
            }, {
                Timber.e(it, "Failed to get about")
            })

    }

    fun messageOk() {

    }

    fun onBackPressed() {
        router.exit()
    }

}
