/*
 * Presents settings entries as an icon with a title. The active entry gets a light blue circle
 * behind the icon, and an inactive entry gets a dark blue circle only while it has focus. Bind
 * sets the title, icon and resting background. The focus listener recomputes the background, then
 * passes the event to the listener that was present before the first bind.
 */
package ru.quavotia.multtv.app.presenters.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.leanback.widget.Presenter
import ru.quavotia.multtv.R
import ru.quavotia.multtv.app.models.SettingsItem
import ru.quavotia.multtv.databinding.ItemSettingsBinding

class SettingsViewPresenter : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.item_settings, parent, false)
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        (viewHolder as ViewHolder).bind(item as SettingsItem)
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        (viewHolder as ViewHolder).unbind()
    }

    /**
     * Nested rather than inner because it reads nothing from the presenter.
     */
    class ViewHolder(view: View) : Presenter.ViewHolder(view) {

        private val viewBinding = ItemSettingsBinding.bind(view)
        private var oldOnFocus: View.OnFocusChangeListener? = null

        fun bind(item: SettingsItem) {
            if (oldOnFocus == null) {
                oldOnFocus = view.onFocusChangeListener
            }
            view.setOnFocusChangeListener { v, hasFocus ->
                viewBinding.ivImage.background = if (item.isActive)
                    ContextCompat.getDrawable(view.context, R.drawable.light_blue_circle)
                else if (hasFocus)
                    ContextCompat.getDrawable(view.context, R.drawable.dark_blue_circle)
                else null
                oldOnFocus?.onFocusChange(v, hasFocus)
            }
            viewBinding.ivImage.setImageResource(item.imageResId)
            viewBinding.tvTitle.text = item.title
            // The resting state ignores focus, so an inactive entry gets no background here even
            // if the view is focused at bind time.
            viewBinding.ivImage.background = if (item.isActive)
                ContextCompat.getDrawable(view.context, R.drawable.light_blue_circle)
            else null
        }

        fun unbind() {
            viewBinding.ivImage.setImageDrawable(null)
            viewBinding.tvTitle.text = ""
        }
    }

}
