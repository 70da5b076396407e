/*
 * Presents entries of a movie row, where each MoviesRowItem is either a movie poster or a header
 * card with a title and an optional subtitle. The presenter inflates item_poster as a focusable
 * view, and the ViewHolder picks the binding path from the item type. Both paths share one saved
 * original focus listener. Each replaces the view's listener with one that draws a 4dp image
 * border on focus, reports the item to onItemFocused, and then forwards to the saved listener.
 */
package ru.quavotia.multtv.app.presenters.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.leanback.widget.Presenter
import javax.inject.Inject
import ru.quavotia.multtv.R
import ru.quavotia.multtv.app.models.MoviesRowItem
import ru.quavotia.multtv.databinding.ItemPosterBinding
import ru.quavotia.multtv.domain.model.image.IImageLoader
import ru.quavotia.multtv.utils.extensions.dpToPx

/**
 * onItemFocused receives only the item, and it fires on focus gain and on focus loss alike.
 */
class MovieViewPresenter(val onItemFocused: ((item: MoviesRowItem) -> Unit)? = null) : Presenter() {
    /**
     * This is not set by the constructor. It must be assigned before a movie item is first bound,
     * or the lateinit access throws.
     */
    @Inject
    lateinit var imageLoader: IImageLoader<ImageView>

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val view = inflater.inflate(R.layout.item_poster, parent, false)
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        (viewHolder as ViewHolder).bind(item as MoviesRowItem)
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        (viewHolder as ViewHolder).unbind()
    }

    inner class ViewHolder(view: View) : Presenter.ViewHolder(view) {

        private val viewBinding : ItemPosterBinding = ItemPosterBinding.bind(view)
        private var oldOnFocusMovie: OnFocusChangeListener? = null
        private var oldOnFocusTitle: OnFocusChangeListener? = null
        /**
         * The flag, rather than a null check, records that capture happened. Without it, a view
         * whose original listener is null would later capture and wrap this holder's own listener.
         */
        private var focusListenerSaved = false

        fun bind(item: MoviesRowItem) {
            when(item.type) {
                MoviesRowItem.Type.TITLE -> bindTitle(item)
                MoviesRowItem.Type.MOVIE -> bindMovie(item)
                else -> {}
            }
        }

        private fun bindMovie(item: MoviesRowItem) {
            // MOVIE items must carry a movie; a null one throws here.
            val movie = item.movie!!

            // Both saved fields get the same original listener, so a holder reused across item
            // types forwards to it from either path.
            if (!focusListenerSaved) {
                oldOnFocusMovie = view.onFocusChangeListener
                oldOnFocusTitle = oldOnFocusMovie
                focusListenerSaved = true
            }

            viewBinding.rlTitle.visibility = View.GONE

            // The border is set at once for the current focus state, because the listener below
            // only reacts to later changes.
            viewBinding.ivImage.setBorderWidth(view.context.dpToPx(if (view.hasFocus()) 4 else 0))
            view.onFocusChangeListener =
                OnFocusChangeListener { v, hasFocus ->
                    viewBinding.ivImage.setBorderWidth(view.context.dpToPx(if (hasFocus) 4 else 0))
                    onItemFocused?.invoke(item)
                    oldOnFocusMovie?.onFocusChange(v, hasFocus)
                }

            imageLoader.loadInto(movie.thumbnailUrl, viewBinding.ivImage, R.drawable.placeholder_poster)

            viewBinding.tvItemTitle.text = movie.title
        }

        private fun bindTitle(item: MoviesRowItem) {
            val title = item.title!!
            val subtitle = item.subtitle

            if (!focusListenerSaved) {
                oldOnFocusTitle = view.onFocusChangeListener
                oldOnFocusMovie = oldOnFocusTitle
                focusListenerSaved = true
            }

            viewBinding.rlTitle.visibility = View.VISIBLE

            // Title cards post the initial border update to the image view's queue, so focus is
            // read after the current bind pass.
            viewBinding.ivImage.post {
                viewBinding.ivImage.setBorderWidth(view.context.dpToPx(if (view.hasFocus()) 4 else 0))
            }

            view.onFocusChangeListener =
                OnFocusChangeListener { v, hasFocus ->
                    viewBinding.tvTitle.setTextColor(
                        ContextCompat.getColor(
                            view.context,
                            if (hasFocus) R.color.amber_A400 else R.color.white
                        )
                    )
                    viewBinding.tvSubTitle.setTextColor(
                        ContextCompat.getColor(
                            view.context,
                            if (!hasFocus) R.color.white else R.color.amber_A400
                        )
                    )

                    // A focused title card shows a translucent rounded drawable; an unfocused one
                    // shows no image.
                    if (hasFocus) {
                        viewBinding.ivImage.setImageResource(R.drawable.transparent_black_rounded)
                    } else {
                        viewBinding.ivImage.setImageDrawable(null)
                    }

                    viewBinding.ivImage.setBorderWidth(view.context.dpToPx(if (hasFocus) 4 else 0))
                    onItemFocused?.invoke(item)
                    oldOnFocusTitle?.onFocusChange(v, hasFocus)
                }

            viewBinding.tvTitle.text = title

            // A null subtitle clears the text, so a reused view does not keep an earlier card's
            // subtitle.
            if (subtitle != null) {
                viewBinding.tvSubTitle.text = subtitle
            } else {
                viewBinding.tvSubTitle.text = ""
            }
        }

        fun unbind() {
            // Only the poster caption and image are cleared; title card texts are overwritten by
            // the next title bind.
            viewBinding.tvItemTitle.text = ""
            viewBinding.ivImage.setImageDrawable(null)
        }
    }
}
