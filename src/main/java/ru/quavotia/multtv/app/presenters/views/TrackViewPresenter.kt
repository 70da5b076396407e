/*
 * Renders Track items as focusable leanback cards, backed by a selection list that the cards read
 * when bound. The outer presenter owns selected and selectMode. The inner ViewHolder reads both in
 * bind to pick the check icon and the overlay, so changes to them show only on cards that are
 * bound again. On focus, a card thickens its image and overlay borders, passes the event to any
 * earlier focus listener and reports its track through onItemFocused. The injected imageLoader and
 * userSession must be set before the first bind.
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
import ru.quavotia.multtv.databinding.ItemTrackBinding
import ru.quavotia.multtv.domain.entity.Track
import ru.quavotia.multtv.domain.model.image.IImageLoader
import ru.quavotia.multtv.modules.user.UserSession
import ru.quavotia.multtv.utils.extensions.dpToPx

class TrackViewPresenter(
        val onItemFocused: ((Track) -> Unit)? = null
) : Presenter() {
    /**
     * Bind decides membership by id, while deselect's removeAll relies on equals.
     */
    val selected: MutableList<Track> = mutableListOf()
    var selectMode: Boolean = false

    @Inject
    lateinit var imageLoader: IImageLoader<ImageView>

    @Inject
    lateinit var userSession: UserSession

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.item_track, parent, false)

        view.isFocusable = true
        view.isFocusableInTouchMode = true
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        (viewHolder as ViewHolder).bind(item as Track)
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        (viewHolder as ViewHolder).unbind()
    }

    /**
     * Adds nothing while selectMode is off. It does not skip tracks already in the list, so the
     * same track can be added twice.
     */
    fun select(items: List<Track>) {
        if (selectMode) {
            selected.addAll(items)
        }
    }

    fun deselect(items: List<Track>) {
        selected.removeAll(items)
    }

    fun deselectAll() {
        selected.clear()
    }

    inner class ViewHolder(view: View) : Presenter.ViewHolder(view) {
        private val viewBinding: ItemTrackBinding = ItemTrackBinding.bind(view)
        private var disposable: Disposable? = null
        private var oldOnFocus: View.OnFocusChangeListener? = null

        fun bind(item: Track) {
            // Keeps only the listener found before the first bind. Without this, each rebind would
            // capture this class's own wrapper and nest one wrapper inside another.
            if (oldOnFocus == null) {
                oldOnFocus = view.onFocusChangeListener
            }

            view.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                viewBinding.ivImage.borderWidth = view.context.dpToPx(if (hasFocus) 4 else 0)
                viewBinding.ivOverlay.borderWidth = view.context.dpToPx(if (hasFocus) 4 else 0)
                oldOnFocus?.onFocusChange(v, hasFocus)
                onItemFocused?.invoke(item)
            }

            imageLoader.loadInto(
                    item.albumSquarePosterUrl,
                    viewBinding.ivImage,
                    R.drawable.placeholder_screen
            )
            viewBinding.tvTitle.text = item.title
            viewBinding.ivCheck.visibility = if (selectMode) View.VISIBLE else View.GONE
            // A track counts as selected when any entry in selected has the same id.
            val isSelected = selected.find { it.id == item.id } != null
            viewBinding.ivCheck.setImageResource(
                when (isSelected) {
                    true -> R.drawable.ic_check_circle_checked
                    else -> R.drawable.ic_check_circle_empty
                }
            )

            // A track is locked unless it is free or the user is subscribed. For example, a paid
            // track with no subscription shows the lock icon and the overlay.
            val isLocked = !(item.isFree || userSession.isSubscribed)
            viewBinding.ivOverlay.visibility = if (isSelected || isLocked) View.VISIBLE else View.GONE
            viewBinding.ivLocked.visibility = if (isLocked) View.VISIBLE else View.GONE
        }

        fun unbind() {
            // Clears the image and hides the overlays, so a recycled card shows nothing of its old
            // track until it is bound again.
            viewBinding.ivImage.setImageDrawable(null)
            viewBinding.ivLocked.visibility = View.GONE
            viewBinding.ivOverlay.visibility = View.GONE
            viewBinding.progressBar.visibility = View.GONE

            disposable?.dispose()
        }
    }
}
