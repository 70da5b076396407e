/*
 * Presents rubric tags as text chips whose look depends on whether the item is active and whether
 * the view has focus. Bind sets the resting style: active chips get black text on
 * white_rounded_25, inactive chips get white text with no background. The focus listener switches
 * to amber text on focus and restores the resting style on blur. It then passes the event to the
 * listener the view had before its first bind.
 */
package ru.quavotia.multtv.app.presenters.views

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.leanback.widget.Presenter
import ru.quavotia.multtv.R
import ru.quavotia.multtv.app.models.RubricMenuItem
import ru.quavotia.multtv.databinding.ItemRubricBinding

class RubricViewPresenter : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.item_rubric, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        (viewHolder as ViewHolder).bind(item as RubricMenuItem)
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        (viewHolder as ViewHolder).unbind()
    }

    inner class ViewHolder(view: View) : Presenter.ViewHolder(view) {

        private val viewBinding = ItemRubricBinding.bind(view)
        private var oldOnFocus: View.OnFocusChangeListener? = null

        fun bind(item: RubricMenuItem) {
            if (oldOnFocus == null) {
                oldOnFocus = view.onFocusChangeListener
            }
            // Falls back to the literal placeholder when the rubric or its title is null.
            viewBinding.tvRubricTitle.text = item.rubric?.title ?: "Tag title"

            if (item.active) {
                viewBinding.tvRubricTitle.setTextColor(Color.BLACK)
                viewBinding.tvRubricTitle.background = ContextCompat.getDrawable(view.context, R.drawable.white_rounded_25)
            } else {
                viewBinding.tvRubricTitle.setTextColor(Color.WHITE)
                viewBinding.tvRubricTitle.background = null
            }

            view.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    // Focusing does not change the background, so an active chip keeps its white
                    // background from bind and only inactive chips are underlined.
                    if (item.active) {
                        viewBinding.tvRubricTitle.paintFlags = Paint.ANTI_ALIAS_FLAG
                    } else {
                        viewBinding.tvRubricTitle.paintFlags = Paint.ANTI_ALIAS_FLAG or Paint.UNDERLINE_TEXT_FLAG
                    }

                    viewBinding.tvRubricTitle.setTextColor(ContextCompat.getColor(view.context, R.color.amber_A400))
                } else {
                    // Blur resets the flags to plain anti-aliased text, which removes any
                    // underline added on focus.
                    viewBinding.tvRubricTitle.paintFlags = Paint.ANTI_ALIAS_FLAG
                    if (item.active) {
                        viewBinding.tvRubricTitle.setTextColor(Color.BLACK)
                        viewBinding.tvRubricTitle.background = ContextCompat.getDrawable(view.context, R.drawable.white_rounded_25)
                    } else {
                        viewBinding.tvRubricTitle.setTextColor(Color.WHITE)
                        viewBinding.tvRubricTitle.background = null
                    }
                }
                oldOnFocus?.onFocusChange(v, hasFocus)
            }
        }

        /**
         * Only the text is cleared; colours, background and paint flags are rewritten by the next
         * bind.
         */
        fun unbind() {
            viewBinding.tvRubricTitle.text = ""
        }
    }

}
