/*
 * Drives the profile and subscription screen as a passive Moxy view: the presenter pushes texts,
 * character images, promo lines and loading state into the bound layout through the view interface
 * methods. init must run first, because it fills the static texts from a StringHolder and wires
 * the click and focus streams of the three buttons. Clicks go straight to presenter actions, and
 * focus changes swap each button between a gold border when focused and a white one otherwise.
 * setUserHasSubscribe switches the layout to its subscribed state, and back presses are handed to
 * the presenter.
 */
package ru.quavotia.multtv.app.fragments

import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat

import by.kirich1409.viewbindingdelegate.viewBinding

import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.view.focusChanges

import moxy.MvpAppCompatFragment
import moxy.ktx.moxyPresenter

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import ru.quavotia.multtv.R
import ru.quavotia.multtv.app.App
import ru.quavotia.multtv.app.navigation.IBackButtonListener
import ru.quavotia.multtv.app.presenters.ProfileDetailsPresenter
import ru.quavotia.multtv.app.views.IProfileDetailsView
import ru.quavotia.multtv.databinding.FragmentProfileDetailBinding
import ru.quavotia.multtv.modules.i18n.StringHolder
import ru.quavotia.multtv.utils.extensions.gone
import ru.quavotia.multtv.utils.extensions.visible

class ProfileDetailsFragment : MvpAppCompatFragment(R.layout.fragment_profile_detail),
    IProfileDetailsView, IBackButtonListener {

    /**
     * Binds to the view inflated from R.layout.fragment_profile_detail, the layout passed to the
     * superclass constructor.
     */
    private val viewBinding: FragmentProfileDetailBinding by viewBinding()

    companion object {
        // Takes no arguments and sets no bundle; all content arrives later from the presenter.
        fun newInstance(): ProfileDetailsFragment {
            val fragment = ProfileDetailsFragment()
            return fragment
        }
    }

    override fun init(stringHolder: StringHolder) {
        viewBinding.tvCaption.text = stringHolder.profile_no_subscription_caption
        viewBinding.btnSubscribe.text = stringHolder.profile_button
        viewBinding.tvSubscriptionText.text = stringHolder.subscription_text
        viewBinding.btnPrices.text = stringHolder.subscription_prices_text
        viewBinding.btnRestore.text = stringHolder.profile_restore_subscription

        // The subscribe and prices buttons both call subscribeClick, so the presenter cannot tell
        // which of them was pressed.
        viewBinding.btnSubscribe.clicks()
            .subscribe { presenter.subscribeClick() }

        viewBinding.btnPrices.clicks()
            .subscribe { presenter.subscribeClick() }

        viewBinding.btnRestore.clicks().subscribe {
            presenter.restoreSubscriptionClick()
        }

        // The stream emits true on focus gain and false on loss. Once the presenter reports a
        // subscription, any focus change clears the background, so the gold border set in
        // setUserHasSubscribe lasts only until the button next gains or loses focus.
        viewBinding.btnSubscribe.focusChanges().subscribe {
            if (presenter.isUserHasSubscribe()) {
                viewBinding.btnSubscribe.background = null
            } else
                if (it) {
                    viewBinding.btnSubscribe.setBackgroundResource(R.drawable.gold_border_rounded_16)
                } else {
                    viewBinding.btnSubscribe.setBackgroundResource(R.drawable.white_border_rounded_16)
                }
        }
        viewBinding.btnPrices.focusChanges().subscribe {
            if (it) {
                viewBinding.btnPrices.setBackgroundResource(R.drawable.gold_border_rounded_16)
            } else {
                viewBinding.btnPrices.setBackgroundResource(R.drawable.white_border_rounded_16)
            }
        }
        viewBinding.btnRestore.focusChanges().subscribe {
            if (it) {
                viewBinding.btnRestore.setBackgroundResource(R.drawable.gold_border_rounded_16)
            } else {
                viewBinding.btnRestore.setBackgroundResource(R.drawable.white_border_rounded_16)
            }
        }

        // D-pad navigation starts on the subscribe button; setUserHasSubscribe later moves focus
        // to prices.
        viewBinding.btnSubscribe.requestFocus()
    }

    override fun showMessage(text: String) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
    }

    override fun setGreeting(text: String) {
        viewBinding.tvGreeting.text = text
    }

    /**
     * Changes the subscribe button to amber text with a gold border and moves focus to prices,
     * which is why btnPrices is made visible before requestFocus.
     */
    override fun setUserHasSubscribe() {
        viewBinding.btnRestore.gone()
        // requireContext means this may only be called while the fragment is attached.
        viewBinding.btnSubscribe.setTextColor(ContextCompat.getColor(requireContext(), R.color.amber_A400))
        viewBinding.btnSubscribe.setBackgroundResource(R.drawable.gold_border_rounded_16)
        viewBinding.btnPrices.visible()
        viewBinding.btnPrices.requestFocus()
    }

    override fun setSubscriptionButtonText(text: String) {
        viewBinding.btnSubscribe.text = text
    }

    override fun setSubscribedCharacter() {
        viewBinding.ivCharacter.setImageResource(R.drawable.profile_bear)
    }

    override fun setFreeCharacter() {
        viewBinding.ivCharacter.setImageResource(R.drawable.profile_bird)
    }

    override fun setPromoOneText(text: String) {
        viewBinding.tvPromoOne.text = text
    }

    /**
     * GONE collapses the promo row so it takes no layout space, unlike INVISIBLE.
     */
    override fun hidePromoOne() {
        viewBinding.llPromoOne.visibility = View.GONE
    }

    override fun setPromoTwoText(text: String) {
        viewBinding.tvPromoTwo.text = text
    }

    override fun hidePromoTwo() {
        viewBinding.llPromoTwo.visibility = View.GONE
    }

    override fun setPromoThreeText(text: String) {
        viewBinding.tvPromoThree.text = text
    }

    override fun hidePromoThree() {
        viewBinding.llPromoThree.visibility = View.GONE
    }

    override fun setPromoFourText(text: String) {
        viewBinding.tvPromoFour.text = text
    }

    override fun hidePromoFour() {
        viewBinding.llPromoFour.visibility = View.GONE
    }

    override fun hideCaption() {
        viewBinding.tvCaption.visibility = View.GONE
    }

    /**
     * Moxy creates the presenter lazily and keeps it across view recreation. The main-thread
     * scheduler goes to its constructor, and apply injects the app component's dependencies before
     * the instance is returned.
     */
    private val presenter: ProfileDetailsPresenter by moxyPresenter {
        ProfileDetailsPresenter(AndroidSchedulers.mainThread()).apply {
            App.getInstance().appComponent.inject(this)
        }
    }

    /**
     * Always returns true, so the back press counts as handled here and the presenter decides what
     * happens next.
     */
    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        return true
    }

    /**
     * Shows the rlLoading overlay; hideLoading collapses it again.
     */
    override fun showLoading() {
        viewBinding.rlLoading.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        viewBinding.rlLoading.visibility = View.GONE
    }
}
