/*
 * Shows episode cards in a Leanback row, with focus borders, an optional movie title, a selection
 * check mark and a lock overlay. selectMode and the selected list are shared by every card of this
 * presenter. select and deselect change them, but a card reflects the change only when it is next
 * bound, so callers must rebind after changing them. imageLoader and userSession are injected
 * fields and must be set before the first bind.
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
import ru.quavotia.multtv.databinding.ItemEpisodeBinding
import ru.quavotia.multtv.domain.entity.Episode
import ru.quavotia.multtv.domain.model.image.IImageLoader
import ru.quavotia.multtv.modules.user.UserSession
import ru.quavotia.multtv.utils.extensions.dpToPx

class EpisodeViewPresenter(
    val showMovieTitle: Boolean = false,
    val onItemFocused: ((episode: Episode) -> Unit)? = null
): Presenter() {

    @Inject
    lateinit var imageLoader: IImageLoader<ImageView>
    @Inject
    lateinit var userSession: UserSession

    /**
     * When false, check marks are hidden and select adds nothing; deselect and deselectAll work in
     * either mode.
     */
    var selectMode = false
    /**
     * Cards test membership by matching id in bind, not by object identity.
     */
    val selected = mutableListOf<Episode>()

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val cardView = (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.item_episode, parent, false)
        cardView.isFocusable = true
        cardView.isFocusableInTouchMode = true
        return ViewHolder(cardView)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        (viewHolder as ViewHolder).bind(item as Episode)
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        (viewHolder as ViewHolder).unbind()
    }

    fun select(items: List<Episode>) {
        if (selectMode) {
            selected.addAll(items)
        }
    }

    fun deselect(items: List<Episode>) {
        selected.removeAll(items)
    }

    fun deselectAll() {
        selected.clear()
    }

    inner class ViewHolder(view: View): Presenter.ViewHolder(view) {
        private var oldOnFocus: View.OnFocusChangeListener? = null
        private val viewBinding: ItemEpisodeBinding = ItemEpisodeBinding.bind(view)
        private var disposable: Disposable? = null

        fun bind(item: Episode) {
            // Captured only on the first bind; otherwise a later bind would pick up the listener
            // installed below and chain it into itself.
            if (oldOnFocus == null) {
                oldOnFocus = view.onFocusChangeListener
            }
            // Borders are 4 dp on focus and 0 otherwise; the listener then forwards focus to the
            // previous listener and reports the focused episode.
            view.setOnFocusChangeListener { v, hasFocus ->
                viewBinding.ivImage.borderWidth = view.context.dpToPx(if (hasFocus) {4} else {0})
                viewBinding.ivOverlay.borderWidth = view.context.dpToPx(if (hasFocus) {4} else {0})
                oldOnFocus?.onFocusChange(v, hasFocus)
                onItemFocused?.invoke(item)
            }
            imageLoader.loadInto(item.thumbnailUrl, viewBinding.ivImage, R.drawable.placeholder_screen)
            if (showMovieTitle) {
                viewBinding.tvMovieTitle.visibility = View.VISIBLE
                viewBinding.tvMovieTitle.text = item.movieTitle
            }
            viewBinding.tvTitle.text = item.title
            viewBinding.ivCheck.visibility = if (selectMode) View.VISIBLE else View.GONE
            // Checked when any selected entry shares this episode's id, even if it is a different
            // Episode object.
            val activated = selected.firstOrNull { it.id == item.id } != null
            viewBinding.ivCheck.setImageResource(if (activated) R.drawable.ic_check_circle_checked else R.drawable.ic_check_circle_empty)
            // Free episodes, and any episode for a subscribed user, get no lock; the overlay also
            // darkens checked cards that are not locked.
            val needOverlay = !item.isFree && !userSession.isSubscribed
            viewBinding.ivOverlay.visibility = if (needOverlay || activated) View.VISIBLE else View.GONE
            viewBinding.ivLocked.visibility = if (needOverlay) View.VISIBLE else View.GONE
        }

        fun unbind() {
            // Clears the thumbnail so a recycled card does not show the previous image while the
            // next one loads.
            viewBinding.ivImage.setImageDrawable(null)
            viewBinding.ivLocked.visibility = View.GONE
            viewBinding.ivOverlay.visibility = View.GONE
            viewBinding.progressBar.visibility = View.GONE
            disposable?.dispose()
        }
    }
}
