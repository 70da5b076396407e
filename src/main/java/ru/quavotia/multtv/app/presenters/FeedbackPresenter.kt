/*
 * Drives a feedback form: once the view attaches it waits for localized strings, fills the form
 * and pre-sets the profile email, and on submit it validates input, optionally saves a changed
 * email to the profile, then sends the feedback. The send chain runs on the io scheduler and every
 * result comes back on uiScheduler, where each end path hides the loading indicator. stringHolder
 * is first assigned by the language subscription and is then read by submitClick.
 */
package ru.quavotia.multtv.app.presenters

import android.util.Patterns

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.regex.Pattern

import javax.inject.Inject

import moxy.MvpPresenter

import ru.quavotia.multtv.app.views.IFeedbackView
import ru.quavotia.multtv.domain.repositories.AboutRepo
import ru.quavotia.multtv.modules.i18n.ILocalization
import ru.quavotia.multtv.modules.i18n.StringHolder
import ru.quavotia.multtv.modules.user.UserSession
import ru.terrakok.cicerone.Router

import timber.log.Timber

/**
 * Every viewState call that follows an async step is observed on uiScheduler.
 */
class FeedbackPresenter(private val uiScheduler: Scheduler)  : MvpPresenter<IFeedbackView>() {

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var aboutRepo: AboutRepo

    @Inject
    lateinit var userSession: UserSession

    @Inject
    lateinit var localization: ILocalization

    private val emailPattern: Pattern = Patterns.EMAIL_ADDRESS

    private lateinit var stringHolder: StringHolder;

    private var langDisposable: Disposable? = null

    override fun onFirstViewAttach() {
        viewState.showLoading()
        // Each language emission reruns init and resets the email field from the profile; the
        // subscription is kept so onDestroy can dispose it.
        langDisposable = localization.langObservable
                .observeOn(uiScheduler)
                .subscribe {
                    stringHolder = it
                    viewState.init(it)
                    userSession.profile?.let {
                        if (it.email != null) {
                            viewState.setEmail(it.email!!)
                        }
                    }
                    viewState.hideLoading()
                }
    }

    fun submitClick(email: String, message: String) {
        // Whitespace-only input counts as empty, so a message of "  " is rejected here.
        if (email.trim().isEmpty() || message.trim().isEmpty()) {
            viewState.showMessage(stringHolder.fill_all_fields)
            return;
        }
        if (!emailPattern.matcher(email).matches()) {
            viewState.showMessage(stringHolder.enter_correct_email)
            return;
        }
        viewState.showLoading()

        var single = aboutRepo.sendFeedback(email, message)
        // If the entered email differs from the profile one, save it to the profile before sending
        val profileUpdate = userSession.profile?.let { it.takeIf { it.email != email }}?.let {
            it.email = email
            userSession.saveProfile(it).ignoreElement()
        }
        // andThen subscribes to sendFeedback only after the profile save completes; a save error
        // skips the send and reaches the error handler below.
        profileUpdate?.let { single = it.andThen(single) }

        // subscribeOn applies to the whole chain, so the profile save also runs on the io
        // scheduler.
        single
            .subscribeOn(Schedulers.io())
            .observeOn(uiScheduler)
            .subscribe(
                {
                    viewState.clearFields()
                    // A non-blank result from sendFeedback is handed to attachLogToFeedback, and
                    // the success message appears only after that call succeeds; if it fails, the
                    // loading indicator is hidden and no message is shown.
                    if (it.isNotBlank()) {
                        aboutRepo.attachLogToFeedback(it)
                            .observeOn(uiScheduler)
                            .subscribe(
                                {
                                    Timber.d("Log file sent with response: $it")
                                    viewState.hideLoading()
                                    viewState.showMessage(stringHolder.thanks, stringHolder.feedback_send_success);
                                },
                                {
                                    Timber.e(it)
                                    viewState.hideLoading()
                                }
                            )
                    } else {
                        viewState.hideLoading()
                        viewState.showMessage(stringHolder.thanks, stringHolder.feedback_send_success);
                    }
                },
                {
                    viewState.hideLoading()
                    viewState.showMessage(stringHolder.failed_to_send_feedback);
                    Timber.e(it, "Failed to send feedback")
                }
            )
    }

    override fun onDestroy() {
        // Stops language updates so init and setEmail are not called after the presenter is gone.
        langDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * Cancel behaves exactly like back and leaves the screen through the router.
     */
    fun cancelClick() {
        onBackPressed()
    }

    fun onBackPressed() {
        router.exit()
    }
}
