/*
 * Renders a single text action for a Leanback row. The presenter inflates item_movie_action, wraps
 * it in its ViewHolder and delegates binding to it. Binding sets the title and installs a focus
 * listener that tints the title amber when focused and white otherwise. That listener then
 * forwards the event to whatever listener the view had before.
 */
package ru.quavotia.multtv.app.presenters.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.leanback.widget.Presenter
import ru.quavotia.multtv.R
import ru.quavotia.multtv.app.models.MovieActionItem
import ru.quavotia.multtv.databinding.ItemMovieActionBinding

class MovieActionViewPresenter : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val view = inflater.inflate(R.layout.item_movie_action, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        (viewHolder as ViewHolder).bind(item as MovieActionItem)
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        (viewHolder as ViewHolder).unbind()
    }

    inner class ViewHolder(view: View) : Presenter.ViewHolder(view) {
        private val viewBinding : ItemMovieActionBinding = ItemMovieActionBinding.bind(view)

        private var oldOnFocus: OnFocusChangeListener? = null

        fun bind(item: MovieActionItem) {
            // The view's listener is captured only on the first bind. On later binds the view
            // already holds this holder's wrapper, and capturing that would make the new wrapper
            // call the old one.
            if (oldOnFocus == null) {
                oldOnFocus = view.onFocusChangeListener
            }

            viewBinding.tvTitle.text = item.title

            view.onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
                viewBinding.tvTitle.setTextColor(ContextCompat.getColor(v.context, if (hasFocus) R.color.amber_A400 else R.color.white))

                oldOnFocus?.onFocusChange(v, hasFocus)
            }
        }

        fun unbind() {
            viewBinding.tvTitle.text = ""
        }
    }
}
