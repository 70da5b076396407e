/*
 * Leanback presenter that inflates focusable stream cards and binds each one to a Stream, showing
 * its image, its title, a focus border and lock or selection overlays. onBindViewHolder casts the
 * item and hands it to the inner ViewHolder. The ViewHolder reads the presenter's injected
 * userSession and imageLoader and its shared selected list, so both injected fields must be set
 * before the first bind. A focus listener on each card resizes the borders, chains to the listener
 * the view had before its first bind, and reports focus through onItemFocused. select, deselect
 * and deselectAll change the selected list, which only affects cards bound afterwards.
 */
package ru.quavotia.multtv.app.presenters.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.leanback.widget.Presenter
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import ru.quavotia.multtv.R
import ru.quavotia.multtv.databinding.ItemStreamBinding
import ru.quavotia.multtv.domain.entity.Episode
import ru.quavotia.multtv.domain.entity.Stream
import ru.quavotia.multtv.domain.model.image.IImageLoader
import ru.quavotia.multtv.modules.user.UserSession
import ru.quavotia.multtv.utils.extensions.dpToPx

/**
 * onItemFocused is optional; when it is null, focus still changes the borders but nothing is
 * reported.
 */
class StreamViewPresenter(
    val onItemFocused: ((item: Stream) -> Unit)? = null
) : Presenter()
{
    @Inject
    lateinit var userSession: UserSession

    @Inject
    lateinit var imageLoader: IImageLoader<ImageView>

    /**
     * Gates select(items): while false, select adds nothing, but deselect and deselectAll still
     * work.
     */
    var selectMode: Boolean = false

    /**
     * Shared by every ViewHolder; bind looks here for an entry with the same id to decide whether
     * the overlay shows.
     */
    val selected = mutableListOf<Episode>()

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.item_stream, parent, false)
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        (viewHolder as ViewHolder).bind(item as Stream)
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        (viewHolder as ViewHolder).unbind()
    }

    inner class ViewHolder(
        view: View
    ) : Presenter.ViewHolder(view)
    {
        private val viewBinding = ItemStreamBinding.bind(view)

        private var oldOnFocus: View.OnFocusChangeListener? = null

        fun select() {

        }

        fun deselect() {

        }

        var disposable: Disposable? = null

        fun bind(item: Stream) {
            // Captured only while still null, so a rebind does not capture this holder's own
            // listener and make it call itself.
            if (oldOnFocus == null)
                oldOnFocus = view.onFocusChangeListener
            // Replaced on every bind so the closure holds the current item; gaining focus gives 4
            // dp borders on the image and the overlay, and losing it gives 0.
            view.setOnFocusChangeListener { v, hasFocus ->
                val context = view.context
                viewBinding.ivImage.setBorderWidth(
                    context.dpToPx(if (hasFocus) 4 else 0)
                )
                viewBinding.ivOverlay.setBorderWidth(
                    context.dpToPx(if (hasFocus) 4 else 0)
                )

                oldOnFocus?.onFocusChange(v, hasFocus)
                if (hasFocus)
                    onItemFocused?.invoke(item)
            }

            imageLoader.loadInto(item.imageUrl, viewBinding.ivImage, R.drawable.placeholder_screen)
            viewBinding.tvTitle.text = item.title

            val selectedStream = selected.firstOrNull { it.id == item.id }
            val showOverlay = selectedStream != null
            // Locked unless the stream has a url and the user is subscribed
            val isLocked = item.url == null || !userSession.isSubscribed

            // Selection or lock shows the overlay. For example, a subscribed user, a stream with a
            // url and no matching id in selected leaves both the overlay and the lock icon hidden.
            viewBinding.ivOverlay.visibility = if (showOverlay || isLocked) View.VISIBLE else View.GONE
            viewBinding.ivLocked.visibility = if (isLocked) View.VISIBLE else View.GONE
        }

        /**
         * Disposes disposable only if one was set; the overlay visibility is left for the next
         * bind to decide.
         */
        fun unbind() {
            viewBinding.ivImage.setImageDrawable(null)
            viewBinding.ivLocked.visibility = View.GONE
            viewBinding.progressBar.visibility = View.GONE
            disposable?.dispose()
        }
    }

    fun select(items: List<Episode>) {
        if (!selectMode) return
        selected.addAll(items)
    }

    fun deselect(items: List<Episode>) {
        selected.removeAll(items)
    }

    fun deselectAll() {
        selected.clear()
    }
}
