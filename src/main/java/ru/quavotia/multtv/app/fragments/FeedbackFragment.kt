/*
 * Shows a feedback form with email and message fields and submit and cancel buttons, acting as the
 * view for a Moxy-managed FeedbackPresenter. The layout is inflated in onCreateView, but labels
 * and listeners are wired only when the presenter calls init with a StringHolder. Every Rx
 * subscription goes into one CompositeDisposable, which is cleared when the view is destroyed.
 * Clicks are forwarded to the presenter, and the presenter drives the form back through setEmail,
 * clearFields, showMessage, the loading toggles and exit. Back presses are consumed here and
 * passed on to the presenter.
 */
package ru.quavotia.multtv.app.fragments

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.view.focusChanges
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import moxy.MvpAppCompatFragment
import moxy.ktx.moxyPresenter
import ru.quavotia.multtv.R
import ru.quavotia.multtv.app.App
import ru.quavotia.multtv.app.navigation.IBackButtonListener
import ru.quavotia.multtv.app.presenters.FeedbackPresenter
import ru.quavotia.multtv.app.views.IFeedbackView
import ru.quavotia.multtv.databinding.FragmentFeedbackBinding
import ru.quavotia.multtv.modules.i18n.StringHolder
import ru.quavotia.multtv.utils.extensions.placeCursorToEnd
import timber.log.Timber

class FeedbackFragment : MvpAppCompatFragment(R.layout.fragment_feedback), IFeedbackView, IBackButtonListener {

    private var _viewBinding: FragmentFeedbackBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws,
     * because the backing field is null.
     */
    private val viewBinding get() = _viewBinding!!

    private val viewDisposables = CompositeDisposable()

    /**
     * Set only by init. The titled showMessage reads it, so calling that before init throws
     * UninitializedPropertyAccessException.
     */
    lateinit var stringHolder: StringHolder

    /**
     * The presenter is built through Moxy's delegate with the main-thread scheduler. Its
     * dependencies are injected from the app component before the delegate returns it.
     */
    private val presenter by moxyPresenter {
        FeedbackPresenter(AndroidSchedulers.mainThread()).apply {
            App.instance.appComponent.inject(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Timber.d("FeedbackFragment -> onCreateView()")
        _viewBinding = FragmentFeedbackBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        // Subscriptions are disposed before the binding is nulled, so focus and click callbacks
        // can't reach a destroyed view. clear, unlike dispose, leaves the container usable for the
        // next init.
        viewDisposables.clear()
        super.onDestroyView()
        _viewBinding = null
    }

    override fun init(stringHolder: StringHolder) {
        this.stringHolder = stringHolder

        viewBinding.tvTitle.text = stringHolder.feedback_title
        viewBinding.tvEmailTitle.text = stringHolder.feedback_email_title
        viewBinding.tvMessageTitle.text = stringHolder.feedback_message_title

        with(viewBinding.etEmail) {
            // On focus gain, the cursor move is posted 300 ms later. The delayed block reads the
            // nullable binding, so it does nothing if the view was destroyed in the meantime. The
            // background switches between the bordered and plain drawables on every focus change.
            viewDisposables.add(focusChanges()
                .subscribe { hasFocus ->
                    if (hasFocus) Handler(
                        Looper.getMainLooper()
                    ).postDelayed(
                        {
                            this@FeedbackFragment._viewBinding?.etEmail?.placeCursorToEnd()
                        },
                        300
                    )
                    viewBinding.etEmail.setBackgroundResource(
                        if (hasFocus) R.drawable.white_rounded_light_blue_border_25 else R.drawable.white_rounded_25
                    )
                })
        }

        with(viewBinding.etMessage) {
            // Same focus handling as the email field: the cursor move is delayed, and the border
            // follows focus.
            viewDisposables.add(focusChanges()
                .subscribe { hasFocus ->
                    if (hasFocus) Handler(
                        Looper.getMainLooper()
                    ).postDelayed(
                        {
                            this@FeedbackFragment._viewBinding?.etMessage?.placeCursorToEnd()
                        },
                        300
                    )
                    viewBinding.etMessage.setBackgroundResource(
                        if (hasFocus) R.drawable.white_rounded_light_blue_border_25 else R.drawable.white_rounded_25
                    )
                })
        }

        with(viewBinding.btnSubmit) {
            text = stringHolder.tv_profile_login_ok
            // Both fields are read as text at click time, so the presenter gets whatever is typed
            // at that moment.
            viewDisposables.add(clicks().subscribe {
                presenter.submitClick(
                    viewBinding.etEmail.text.toString(),
                    viewBinding.etMessage.text.toString()
                )
            })
            viewDisposables.add(focusChanges()
                .subscribe { hasFocus ->
                    viewBinding.btnSubmit.setBackgroundResource(
                        if (hasFocus) R.drawable.light_blue_white_border_rounded_25 else R.drawable.light_blue_rounded_25
                    )
                })
        }

        with(viewBinding.btnCancel) {
            text = stringHolder.tv_profile_login_cancel
            viewDisposables.add(clicks().subscribe {
                presenter.cancelClick()
            })
            viewDisposables.add(focusChanges()
                .subscribe { hasFocus ->
                    viewBinding.btnCancel.setBackgroundResource(
                        if (hasFocus) R.drawable.dark_blue_white_border_rounded_25 else R.drawable.dark_blue_rounded_25
                    )
                })
        }

        // Giving the email field focus fires its focus subscriber, so the border and cursor
        // placement apply right after init.
        viewBinding.etEmail.requestFocus()
    }

    override fun setEmail(text: String) {
        viewBinding.etEmail.setText(text)
    }

    override fun clearFields() {
        // Only the message is emptied. The email is kept, so it stays filled for a later
        // submission.
        viewBinding.etMessage.setText("")
    }

    override fun showMessage(text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    override fun showMessage(title: String, text: String) {
        // Requires the fragment to be attached, since the activity is cast to Context. Pressing OK
        // goes back through the presenter only when the title equals the thanks string; dialogs
        // with any other title just close.
        AlertDialog.Builder(activity as Context)
            .setTitle(title)
            .setMessage(text)
            .setPositiveButton(stringHolder.ok) { _, _ ->
                if (title == stringHolder.thanks) {
                    presenter.onBackPressed()
                }
            }
            .show()
    }

    override fun showLoading() {
        viewBinding.relativeLayoutLoading.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        viewBinding.relativeLayoutLoading.visibility = View.GONE
    }

    override fun exit() {
        activity?.finish()
    }

    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        // Always reports the back press as handled. What happens next is left to the presenter.
        return true
    }

    companion object {
        fun newInstance(): FeedbackFragment {
            val fragment = FeedbackFragment()
            return fragment
        }
    }
}
