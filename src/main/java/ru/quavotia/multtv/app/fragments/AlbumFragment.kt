/*
 * Shows one album on a TV screen: a poster and title, a row of action buttons and a row of tracks,
 * all driven by a Moxy presenter built from the album passed in the fragment arguments. The
 * presenter calls init, which finds the child RowFragment, sends clicks back to presenter methods
 * and builds the two rows inside one root adapter. Later callbacks such as setBookmarked,
 * onSortChange and updateTracksList then edit those adapters in place, so they need init to have
 * assigned the lateinit adapters and stringHolder first. The selected row and position are stored
 * in the RowFragment and restored on each resume.
 */
package ru.quavotia.multtv.app.fragments

import android.os.Build
import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import moxy.MvpAppCompatFragment
import moxy.ktx.moxyPresenter
import ru.quavotia.multtv.R
import ru.quavotia.multtv.app.App
import ru.quavotia.multtv.app.adapters.TVListRowAdapter
import ru.quavotia.multtv.app.models.MovieActionItem
import ru.quavotia.multtv.app.presenters.AlbumPresenter
import ru.quavotia.multtv.app.presenters.views.CustomListRowPresenter
import ru.quavotia.multtv.app.presenters.views.MovieActionViewPresenter
import ru.quavotia.multtv.app.presenters.views.TrackViewPresenter
import ru.quavotia.multtv.app.views.IAlbumView
import ru.quavotia.multtv.databinding.FragmentAlbumBinding
import ru.quavotia.multtv.domain.entity.Album
import ru.quavotia.multtv.domain.entity.Track
import ru.quavotia.multtv.modules.i18n.StringHolder

