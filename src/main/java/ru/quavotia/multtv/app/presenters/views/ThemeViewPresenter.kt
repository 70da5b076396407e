/*
 * Shows the items of a themes row in two forms that share one poster layout. THEME items show a
 * loaded thumbnail with a caption, and TITLE items show a title/subtitle overlay with no image.
 * bind picks the form from the item type, and both forms install a focus listener. That listener
 * draws a 4 dp image border, reports the item through onItemFocused, and then passes the event on
 * to the listener the view had before its first bind. unbind clears the image, caption and
 * listener so that a recycled view starts out neutral.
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
import ru.quavotia.multtv.app.models.ThemesRowItem
import ru.quavotia.multtv.databinding.ItemPosterBinding
import ru.quavotia.multtv.domain.model.image.IImageLoader
import ru.quavotia.multtv.utils.extensions.dpToPx

/** A presenter for rendering [ThemesRowItem] objects. */
class ThemeViewPresenter(
    val onItemFocused: ((themeRowItem: ThemesRowItem) -> Unit)? = null
) : Presenter() {
    /**
     * This must be injected before the first THEME item is bound, or loadInto throws because the
     * property is not yet initialised.
     */
    @Inject
    lateinit var imageLoader: IImageLoader<ImageView>

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val layoutInflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = layoutInflater.inflate(R.layout.item_poster, parent, false)
        // Poster cells are always focusable, because focus drives the border, the colours and the
        // onItemFocused callback.
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        (viewHolder as ViewHolder).bind(item as ThemesRowItem)
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        (viewHolder as ViewHolder).unbind()
    }

    inner class ViewHolder(view: View) : Presenter.ViewHolder(view) {
        private val viewBinding = ItemPosterBinding.bind(view)

        /**
         * These hold the view's listener from before the first bind. The presenter's own listeners
         * delegate to it.
         */
        private var oldOnFocusTitle : View.OnFocusChangeListener? = null
        private var oldOnFocusTheme : View.OnFocusChangeListener? = null
        /**
         * This flag stops a later bind from saving the listener that an earlier bind installed.
         * Without it, each rebind of a recycled view would wrap the previous listener and grow the
         * chain.
         */
        private var focusListenerSaved = false

        fun bind(item: ThemesRowItem) {
            when (item.type) {
                ThemesRowItem.Type.TITLE -> bindTitle(item)
                ThemesRowItem.Type.THEME -> bindTheme(item)
            }
        }

        private fun bindTheme(themeRowItem:ThemesRowItem) {
            // A THEME item must carry a theme, or the !! throws.
            val theme = themeRowItem.theme!!
            if (!focusListenerSaved) {
                oldOnFocusTheme = view.onFocusChangeListener
                // Both fields get the same original listener, so the chain is the same whichever
                // item type binds the view first.
                oldOnFocusTitle = oldOnFocusTheme
                focusListenerSaved = true
            }
            viewBinding.rlTitle.visibility = View.GONE
            // A reused view may already hold focus when it is bound, so the border is set now
            // rather than waiting for the next focus change.
            viewBinding.ivImage.borderWidth = view.context.dpToPx(if (view.hasFocus()) 4 else 0)
            view.setOnFocusChangeListener { v, hasFocus ->
                viewBinding.ivImage.borderWidth = view.context.dpToPx(if (hasFocus) 4 else 0)
                onItemFocused?.invoke(themeRowItem)
                oldOnFocusTheme?.onFocusChange(v, hasFocus)
            }
            // The image view's current width is passed to the loader, which may still be 0 if the
            // view has not been laid out yet.
            imageLoader.loadInto(
                theme.thumbnailUrl, viewBinding.ivImage, R.drawable.placeholder_poster,
                viewBinding.ivImage.width
            )
            viewBinding.tvItemTitle.text = theme.title
        }

        private fun bindTitle(themeRowItem:ThemesRowItem) {
            // A TITLE item must carry a title, or the !! throws. The subtitle may be null.
            val title = themeRowItem.title!!
            val subTitle = themeRowItem.subtitle
            if (!focusListenerSaved) {
                oldOnFocusTitle = view.onFocusChangeListener
                oldOnFocusTheme = oldOnFocusTitle
                focusListenerSaved = true
            }
            viewBinding.rlTitle.visibility = View.VISIBLE
            // The border update is posted to run after the work already queued on the view. This
            // differs from bindTheme, which sets the border straight away.
            viewBinding.ivImage.post {
                viewBinding.ivImage.borderWidth = view.context.dpToPx(if (view.hasFocus()) 4 else 0)
            }
            view.setOnFocusChangeListener { v, hasFocus ->
                viewBinding.tvTitle.setTextColor(
                    ContextCompat.getColor(view.context, if (hasFocus) R.color.amber_A400 else R.color.white)
                )
                viewBinding.tvSubTitle.setTextColor(
                    ContextCompat.getColor(view.context, if (!hasFocus) R.color.white else R.color.amber_A400)
                )
                // A focused title cell gets a translucent rounded overlay in place of an image,
                // and losing focus removes it again.
                if (hasFocus)
                    viewBinding.ivImage.setImageResource(R.drawable.transparent_black_rounded)
                else
                    viewBinding.ivImage.setImageDrawable(null)
                viewBinding.ivImage.borderWidth = view.context.dpToPx(if (hasFocus) 4 else 0)
                onItemFocused?.invoke(themeRowItem)
                oldOnFocusTitle?.onFocusChange(v, hasFocus)
            }
            viewBinding.tvTitle.text = title
            viewBinding.tvSubTitle.text = subTitle
        }

        fun unbind() {
            viewBinding.tvItemTitle.text = ""
            viewBinding.ivImage.setImageDrawable(null)
            // Clearing the listener leaves focusListenerSaved set. The next bind therefore keeps
            // using the listener saved the first time instead of capturing null.
            view.onFocusChangeListener = null
        }
    }
}
