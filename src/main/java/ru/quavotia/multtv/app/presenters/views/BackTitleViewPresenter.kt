/*
 * Presents a string as a focusable, clickable back-navigation item with an arrow icon. bind shows
 * the text and installs a focus listener that swaps the arrow to its selected image while focused
 * and then calls the listener the view held before; unbind only clears the text.
 */
package ru.quavotia.multtv.app.presenters.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import ru.quavotia.multtv.R
import ru.quavotia.multtv.databinding.ItemBackTitleBinding

class BackTitleViewPresenter : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater =
            parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.item_back_title, parent, false).apply {
            isFocusable = true
            isClickable = true
        }

        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        (viewHolder as ViewHolder).bind(item as String)
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        (viewHolder as ViewHolder).unbind()
    }

    class ViewHolder(view: View) : Presenter.ViewHolder(view) {
        private val viewBinding: ItemBackTitleBinding = ItemBackTitleBinding.bind(view)
        private var oldOnFocus: View.OnFocusChangeListener? = null

        fun bind(item: String) {
            // The existing listener is captured only while the field is still null, so later binds
            // keep the first one captured.
            if (oldOnFocus == null) {
                oldOnFocus = view.onFocusChangeListener
            }

            view.setOnFocusChangeListener { v, hasFocus ->
                viewBinding.ivArrow.setImageResource(
                    if (hasFocus) R.drawable.ic_back_arrow_selected
                    else R.drawable.ic_back_arrow
                )

                // Forwarding keeps any focus handling set on the view outside this presenter
                // working.
                oldOnFocus?.onFocusChange(v, hasFocus)
            }

            viewBinding.tvText.text = item
        }

        fun unbind() {
            viewBinding.tvText.text = ""
        }
    }
}
