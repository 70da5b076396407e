/*
 * Inflates a non-focusable line view for a Leanback row. Items carry no data, so binding and
 * unbinding do nothing, and any item type is accepted.
 */
package ru.quavotia.multtv.app.presenters.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import ru.quavotia.multtv.R

class LineViewPresenter: Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.item_line, parent, false)
        // Kept unfocusable so focus navigation passes over the line instead of stopping on it.
        view.isFocusable = false
        view.isFocusableInTouchMode = false
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        (viewHolder as ViewHolder).bind(item)
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        (viewHolder as ViewHolder).unbind()
    }

    inner class ViewHolder(view: View): Presenter.ViewHolder(view) {

        fun bind(item: Any) {
        }

        fun unbind() {
        }
    }
}
