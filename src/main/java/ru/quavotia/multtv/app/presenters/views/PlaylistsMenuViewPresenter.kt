/*
 * Presents playlist menu entries as leanback items. onCreateViewHolder inflates
 * item_playlists_menu. onBindViewHolder casts the item to PlaylistsMenuItem and fills the title
 * and icon, and onUnbindViewHolder clears the icon. On focus a dark blue circle appears behind the
 * icon, and the event is passed on to the listener the view had before. The optional transform
 * hook lets the owner adjust each bound view.
 */
package ru.quavotia.multtv.app.presenters.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.leanback.widget.Presenter
import ru.quavotia.multtv.R
import ru.quavotia.multtv.app.models.PlaylistsMenuItem
import ru.quavotia.multtv.databinding.ItemPlaylistsMenuBinding
import ru.quavotia.multtv.modules.i18n.StringHolder

class PlaylistsMenuViewPresenter(val stringHolder: StringHolder) : Presenter() {

    /**
     * Applied to the item view at the end of every bind, after the title and icon are set; null
     * means no adjustment.
     */
    public var transform: ((View) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.item_playlists_menu, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        (viewHolder as ViewHolder).bind(item as PlaylistsMenuItem)
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        (viewHolder as ViewHolder).unbind()
    }

    inner class ViewHolder(view: View) : Presenter.ViewHolder(view) {

        private val viewBinding = ItemPlaylistsMenuBinding.bind(view)
        private var oldOnFocus: View.OnFocusChangeListener? = null

        fun bind(item: PlaylistsMenuItem) {
            // Captured only once, so rebinding a recycled view keeps the earlier listener instead
            // of capturing and wrapping this presenter's own lambda again.
            if (oldOnFocus == null) {
                oldOnFocus = view.onFocusChangeListener
            }
            view.setOnFocusChangeListener { v, hasFocus ->
                viewBinding.ivImage.background =
                    if (hasFocus)
                        ContextCompat.getDrawable(view.context, R.drawable.dark_blue_circle)
                    else null
                oldOnFocus?.onFocusChange(v, hasFocus)
            }
            viewBinding.tvTitle.text = item.title
            viewBinding.ivImage.setImageResource(item.imageResId)

            transform?.invoke(view)
        }

        fun unbind() {
            viewBinding.ivImage.setImageDrawable(null)
        }
    }

}
