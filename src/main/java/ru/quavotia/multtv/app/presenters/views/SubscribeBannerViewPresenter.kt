/*
 * Leanback presenter for a focusable subscribe banner card, bound from a SubscribeBannerRowItem's
 * title and subtitle. bind sets the texts and installs a focus listener. That listener switches
 * the title, subtitle and icon tint between amber and white, and swaps the root background between
 * a gold and a white rounded border. The listener the view had before its first bind is saved once
 * and called before these changes. Colours and background change only on focus events, so bind
 * leaves them as they were until focus next moves.
 */
package ru.quavotia.multtv.app.presenters.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.leanback.widget.Presenter
import ru.quavotia.multtv.R
import ru.quavotia.multtv.app.models.SubscribeBannerRowItem
import ru.quavotia.multtv.databinding.ItemSubscribeBannerBinding

class SubscribeBannerViewPresenter : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.item_subscribe_banner, parent, false)
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        (viewHolder as ViewHolder).bind(item as SubscribeBannerRowItem)
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        (viewHolder as ViewHolder).unbind()
    }

    inner class ViewHolder(view: View) : Presenter.ViewHolder(view) {
        private val viewBinding = ItemSubscribeBannerBinding.bind(view)
        /**
         * Filled only while null, so later binds do not capture this holder's own listener and
         * chain it to itself.
         */
        private var oldOnFocusListener: View.OnFocusChangeListener? = null


        fun bind(item: SubscribeBannerRowItem) {
            if (oldOnFocusListener == null) {
                oldOnFocusListener = view.onFocusChangeListener
            }
            viewBinding.tvTitle.text = item.title
            viewBinding.tvSubtitle.text = item.subtitle

            // Replaced on each bind; it reads only viewBinding and the saved listener, never the
            // item. Focused means amber text and tint with a gold border, unfocused means white
            // text and tint with a white border.
            view.setOnFocusChangeListener { v, hasFocus ->
                oldOnFocusListener?.onFocusChange(v, hasFocus)
                viewBinding.tvTitle.setTextColor(
                    ContextCompat.getColor(
                        view.context,
                        if (hasFocus) R.color.amber_A400 else R.color.white
                    )
                )
                viewBinding.tvSubtitle.setTextColor(
                    ContextCompat.getColor(
                        view.context,
                        if (hasFocus) R.color.amber_A400 else R.color.white
                    )
                )
                viewBinding.llSubscribeBannerRoot.background = if (hasFocus) {
                    ContextCompat.getDrawable(view.context, R.drawable.gold_border_rounded_16)
                } else {
                    ContextCompat.getDrawable(view.context, R.drawable.white_border_rounded_16)
                }
                viewBinding.ivIcon.setColorFilter(
                    ContextCompat.getColor(
                        view.context,
                        if (hasFocus) R.color.amber_A400 else R.color.white
                    )
                )
            }
        }

        /**
         * Nothing is reset here, so the focus listener and the last colours stay on the view until
         * the next bind or focus event.
         */
        fun unbind() {

        }
    }


}
