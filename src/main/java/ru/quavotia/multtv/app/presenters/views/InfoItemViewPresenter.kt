/*
 * Shows icon-and-title info cards in a Leanback row; each card is focusable, and its icon gets a
 * circle background while focused. The presenter casts bound items to InfoItem and keeps no state
 * of its own. Each holder saves the view's earlier focus listener and chains it.
 */
package ru.quavotia.multtv.app.presenters.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.leanback.widget.Presenter
import ru.quavotia.multtv.R
import ru.quavotia.multtv.app.models.InfoItem
import ru.quavotia.multtv.databinding.ItemInfoBinding

class InfoItemViewPresenter: Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val rowView = (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.item_info, parent, false)
        rowView.isFocusable = true
        rowView.isFocusableInTouchMode = true
        return ViewHolder(rowView)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        (viewHolder as ViewHolder).bind(item as InfoItem)
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        (viewHolder as ViewHolder).unbind()
    }

    class ViewHolder(view: View): Presenter.ViewHolder(view) {
        private val viewBinding: ItemInfoBinding = ItemInfoBinding.bind(view)
        /**
         * The view's earlier focus listener, saved once so that rebinding does not wrap this
         * holder's own listener.
         */
        var oldOnFocus: View.OnFocusChangeListener? = null
        fun bind(item: InfoItem) {
            if (oldOnFocus == null) {
                oldOnFocus = view.onFocusChangeListener
            }
            view.setOnFocusChangeListener { v, hasFocus ->
                // Highlight the icon background while the item is focused
                viewBinding.ivImage.background = if (hasFocus) {
                    ContextCompat.getDrawable(view.context, R.drawable.dark_blue_circle)
                } else {
                    null
                }
                // Forwarded after the highlight, so a listener set before the first bind still
                // receives focus changes.
                oldOnFocus?.onFocusChange(v, hasFocus)
            }
            viewBinding.ivImage.setImageResource(item.imageResId)
            viewBinding.tvTitle.text = item.title
        }

        fun unbind() {
            viewBinding.ivImage.setImageDrawable(null)
            // Clears both the icon and the text so a recycled card shows nothing stale until its
            // next bind.
            viewBinding.tvTitle.text = ""
        }
    }
}
