/*
 * Presents Promoblock banners. The item's action decides whether the view can take focus. A
 * focused view gets a 4 dp image border, and the image is loaded through the injected imageLoader
 * once the image view has been laid out. The focus listener changes the border width, then passes
 * the event to the listener the view held before its first bind. Unbind clears the image so a
 * recycled view shows nothing stale.
 */
package ru.quavotia.multtv.app.presenters.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.leanback.widget.Presenter
import javax.inject.Inject
import ru.quavotia.multtv.R
import ru.quavotia.multtv.databinding.ItemPromoBinding
import ru.quavotia.multtv.domain.entity.Promoblock
import ru.quavotia.multtv.domain.model.image.IImageLoader
import ru.quavotia.multtv.utils.extensions.dpToPx

class PromoViewPresenter : Presenter() {

    /**
     * Must be injected before any bound view's posted load runs, otherwise the lateinit access
     * throws.
     */
    @Inject
    lateinit var imageLoader: IImageLoader<ImageView>

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.item_promo, parent, false)
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        (viewHolder as ViewHolder).bind(item as Promoblock)
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        (viewHolder as ViewHolder).unbind()
    }

    inner class ViewHolder(view: View) : Presenter.ViewHolder(view) {

        private val viewBinding = ItemPromoBinding.bind(view)
        private var oldOnFocus: View.OnFocusChangeListener? = null

        fun bind(item: Promoblock) {
            if (oldOnFocus == null) {
                oldOnFocus = view.onFocusChangeListener
            }

            // Banners with an UNKNOWN action cannot take focus, so DPAD navigation skips them.
            // Every other action restores focusability, because the view may be recycled from an
            // UNKNOWN item.
            when(item.action) {
                Promoblock.Action.UNKNOWN -> {
                    view.isFocusable = false
                    view.isFocusableInTouchMode = false
                }
                else -> {
                    view.isFocusable = true
                    view.isFocusableInTouchMode = true
                }
            }

            // Sets the border for the current focus state, because a recycled view can already be
            // focused and the listener below only fires on the next change.
            viewBinding.ivImage.setBorderWidth(view.context.dpToPx(if (view.hasFocus()) 4 else 0))

            view.setOnFocusChangeListener { v, hasFocus ->
                viewBinding.ivImage.setBorderWidth(view.context.dpToPx(if (hasFocus) 4 else 0))
                oldOnFocus?.onFocusChange(v, hasFocus)
            }

            // Load after layout so the image width is known
            viewBinding.ivImage.post {
                imageLoader.loadInto(item.imageUrl, viewBinding.ivImage, R.drawable.placeholder_banner, viewBinding.ivImage.width)
            }
        }

        fun unbind() {
            viewBinding.ivImage.setImageDrawable(null)
        }
    }

}
