/*
 * Renders a mixed Leanback row in which each AlbumsRowItem is either a TITLE header or an ALBUM
 * card, and both use one item_album layout. The holder's bind picks a branch by item type: a title
 * shows the rlTitle block and recolours its text on focus, while an album hides that block and
 * shows a poster and name. Both branches draw a 4 dp image border while focused, report focus
 * changes to the optional onItemFocused callback, and then forward them to the listener the view
 * had before its first bind.
 */
package ru.quavotia.multtv.app.presenters.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.leanback.widget.Presenter
import javax.inject.Inject
import ru.quavotia.multtv.R
import ru.quavotia.multtv.app.models.AlbumsRowItem
import ru.quavotia.multtv.databinding.ItemAlbumBinding
import ru.quavotia.multtv.domain.entity.Album
import ru.quavotia.multtv.domain.model.image.IImageLoader
import ru.quavotia.multtv.utils.extensions.dpToPx

/**
 * Отображение [Album] и заголовков ряда
 */
class AlbumViewPresenter(
    val onItemFocused: ((AlbumsRowItem) -> Unit)? = null
) : Presenter() {

    @Inject lateinit var imageLoader: IImageLoader<ImageView>

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.item_album, parent, false).apply {
            isFocusable = true
            isFocusableInTouchMode = true
        }

        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        (viewHolder as ViewHolder).bind(item as AlbumsRowItem)
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        (viewHolder as ViewHolder).unbind()
    }

    /**
     * One holder serves both TITLE and ALBUM items, so both kinds chain the listener that the view
     * had before its first bind.
     */
    inner class ViewHolder(view: View) : Presenter.ViewHolder(view) {
        /**
         * Both fields hold the same listener, captured on the first bind whichever branch ran;
         * focusListenerSaved stops later binds from capturing a listener this holder installed
         * itself, which would chain its handlers onto each other.
         */
        private var oldOnFocusTitle: View.OnFocusChangeListener? = null
        private var oldOnFocusMovie: View.OnFocusChangeListener? = null
        private var focusListenerSaved = false
        private val viewBinding = ItemAlbumBinding.bind(view)

        fun bind(item: AlbumsRowItem) {
            // Items of any other type leave the view as it was last bound.
            when (item.type) {
                AlbumsRowItem.Type.TITLE -> bindTitle(item)
                AlbumsRowItem.Type.ALBUM -> bindAlbum(item)
                else -> {}
            }
        }

        private fun bindAlbum(item: AlbumsRowItem) {
            // Throws NullPointerException if an ALBUM item carries no album.
            val album = item.album!!
            if (!focusListenerSaved) {
                oldOnFocusMovie = view.onFocusChangeListener
                oldOnFocusTitle = oldOnFocusMovie
                focusListenerSaved = true
            }

            viewBinding.rlTitle.visibility = View.GONE

            // Sets the border for the current focus state right away, because a recycled view may
            // already be focused and then no focus change fires.
            viewBinding.ivImage.setBorderWidth(view.context.dpToPx(if (view.hasFocus()) 4 else 0))
            view.setOnFocusChangeListener { v, hasFocus ->
                viewBinding.ivImage.setBorderWidth(view.context.dpToPx(if (hasFocus) 4 else 0))

                // Called on both gaining and losing focus, with no flag telling the callback which
                // one happened.
                onItemFocused?.invoke(item)
                oldOnFocusMovie?.onFocusChange(v, hasFocus)
            }
            imageLoader.loadInto(album.squarePosterUrl, viewBinding.ivImage, R.drawable.placeholder_poster)
            viewBinding.tvItemTitle.text = album.title
        }

        private fun bindTitle(item: AlbumsRowItem) {
            val title = item.title!!
            val subtitle = item.subtitle
            if (!focusListenerSaved) {
                oldOnFocusTitle = view.onFocusChangeListener
                oldOnFocusMovie = oldOnFocusTitle
                focusListenerSaved = true
            }

            viewBinding.rlTitle.visibility = View.VISIBLE

            // Runs on a later pass of the view's message queue rather than immediately, so focus
            // is read at that time.
            viewBinding.ivImage.post {
                viewBinding.ivImage.setBorderWidth(view.context.dpToPx(if (view.hasFocus()) 4 else 0))
            }
            view.setOnFocusChangeListener { v, hasFocus ->
                viewBinding.tvTitle.setTextColor(
                    ContextCompat.getColor(view.context, if (hasFocus) R.color.amber_A400 else R.color.white))
                viewBinding.tvSubTitle.setTextColor(
                    ContextCompat.getColor(view.context, if (hasFocus) R.color.amber_A400 else R.color.white))
                if (hasFocus) {
                    // On focus the title tile gets a translucent rounded drawable as its image,
                    // and on focus loss the image is removed.
                    viewBinding.ivImage.setImageResource(R.drawable.transparent_black_rounded)
                } else {
                    viewBinding.ivImage.setImageDrawable(null)
                }
                viewBinding.ivImage.setBorderWidth(view.context.dpToPx(if (hasFocus) 4 else 0))

                onItemFocused?.invoke(item)
                oldOnFocusTitle?.onFocusChange(v, hasFocus)
            }
            viewBinding.tvTitle.text = title
            // A null subtitle clears the text so a reused view does not keep the previous
            // subtitle.
            if (subtitle != null) {
                viewBinding.tvSubTitle.text = subtitle
            } else {
                viewBinding.tvSubTitle.text = ""
            }
        }

        /**
         * Title and subtitle texts are not reset here; the next bindTitle overwrites them.
         */
        fun unbind() {
            viewBinding.tvItemTitle.text = ""
            viewBinding.ivImage.setImageDrawable(null)
        }
    }
}
