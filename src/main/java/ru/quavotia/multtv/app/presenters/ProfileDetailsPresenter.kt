/*
 * Runs the profile screen: it shows a loading state, applies localized strings, and then keeps the
 * promo lines, greeting, character and subscription button in step with each language emission. A
 * session sync runs in parallel and only hides the loading indicator when it ends. A restore click
 * syncs again and then rebuilds the language subscription, so the freshly read subscription state
 * is applied. localizationDisposable is shared by initView, restoreSubscriptionClick and
 * onDestroy, and the old subscription must be disposed before initView runs again.
 */
package ru.quavotia.multtv.app.presenters

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import moxy.MvpPresenter
import ru.quavotia.multtv.app.navigation.Screens
import ru.quavotia.multtv.app.views.IProfileDetailsView
import ru.quavotia.multtv.modules.analytics.AnalyticsTracker
import ru.quavotia.multtv.modules.i18n.ILocalization
import ru.quavotia.multtv.modules.user.UserSession
import ru.terrakok.cicerone.Router
import timber.log.Timber

/**
 * uiScheduler is where every asynchronous result is observed before it touches viewState.
 */
class ProfileDetailsPresenter(val uiScheduler: Scheduler) : MvpPresenter<IProfileDetailsView>() {

    @Inject lateinit var localization: ILocalization
    @Inject lateinit var router: Router
    @Inject lateinit var userSession: UserSession
    @Inject lateinit var analytics: AnalyticsTracker

    /**
     * Holds the one live language subscription; each initView call overwrites it without disposing
     * the previous one.
     */
    private var localizationDisposable: Disposable? = null


    override fun onFirstViewAttach() {
        viewState.showLoading()
        // initView is started only after the first localized strings arrive, so the view is
        // initialized before the language stream updates it.
        localization.ui { strings ->
            viewState.init(strings)
            initView()
        }

        // Success and failure both only hide the loading indicator, and errors are logged; the
        // subscription state is read later from userSession inside initView.
        userSession.sync()
            .observeOn(uiScheduler)
            .subscribe({
                viewState.hideLoading()
            }, {
                Timber.e(it)
                viewState.hideLoading()
            })
    }

    private fun initView() {
        localizationDisposable = localization.langObservable.observeOn(uiScheduler).subscribe { strings ->
            viewState.init(strings)
            // Promo lines starting with "?" or "%" are hidden instead of shown
            val promo1 = strings.subscription_promo1.takeIf { !it.startsWith("?") && !it.startsWith("%") }
            if (promo1 != null) viewState.setPromoOneText(promo1) else viewState.hidePromoOne()
            val promo2 = strings.subscription_promo2.takeIf { !it.startsWith("?") && !it.startsWith("%") }
            if (promo2 != null) viewState.setPromoTwoText(promo2) else viewState.hidePromoTwo()
            val promo3 = strings.subscription_promo3.takeIf { !it.startsWith("?") && !it.startsWith("%") }
            if (promo3 != null) viewState.setPromoThreeText(promo3) else viewState.hidePromoThree()
            val promo4 = strings.subscription_promo4.takeIf { !it.startsWith("?") && !it.startsWith("%") }
            if (promo4 != null) viewState.setPromoFourText(promo4) else viewState.hidePromoFour()

            // The greeting is set only when both the profile and its phone number are non-null;
            // otherwise the previous greeting stays.
            userSession.profile?.phoneNumber?.let { viewState.setGreeting(it) }

            // isSubscribed is read again on every language emission, so a new subscription state
            // shows only on the next emission or after a restore rebuilds this subscription.
            if (userSession.isSubscribed) {
                viewState.setSubscribedCharacter()
                viewState.setUserHasSubscribe()
                viewState.hideCaption()
                viewState.setSubscriptionButtonText(strings.subscription_active)
            } else {
                viewState.setFreeCharacter()
                viewState.setSubscriptionButtonText(strings.profile_button)
            }
        }
        // This hides the loading indicator as soon as the subscription is set up, independent of
        // whether the sync has finished.
        viewState.hideLoading()
    }

    fun subscribeClick() {
        // The analytics event is reported before navigating to the subscriptions screen.
        analytics.report(AnalyticsTracker.Event.profileSubscribeClick())
        router.navigateTo(Screens.Subscriptions())
    }

    fun restoreSubscriptionClick() {
        viewState.showLoading()
        userSession.sync()
            .observeOn(uiScheduler)
            .subscribe({
                viewState.hideLoading()
                // The old language subscription is disposed first, so that the re-run initView
                // does not leave two subscriptions updating the same view.
                localizationDisposable?.dispose()
                initView()
                localization.uiSingle { viewState.showMessage(it.profile_subscription_restore_complete) }
            }, {
                Timber.e(it)
                viewState.hideLoading()
                // On failure the language subscription is kept as it was, and only the error
                // message is shown.
                localization.uiSingle { viewState.showMessage(it.profile_subscription_restore_error) }
            })
    }

    /**
     * Returns the session's current flag without syncing.
     */
    fun isUserHasSubscribe(): Boolean {
        return userSession.isSubscribed
    }

    fun onBackPressed() {
        router.exit()
    }

    override fun onDestroy() {
        // The language subscription is released before the presenter is torn down.
        localizationDisposable?.dispose()
        super.onDestroy()
    }
}
