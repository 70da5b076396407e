/*
 * Leanback presenter that binds a Purchase to a focusable subscription card showing period, price,
 * optional trial details and an active marker, with texts from the StringHolder. bind first
 * installs a focus listener, then moves tvPeriod's top constraint and shows or hides the trial
 * views. It then sets the texts and finally applies the active or inactive state. That last step
 * sets the root background, so each bind starts the card with a yellow border when active or a
 * white one otherwise, whatever its focus. Later focus switches it to gold, and losing focus
 * restores white only for inactive purchases.
 */
package ru.quavotia.multtv.app.presenters.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.Presenter
import ru.quavotia.multtv.R
import ru.quavotia.multtv.databinding.ItemSubscriptionBinding
import ru.quavotia.multtv.domain.entity.Purchase
import ru.quavotia.multtv.modules.i18n.StringHolder
import ru.quavotia.multtv.utils.extensions.gone
import ru.quavotia.multtv.utils.extensions.visible

class SubscriptionViewPresenter(
    val stringHolder: StringHolder
) : Presenter()
{
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.item_subscription, parent, false)
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        (viewHolder as ViewHolder).bind(item as Purchase)
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        (viewHolder as ViewHolder).unbind()
    }

    inner class ViewHolder(view: View) : Presenter.ViewHolder(view) {
        private val viewBinding = ItemSubscriptionBinding.bind(view)

        fun bind(item: Purchase) {
            // The closure holds this item; on focus loss the white root border comes back only for
            // an inactive purchase, so an active card keeps the gold border after focus leaves
            // until it is bound again.
            view.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    viewBinding.clRoot.setBackgroundResource(R.drawable.gold_border_rounded_16)
                    viewBinding.tvTrialInfo.setBackgroundResource(R.drawable.yellow_500_rounded_bottom_12)
                } else {
                    if (!item.isActive) {
                        viewBinding.clRoot.setBackgroundResource(R.drawable.white_border_rounded_16)
                    }
                    viewBinding.tvTrialInfo.setBackgroundResource(R.drawable.white_rounded_bottom_12)
                }
            }
            viewBinding.tvThenText.text = stringHolder.tv_subscription_after

            // These params are changed in place and then assigned back to tvPeriod after the
            // branch so the new constraints take effect.
            val layoutParams = viewBinding.tvPeriod.layoutParams as ConstraintLayout.LayoutParams
            // With a trial, tvPeriod sits below the separator that divides it from the trial
            // label, and the trial views are shown.
            if (item.hasTrial) {
                // for purchases with free trial need to layout views different way
                layoutParams.topToBottom = viewBinding.vSeparator.id
                layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET
                viewBinding.tvTrialInfo.visible()
                viewBinding.tvThenText.visible()
                viewBinding.vSeparator.visible()

                val trialLabelText = item.getTrialLabelText(
                    stringHolder.periodToString(item.trialPeriodString),
                    stringHolder.subscription_trial_by
                )
                viewBinding.tvTrialInfo.text = trialLabelText
            } else {
                // Each branch sets one of topToTop and topToBottom and unsets the other, because a
                // recycled view may still carry the opposite constraint from an earlier item.
                if (item.isActive) {
                    layoutParams.topToBottom = viewBinding.tvAlreadyActive.id
                    layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET
                } else {
                    layoutParams.topToTop = viewBinding.clRoot.id
                    layoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET
                }

                viewBinding.tvTrialInfo.gone()
                viewBinding.tvThenText.gone()
                viewBinding.vSeparator.gone()
            }
            viewBinding.tvPeriod.layoutParams = layoutParams

            viewBinding.tvPeriod.text = stringHolder.periodToString(item.realPeriodString)
            viewBinding.tvPrice.text = item.realPriceLabelText

            viewBinding.tvAlreadyActive.text = stringHolder.tv_subscription_active
            // Runs after the trial branch and overrides it. For example, hasTrial=true and
            // isActive=true hides tvTrialInfo and tvThenText, but vSeparator stays visible and
            // tvPeriod stays below it.
            if (item.isActive) {
                viewBinding.tvTrialInfo.gone()
                viewBinding.tvThenText.gone()
                viewBinding.tvAlreadyActive.visible()
                viewBinding.clRoot.setBackgroundResource(R.drawable.yellow_border_rounded_16)
            } else {
                viewBinding.tvAlreadyActive.gone()
                viewBinding.clRoot.setBackgroundResource(R.drawable.white_border_rounded_16)
            }
        }

        /**
         * Empty: the focus listener and layout changes remain until the next bind overwrites them.
         */
        fun unbind() {
        }
    }
}
