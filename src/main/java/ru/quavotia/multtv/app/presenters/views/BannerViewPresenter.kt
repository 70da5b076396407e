/*
 * Presents a banner image, given as a URL string, in a Leanback row. bind turns focus off for the
 * view, draws a 4 dp border on the image while it has focus, and loads the image after the view
 * has its width; unbind clears the drawable. The focus listener forwards every change to the
 * listener the view had at its first bind.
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
import ru.quavotia.multtv.databinding.ItemBannerBinding
import ru.quavotia.multtv.domain.model.image.IImageLoader
import ru.quavotia.multtv.utils.extensions.dpToPx

/**
 * Отображение баннера по адресу изображения
 */
class BannerViewPresenter : Presenter() {

    /**
     * Must be injected before the first bind; the posted load reads it when its message runs.
     */
    @Inject lateinit var imageLoader: IImageLoader<ImageView>

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.item_banner, parent, false).apply {
            isFocusable = true
            isFocusableInTouchMode = true
        }

        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        (viewHolder as ViewHolder).bind(item as String)
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        (viewHolder as ViewHolder).unbind()
    }

    inner class ViewHolder(view: View) : Presenter.ViewHolder(view) {
        private var oldOnFocus: View.OnFocusChangeListener? = null
        private val viewBinding = ItemBannerBinding.bind(view)

        fun bind(item: String) {
            if (oldOnFocus == null) {
                oldOnFocus = view.onFocusChangeListener
            }

            view.apply {
                // These override the focusable flags set in onCreateViewHolder, so a bound banner
                // cannot take focus.
                isFocusable = false
                isFocusableInTouchMode = false

                viewBinding.ivImage.setBorderWidth(view.context.dpToPx(if (hasFocus()) 4 else 0))
                setOnFocusChangeListener { v, hasFocus ->
                    viewBinding.ivImage.setBorderWidth(view.context.dpToPx(if (hasFocus) 4 else 0))
                    oldOnFocus?.onFocusChange(v, hasFocus)
                }

                // Posting defers the load until the queue runs, by which time layout has normally
                // given ivImage its width; on a fresh view that has not been laid out yet the
                // width would still be 0.
                viewBinding.ivImage.post {
                    imageLoader.loadInto(
                        item,
                        viewBinding.ivImage,
                        R.drawable.placeholder_banner,
                        viewBinding.ivImage.width
                    )
                }
            }
        }

        fun unbind() {
            viewBinding.ivImage.setImageDrawable(null)
        }
    }
}
