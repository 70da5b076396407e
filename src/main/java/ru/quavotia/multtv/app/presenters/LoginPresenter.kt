/*
 * Runs a two-step phone login screen. The view passes its input to submitClick, which checks and
 * sends a phone number or confirms a code, depending on state. The injected lateinit fields must
 * be set before onFirstViewAttach runs. That method subscribes to language changes and resets the
 * screen to phone entry on each change. Every server call is observed on uiScheduler and kept in
 * disposables until onDestroy. Once a code is confirmed, the session is synced and the screen is
 * left in the way onSuccessVariant selects.
 */
package ru.quavotia.multtv.app.presenters

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import moxy.MvpPresenter
import ru.quavotia.multtv.app.navigation.Screens
import ru.quavotia.multtv.app.views.ILoginView
import ru.quavotia.multtv.modules.analytics.AnalyticsTracker
import ru.quavotia.multtv.modules.i18n.ILocalization
import ru.quavotia.multtv.modules.user.UserSession
import ru.terrakok.cicerone.Router
import timber.log.Timber

class LoginPresenter(
    val uiScheduler: Scheduler,
    private val onSuccessVariant: Int = 0 // 1 - replaceScreen, otherwise onBack
) : MvpPresenter<ILoginView>() {

    enum class State {
        PENDING_PHONE,
        PENDING_CODE
    }

    /**
     * Moves to PENDING_CODE only after the server answers "ok" to a phone request, and moves back
     * to PENDING_PHONE when the language changes.
     */
    private var state: State = State.PENDING_PHONE

    /**
     * Holds every subscription so onDestroy can cancel pending requests. After it is disposed,
     * RxJava disposes any added subscription at once, so late calls do no work.
     */
    private val disposables = CompositeDisposable()

    @Inject
    lateinit var analytics: AnalyticsTracker
    @Inject
    lateinit var localization: ILocalization
    @Inject
    lateinit var router: Router
    @Inject
    lateinit var userSession: UserSession

    override fun onFirstViewAttach() {
        // langObservable may emit many times, and each emission rebuilds all screen texts, so a
        // language switch during code entry drops the user back to phone entry.
        disposables.add(localization.langObservable
            .observeOn(uiScheduler)
            .subscribe { stringHolder ->
                state = State.PENDING_PHONE
                viewState.init()
                viewState.setTitle(stringHolder.tv_profile_enter_phone_label)
                viewState.setSubmitButtonText(stringHolder.tv_profile_login_ok)
                viewState.setCancelButtonText(stringHolder.tv_profile_login_cancel)
                viewState.setBottomText(stringHolder.tv_profile_login_bottom_text)
                viewState.setPhoneInputMode()
            })
    }

    fun submitClick(text: String) {
        when (state) {
            State.PENDING_PHONE -> processPhone(text)
            State.PENDING_CODE -> processCode(text)
        }
    }

    fun processPhone(phone: String) {
        // matches requires the whole string to fit: a plus, one digit, then one or more digits,
        // spaces or hyphens. For example, "+7 999-12" passes, while "89991234567" fails because it
        // lacks the plus.
        if (!phoneRegex.matches(phone)) {
            localization.uiSingle {
                viewState.showMessage(it.tv_profile_reg_phone_error)
            }
            return
        }

        viewState.showLoading()
        // Only hyphens and spaces are removed, so "+7 999-12" is sent as "+799912" with the plus
        // kept.
        disposables.add(userSession.requestRegCode(
            phone.replace("-", "").replace(" ", "")
        )
            .observeOn(uiScheduler)
            .subscribe(
                {
                    viewState.hideLoading()
                    // Only a case-insensitive "ok" advances to code entry. Any other reply just
                    // hides loading with no message and leaves state at PENDING_PHONE.
                    if (it.lowercase() == "ok") {
                        analytics.report(AnalyticsTracker.Event.profilePhoneSubmit())
                        state = State.PENDING_CODE
                        viewState.setCodeInputMode()
                        localization.uiSingle {
                            viewState.clearText()
                            viewState.setTitle(it.tv_profile_enter_code_label)
                        }
                    }
                },
                {
                    viewState.hideLoading()
                    Timber.e(it)
                }
            ))
    }

    fun processCode(code: String) {
        viewState.showLoading()
        disposables.add(userSession.confirmRegCode(code)
            .observeOn(uiScheduler)
            .subscribe(
                { profileId ->
                    if (!profileId.isNullOrBlank()) {
                        // The sync call is nested, so loading stays visible until sync ends, and
                        // isUserLogin is read only after the session is refreshed.
                        disposables.add(userSession.sync()
                            .observeOn(uiScheduler)
                            .subscribe(
                                {
                                    viewState.hideLoading()
                                    val profile = userSession.isUserLogin
                                    if (profile) {
                                        localization.uiSingle { stringHolder ->
                                            viewState.hideKeyboardFix()
                                            viewState.showMessage(stringHolder.tv_profile_login_success)

                                            // With the default of 0, success simply exits. A value
                                            // of 1 swaps the current screen for Settings and
                                            // pushes ProfileDetails on top of it.
                                            when (onSuccessVariant) {
                                                1 -> {
                                                    router.replaceScreen(Screens.Settings())
                                                    router.navigateTo(Screens.ProfileDetails())
                                                }
                                                else -> onBackPressed()
                                            }
                                        }
                                    } else if (Timber.treeCount() > 0) {
                                        Timber.e("profile is null")
                                    }
                                },
                                {
                                    viewState.hideLoading()
                                    Timber.e(it)
                                }
                            ))
                    } else {
                        viewState.hideLoading()
                        localization.uiSingle {
                            viewState.showMessage(it.tv_profile_reg_code_error)
                        }
                    }
                },
                {
                    viewState.hideLoading()
                    Timber.e(it)
                }
            ))
    }


    fun onBackPressed() {
        router.exit()
    }

    /**
     * Cancel behaves exactly like back, leaving the screen through router.exit.
     */
    fun cancelClick() {
        onBackPressed()
    }

    override fun onDestroy() {
        // Pending requests are cancelled before Moxy tears down the presenter, so no callback
        // reaches viewState afterwards.
        disposables.dispose()
        super.onDestroy()
    }

    companion object {
        val phoneRegex = Regex("""\+\d[\d\s-]+""")
    }
}