class AlbumFragment : MvpAppCompatFragment(R.layout.fragment_album), IAlbumView {
    private val presenter: AlbumPresenter by moxyPresenter {
        val bundle = requireArguments()
        // The typed getSerializable overload is only available since API 33
        val album = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getSerializable(KEY_ALBUM, Album::class.java)
        } else {
            bundle.getSerializable(KEY_ALBUM) as? Album
        }
        // A missing or wrongly typed argument falls back to an empty Album() instead of failing,
        // and the presenter's dependencies are injected before it is returned to Moxy.
        AlbumPresenter(
            AndroidSchedulers.mainThread(),
            album ?: Album(),
        ).also(App.instance.appComponent::inject)
    }
    private val viewBinding: FragmentAlbumBinding by viewBinding(FragmentAlbumBinding::bind)
    /**
     * Null until init finds the child fragment; uses go through ?. so calls made before then do
     * nothing.
     */
    private var rowsFragment: RowFragment? = null
    private lateinit var rootAdapter: TVListRowAdapter
    private lateinit var actionsOA: TVListRowAdapter
    private lateinit var tracksOA: TVListRowAdapter
    /**
     * Makes the initial selection of the first track happen only once, so a repeated init keeps
     * the position saved by a track click.
     */
    private var startPositionSaved = false

    lateinit var stringHolder: StringHolder

    override fun onResume() {
        super.onResume()
        // The item decoration is cleared and set again on every resume, before the saved selection
        // is reapplied.
        rowsFragment?.cleanupItemDecoration()
        setupItemDecoration()
        rowsFragment?.restoreSelectedPosition()
    }

    override fun init(stringHolder: StringHolder) {
        this.stringHolder = stringHolder
        // The RowFragment lookup and first decoration run only once, while the listener and
        // adapters below are rebuilt on every init call.
        if (rowsFragment == null) {
            rowsFragment = childFragmentManager.findFragmentById(viewBinding.rowFragmentContainer.id) as RowFragment
            setupItemDecoration()
        }
        rowsFragment?.setOnItemViewClickedListener { _, item, _, _ ->
            when (item) {
                is MovieActionItem -> {
                    when (item.type) {
                        MovieActionItem.Type.ACTION_PLAY_ALL -> presenter.playAllClick()
                        MovieActionItem.Type.ACTION_ADD_BOOKMARK -> presenter.addBookmarkClick()
                        MovieActionItem.Type.ACTION_REMOVE_BOOKMARK -> presenter.removeBookmarkClick()
                        // Both sort types call the same sortClick, so which order results is left
                        // to the presenter.
                        MovieActionItem.Type.ACTION_SORT_ASC -> presenter.sortClick()
                        MovieActionItem.Type.ACTION_SORT_DESC -> presenter.sortClick()
                        else -> {}
                    }
                }

                is Track -> {
                    // Row 1 is the tracks row because it is the second row added to rootAdapter.
                    // Saving the clicked index lets restoreSelectedPosition put focus back on this
                    // track when onResume runs again.
                    rowsFragment?.savePosition(1, tracksOA.items.indexOf(item))
                    presenter.trackClick(item)
                }
            }
        }
        val listRowPresenter = CustomListRowPresenter().apply {
            shadowEnabled = false
            selectEffectEnabled = false
        }
        rootAdapter = TVListRowAdapter(listRowPresenter)
        actionsOA = TVListRowAdapter(MovieActionViewPresenter())
        // The actions row starts in the add-bookmark and ascending-sort states; setBookmarked and
        // onSortChange later swap these items' type and title in place.
        actionsOA.addAll(
            listOf(
                MovieActionItem(MovieActionItem.Type.ACTION_PLAY_ALL, stringHolder.play_all),
                MovieActionItem(MovieActionItem.Type.ACTION_ADD_BOOKMARK, stringHolder.add_to_bookmarks),
                MovieActionItem(MovieActionItem.Type.ACTION_SORT_ASC, stringHolder.default_order)
            )
        )
        tracksOA = TVListRowAdapter(TrackViewPresenter().also { App.instance.appComponent.inject(it) })
        rootAdapter.add(actionsOA.row)
        rootAdapter.add(tracksOA.row)
        rowsFragment?.adapter = rootAdapter
        if (!startPositionSaved) {
            // The first selection is track 0 in row 1, so focus starts on the first track instead
            // of on the actions.
            rowsFragment?.savePosition(1, 0)
            startPositionSaved = true
        }
        rowsFragment?.restoreSelectedPosition()
    }

    private fun setupItemDecoration() {
        rowsFragment?.setItemDecoration(listOf(RowFragment.Decoration(0, 200, 50)))
    }

    override fun setAlbumInfo(album: Album) {
        presenter.imageLoader.loadInto(album.squarePosterUrl, viewBinding.ivImage, R.drawable.placeholder_poster)
        viewBinding.tvTitle.text = album.title
    }

    override fun updateTracksList(tracks: List<Track>) {
        tracksOA.replaceAll(tracks)
        tracksOA.notifyDatasetChanged()
    }

    override fun setBookmarked(bookmarked: Boolean) {
        // Finds the bookmark action in either of its states. The cast inside the lambda assumes
        // every item in actionsOA is a MovieActionItem, and if no match is found nothing changes.
        actionsOA.items.firstOrNull { it as MovieActionItem;it.type == MovieActionItem.Type.ACTION_REMOVE_BOOKMARK || it.type == MovieActionItem.Type.ACTION_ADD_BOOKMARK }
            ?.run {
                val index = actionsOA.items.indexOf(this)
                (actionsOA.items[index] as MovieActionItem).type =
                    if (bookmarked) {
                        MovieActionItem.Type.ACTION_REMOVE_BOOKMARK
                    } else {
                        MovieActionItem.Type.ACTION_ADD_BOOKMARK
                    }
                (actionsOA.items[index] as MovieActionItem).title =
                    if (bookmarked) {
                        stringHolder.delete_from_bookmarks
                    } else {
                        stringHolder.add_to_bookmarks
                    }
                // The item is changed in place rather than replaced, so the adapter has to be told
                // to redraw.
                actionsOA.notifyDatasetChanged()
            }
    }

    override fun onSortChange(sortDesc: Boolean) {
        // The same in-place swap as setBookmarked; for example, sortDesc = true turns the item
        // into ACTION_SORT_DESC with the new_first label.
        actionsOA.items.firstOrNull { it as MovieActionItem;it.type == MovieActionItem.Type.ACTION_SORT_ASC || it.type == MovieActionItem.Type.ACTION_SORT_DESC }
            ?.run {
                val index = actionsOA.items.indexOf(this)
                (actionsOA.items[index] as MovieActionItem).type =
                    if (sortDesc) {
                        MovieActionItem.Type.ACTION_SORT_DESC
                    } else {
                        MovieActionItem.Type.ACTION_SORT_ASC
                    }
                (actionsOA.items[index] as MovieActionItem).title = if (sortDesc) {
                    stringHolder.new_first
                } else {
                    stringHolder.default_order
                }
                actionsOA.notifyDatasetChanged()
            }
    }

    override fun showLoading() {
        viewBinding.relativeLayoutLoading.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        viewBinding.relativeLayoutLoading.visibility = View.GONE
    }

    override fun exit() {
        activity?.finish()
    }

    companion object {
        private const val KEY_ALBUM = "album"

        /**
         * The album is stored as a Serializable argument under KEY_ALBUM, which the presenter
         * factory reads back.
         */
        fun newInstance(album: Album) = AlbumFragment().apply {
            arguments = Bundle().apply { putSerializable(KEY_ALBUM, album) }
        }
    }
}
