/*
 * Presents playlist choices: either an ADD entry showing a plus icon, or a playlist card with a
 * cover, title and episode count. The presenter inflates item_playlist as a focusable view. The
 * ViewHolder saves the view's original focus listener once and installs a border-drawing wrapper
 * for playlist cards. For ADD it restores the original listener, so that entry never gets a
 * border.
 */
package ru.quavotia.multtv.app.presenters.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.ViewGroup
import android.widget.ImageView
import androidx.leanback.widget.Presenter
import javax.inject.Inject
import ru.quavotia.multtv.R
import ru.quavotia.multtv.app.models.PlaylistChooseItem
import ru.quavotia.multtv.databinding.ItemPlaylistBinding
import ru.quavotia.multtv.domain.model.image.IImageLoader
import ru.quavotia.multtv.modules.i18n.StringHolder
import ru.quavotia.multtv.utils.extensions.dpToPx

/**
 * stringHolder supplies the localized label placed before the episode count.
 */
class PlaylistViewPresenter(val stringHolder: StringHolder) : Presenter() {
    @Inject
    lateinit var imageLoader: IImageLoader<ImageView>

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val view = inflater.inflate(R.layout.item_playlist, parent, false)
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        (viewHolder as ViewHolder).bind(item as PlaylistChooseItem)
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        (viewHolder as ViewHolder).unbind()
    }

    inner class ViewHolder(view: View) : Presenter.ViewHolder(view) {
        private val viewBinding: ItemPlaylistBinding = ItemPlaylistBinding.bind(view)
        private var oldOnFocus: OnFocusChangeListener? = null

        fun bind(item: PlaylistChooseItem) {
            // The listener is captured only on the first bind, because later binds find this
            // holder's own wrapper on the view.
            if (oldOnFocus == null) {
                oldOnFocus = view.onFocusChangeListener
            }

            when (item.type) {
                PlaylistChooseItem.Type.ADD -> {
                    // Restoring the saved listener removes any border wrapper left from a playlist
                    // card that used this view before.
                    view.onFocusChangeListener = oldOnFocus
                    viewBinding.ivPlus.visibility = View.VISIBLE
                    viewBinding.ivImage.setBorderWidth(0.0f)
                }

                else -> {
                    view.onFocusChangeListener =
                        OnFocusChangeListener { v, hasFocus ->
                            viewBinding.ivImage.setBorderWidth(view.context.dpToPx(if (hasFocus) 4 else 0))
                            oldOnFocus?.onFocusChange(v, hasFocus)
                        }

                    viewBinding.ivPlus.visibility = View.GONE

                    // An empty URL shows the placeholder directly, without calling the loader.
                    if (item.imageUrl.isEmpty()) {
                        viewBinding.ivImage.setImageResource(R.drawable.placeholder_screen)
                    } else {
                        imageLoader.loadInto(item.imageUrl, viewBinding.ivImage, R.drawable.placeholder_screen)
                    }

                    viewBinding.tvTitle.text = item.title
                    // Label and count are joined by one space. For example, a label of Episodes:
                    // and a count of 12 give Episodes: 12.
                    viewBinding.tvEpisodesCount.text = stringHolder.episodes_count + " " + item.itemsCount
                }
            }
        }

        fun unbind() {
            // Clears the image and both texts, so a recycled view shows no stale playlist data.
            viewBinding.ivImage.setImageDrawable(null)
            viewBinding.tvTitle.text = ""
            viewBinding.tvEpisodesCount.text = ""
        }
    }
}
