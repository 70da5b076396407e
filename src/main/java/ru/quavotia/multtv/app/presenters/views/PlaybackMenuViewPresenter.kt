/*
 * Presents icon-only playback menu entries. The presenter inflates item_playback_menu as a
 * focusable view. Its ViewHolder sets the icon from the item's resource id and swaps in a focus
 * listener that puts a dark blue circle behind the icon while it is focused.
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
import ru.quavotia.multtv.app.models.PlaybackMenuItem
import ru.quavotia.multtv.databinding.ItemPlaybackMenuBinding

class PlaybackMenuViewPresenter : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val view = inflater.inflate(R.layout.item_playback_menu, parent, false)
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        (viewHolder as ViewHolder).bind(item as PlaybackMenuItem)
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        (viewHolder as ViewHolder).unbind()
    }

    inner class ViewHolder(view: View) : Presenter.ViewHolder(view) {
        private val viewBinding: ItemPlaybackMenuBinding = ItemPlaybackMenuBinding.bind(view)
        var oldOnFocus: OnFocusChangeListener? = null

        fun bind(item: PlaybackMenuItem) {
            // The view's own listener is captured once, so that rebinding does not wrap this
            // holder's wrapper. The wrapper forwards to that listener after updating the
            // background.
            if (oldOnFocus == null) {
                oldOnFocus = view.onFocusChangeListener
            }

            view.onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
                viewBinding.ivImage.background =
                    if (hasFocus) ContextCompat.getDrawable(view.context, R.drawable.dark_blue_circle) else null
                oldOnFocus?.onFocusChange(v, hasFocus)
            }

            viewBinding.ivImage.setImageResource(item.imageResId)
        }

        fun unbind() {
            // Only the icon is cleared; the listener stays until the next bind replaces it.
            viewBinding.ivImage.setImageDrawable(null)
        }
    }
}
