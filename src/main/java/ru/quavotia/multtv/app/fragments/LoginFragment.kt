/*
 * Hosts a login screen driven by LoginPresenter, in which a single input field is switched between
 * phone entry with live number formatting and numeric code entry. The presenter sets the title,
 * button and footer texts and toggles a loading overlay. It is created from the on-success variant
 * argument with the main-thread scheduler, and every user action (Done key, submit, cancel, back)
 * is forwarded to it along with the current field text. The binding exists only between
 * onCreateView and onDestroyView, so delayed work reads the nullable backing field instead of the
 * non-null accessor.
 */
package ru.quavotia.multtv.app.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.InputType
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast

import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.view.focusChanges

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import moxy.MvpAppCompatFragment
import moxy.ktx.moxyPresenter

import ru.quavotia.multtv.R
import ru.quavotia.multtv.app.App
import ru.quavotia.multtv.app.navigation.IBackButtonListener
import ru.quavotia.multtv.app.navigation.IOnKeyListener
import ru.quavotia.multtv.app.presenters.LoginPresenter
import ru.quavotia.multtv.app.views.ILoginView
import ru.quavotia.multtv.databinding.FragmentLoginBinding
import ru.quavotia.multtv.utils.extensions.hideKeyboard
import ru.quavotia.multtv.utils.extensions.placeCursorToEnd

import timber.log.Timber

class LoginFragment : MvpAppCompatFragment(R.layout.fragment_login), ILoginView, IOnKeyListener, IBackButtonListener {
    private var _viewBinding: FragmentLoginBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView; code that may outlive the view
     * must use _viewBinding instead.
     */
    private val viewBinding get() = _viewBinding!!
    private val presenter: LoginPresenter by moxyPresenter {
        // getInt returns 0 when the key is absent, which equals ON_SUCCESS_DEFAULT, so missing
        // this key behaves like the default variant.
        val onSuccessVariant = requireArguments().getInt(KEY_ON_SUCCESS_VARIANT)
        LoginPresenter(AndroidSchedulers.mainThread(), onSuccessVariant).apply {
            App.instance.appComponent.inject(this)
        }
    }
    /**
     * Kept as one instance so setCodeInputMode removes exactly the watcher that setPhoneInputMode
     * added.
     */
    private val phoneNumberFormatWatcher = PhoneNumberFormattingTextWatcher()

    companion object {
        private const val KEY_ON_SUCCESS_VARIANT = "on_success_variant"
        private const val ON_SUCCESS_DEFAULT = 0
        const val ON_SUCCESS_SETTINGS = 1

        fun newInstance(onSuccessVariant: Int = ON_SUCCESS_DEFAULT) = LoginFragment().apply {
            arguments = Bundle().apply {
                putInt(KEY_ON_SUCCESS_VARIANT, onSuccessVariant)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The tree-count check skips the log call entirely when no Timber tree is planted.
        if (Timber.treeCount() > 0) Timber.d("LoginFragment -> onCreateView()")
        _viewBinding = FragmentLoginBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy; any later access through viewBinding
        // will throw.
        _viewBinding = null
    }

    /**
     * Метод инициализации компонентов
     */
    override fun init() {
        if (Timber.treeCount() > 0) Timber.d("LoginFragment -> init()")
        viewBinding.etValue.imeOptions = EditorInfo.IME_ACTION_DONE
        // The keyboard's Done action submits the same way the submit button does; returning false
        // for other actions leaves them to default handling.
        viewBinding.etValue.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                presenter.submitClick(viewBinding.etValue.text.toString())
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        viewBinding.btnSubmit.clicks().subscribe {
            presenter.submitClick(viewBinding.etValue.text.toString())
        }
        viewBinding.btnCancel.clicks().subscribe {
            presenter.cancelClick()
        }
        viewBinding.etValue.focusChanges().subscribe { hasFocus ->
            if (hasFocus) {
                // Because of the 300 ms delay and the null-safe access, the cursor move is skipped
                // if the view has been destroyed in the meantime.
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        _viewBinding?.etValue?.placeCursorToEnd() // В конце редактируемого текста
                    },
                    300
                )
            }
            // The border drawable changes while the field is focused, so the focused control stays
            // visible.
            viewBinding.etValue.setBackgroundResource(
                if (hasFocus) R.drawable.white_rounded_light_blue_border_25
                else R.drawable.white_rounded_25
            )
        }
        viewBinding.btnSubmit.focusChanges().subscribe { hasFocus ->
            viewBinding.btnSubmit.setBackgroundResource(
                if (hasFocus) R.drawable.light_blue_white_border_rounded_25
                else R.drawable.light_blue_rounded_25
            )
        }
        viewBinding.btnCancel.focusChanges().subscribe { hasFocus ->
            viewBinding.btnCancel.setBackgroundResource(
                if (hasFocus) R.drawable.dark_blue_white_border_rounded_25
                else R.drawable.dark_blue_rounded_25
            )
        }
        // Initial focus goes to the input field, followed by the same delayed move of the cursor
        // to the end of any existing text.
        viewBinding.etValue.requestFocus()
        Handler(Looper.getMainLooper()).postDelayed(
            {
                _viewBinding?.etValue?.placeCursorToEnd() // В конце редактируемого текста
            },
            300
        )
    }

    override fun setPhoneInputMode() {
        // The watcher reformats typed digits as a phone number; setCodeInputMode undoes both the
        // watcher and the phone input type.
        viewBinding.etValue.addTextChangedListener(phoneNumberFormatWatcher)
        viewBinding.etValue.inputType = InputType.TYPE_CLASS_PHONE
    }

    override fun setCodeInputMode() {
        viewBinding.etValue.removeTextChangedListener(phoneNumberFormatWatcher)
        viewBinding.etValue.inputType = InputType.TYPE_CLASS_NUMBER
    }

    override fun setTitle(text: String) {
        viewBinding.tvTitle.text = text
    }

    override fun clearText() {
        viewBinding.etValue.setText("")
    }

    override fun hideKeyboardFix() {
        hideKeyboard()
    }

    override fun showMessage(text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    override fun setSubmitButtonText(text: String) {
        viewBinding.btnSubmit.text = text
    }

    override fun setCancelButtonText(text: String) {
        viewBinding.btnCancel.text = text
    }

    override fun setBottomText(text: String) {
        viewBinding.tvBottomText.text = text
    }

    override fun showLoading() {
        viewBinding.rlLoading.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        viewBinding.rlLoading.visibility = View.GONE
    }

    override fun onBackPressed(): Boolean {
        if (Timber.treeCount() > 0) Timber.d("LoginFragment -> onBackPressed()")
        // Returning true marks the press as consumed, so the presenter alone decides what back
        // does.
        presenter.onBackPressed()
        return true
    }

    /**
     * Key events are received but not acted on here.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent) {
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent) {
    }
}
