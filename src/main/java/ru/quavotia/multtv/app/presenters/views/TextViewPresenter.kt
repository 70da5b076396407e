/*
 * Shows plain strings as text cells in a Leanback row, each sized to a fixed dp width and font
 * size. Views are created once in onCreateViewHolder and then reused; bind sets the width, text
 * and size again each time, so a reused view never keeps old values. The optional transformer runs
 * last on the root view, so any layout change it makes overrides these defaults. alignCenter is a
 * ready-made adjustment of that kind.
 */
package ru.quavotia.multtv.app.presenters.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.leanback.widget.Presenter
import ru.quavotia.multtv.R
import ru.quavotia.multtv.databinding.ItemTextBinding
import ru.quavotia.multtv.utils.extensions.dpToPx
import ru.quavotia.multtv.utils.extensions.getScreenSizePx

/**
 * A Presenter for rendering String objects.
 *
 * @param focusable True if views may take focus.
 */
class TextViewPresenter(
    val focusable: Boolean = false,
    val width: Int = 800,
    val textSizeSp: Int = 21,
    val transformer: ((view: View) -> Unit)? = null
) : Presenter() {

    /**
     * Focus is fixed when the view is created, not at bind time, so every cell from one presenter
     * instance behaves the same.
     */
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val layoutInflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = layoutInflater.inflate(R.layout.item_text, parent, false)
        view.isFocusable = focusable
        view.isFocusableInTouchMode = focusable
        return ViewHolder(view)
    }

    /**
     * Items must be Strings; anything else fails the cast with a ClassCastException.
     */
    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        (viewHolder as ViewHolder).bind(item as String)
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        (viewHolder as ViewHolder).unbind()
    }

    inner class ViewHolder(view: View) : Presenter.ViewHolder(view) {
        private val viewBinding = ItemTextBinding.bind(view)

        fun bind(item: String) {
            val layoutParams = viewBinding.tvText.layoutParams
            // The width is given in dp and converted using the view's display. With the default
            // 800, the cell is 800 dp wide on any density.
            layoutParams.width = view.context.dpToPx(width).toInt()
            viewBinding.tvText.layoutParams = layoutParams
            // Replaces a literal backslash followed by n (two characters in the data) with a real
            // line break. It falls back to "\n" if the system property is missing.
            viewBinding.tvText.text = item.replace("\\n", System.getProperty("line.separator") ?: "\n")
            // TextView.setTextSize(float) takes scaled pixels, so 21 stays 21 sp and follows the
            // user's font scale.
            viewBinding.tvText.textSize = textSizeSp.toFloat()
            // Runs after all the defaults above, so whatever the transformer changes is what ends
            // up on screen.
            transformer?.invoke(view)
        }

        fun unbind() {
        }
    }

    companion object {
        /**
         * This does nothing unless the root is a RelativeLayout whose first child is a TextView. A
         * width of 0 means the full screen width in pixels, and any other value is taken as dp.
         * The text then wraps its content with no padding and a fixed line count.
         */
        fun alignCenter(view: View, width: Int = 0, lines: Int = 1) {
            if (view is RelativeLayout) {
                val textView = view.getChildAt(0) as? TextView ?: return
                val parentLayoutParams = view.layoutParams
                if (0 == width) {
                    val (screenWidth, _) = view.context.getScreenSizePx()
                    parentLayoutParams.width = screenWidth.toFloat().toInt()
                } else {
                    parentLayoutParams.width = view.context.dpToPx(width).toInt()
                }
                view.layoutParams = parentLayoutParams
                val textLayoutParams = textView.layoutParams
                textLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                textView.layoutParams = textLayoutParams
                textView.setPadding(0, 0, 0, 0)
                textView.setLines(lines)
            }
        }
    }

}
