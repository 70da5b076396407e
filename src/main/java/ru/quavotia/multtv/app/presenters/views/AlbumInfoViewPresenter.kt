/*
 * Presents an Album as a card with a square poster and a title inside a Leanback row.
 * onCreateViewHolder inflates the layout once per holder, onBindViewHolder passes the Album to the
 * holder's bind, and onUnbindViewHolder clears the image and text so a recycled view shows nothing
 * stale. The injected image loader must be set before the first bind.
 */
package ru.quavotia.multtv.app.presenters.views

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.leanback.widget.Presenter
import javax.inject.Inject
import ru.quavotia.multtv.R
import ru.quavotia.multtv.databinding.ItemAlbumInfoBinding
import ru.quavotia.multtv.domain.entity.Album
import ru.quavotia.multtv.domain.model.image.IImageLoader

/**
 * Отображает [Album]: обложку и название.
 */
class AlbumInfoViewPresenter : Presenter() {

    /**
     * Set by injection; reading it before injection throws UninitializedPropertyAccessException
     * inside bind.
     */
    @Inject lateinit var imageLoader: IImageLoader<ImageView>

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.item_album_info, parent, false).apply {
            isFocusable = true
            isFocusableInTouchMode = true
        }

        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        (viewHolder as ViewHolder).bind(item as Album)
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        (viewHolder as ViewHolder).unbind()
    }

    inner class ViewHolder(view: View) : Presenter.ViewHolder(view) {
        private var oldOnFocus: View.OnFocusChangeListener? = null
        private val viewBinding = ItemAlbumInfoBinding.bind(view)

        @SuppressLint("ResourceAsColor")
        fun bind(item: Album) {
            if (oldOnFocus == null) {
                oldOnFocus = view.onFocusChangeListener
            }
            // Focusability is switched off here, so after its first bind the card cannot take
            // focus even though onCreateViewHolder made it focusable.
            view.apply {
                isFocusable = false
                isFocusableInTouchMode = false
                imageLoader.loadInto(item.squarePosterUrl, viewBinding.ivImage, R.drawable.placeholder_poster)
                viewBinding.tvTitle.text = item.title
            }
        }

        fun unbind() {
            viewBinding.apply {
                // Clearing the drawable drops the loaded poster while the view waits to be reused.
                ivImage.setImageDrawable(null)
                tvTitle.text = ""
            }
        }
    }
}
