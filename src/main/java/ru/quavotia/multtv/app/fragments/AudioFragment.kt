/*
 * Shows a TV audio screen as up to five titled rows of albums, with the data supplied by an
 * AudioPresenter that Moxy creates and the app component injects. The presenter calls init first.
 * init finds the child RowFragment, wires the click and selection listeners, and builds a root
 * adapter holding one row adapter per section. The updateSectionNList calls use those lateinit
 * adapters, so they work only after init. Each selection saves a row and item index in
 * RowFragment, which later restores focus on resume or when the menu hands focus back.
 */
package ru.quavotia.multtv.app.fragments

import android.view.KeyEvent
import android.view.View
import android.widget.Toast

import by.kirich1409.viewbindingdelegate.viewBinding

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import androidx.leanback.widget.ListRow

import moxy.MvpAppCompatFragment
import moxy.ktx.moxyPresenter

import ru.quavotia.multtv.R
import ru.quavotia.multtv.app.App
import ru.quavotia.multtv.app.adapters.TVListRowAdapter
import ru.quavotia.multtv.app.adapters.replaceWithAlbums
import ru.quavotia.multtv.app.models.AlbumsRowItem
import ru.quavotia.multtv.app.navigation.IBackButtonListener
import ru.quavotia.multtv.app.navigation.IOnKeyListener
import ru.quavotia.multtv.app.navigation.menu.IMenuFragmentInteraction
import ru.quavotia.multtv.app.navigation.menu.INavigationMenuCallback
import ru.quavotia.multtv.app.presenters.AudioPresenter
import ru.quavotia.multtv.app.presenters.views.AlbumViewPresenter
import ru.quavotia.multtv.app.presenters.views.CustomListRowPresenter
import ru.quavotia.multtv.app.views.IAudioView
import ru.quavotia.multtv.databinding.FragmentAudioBinding
import ru.quavotia.multtv.domain.entity.Album
import ru.quavotia.multtv.modules.i18n.StringHolder

class AudioFragment : MvpAppCompatFragment(R.layout.fragment_audio),
    IAudioView,
    IOnKeyListener,
    IBackButtonListener,
    IMenuFragmentInteraction {

    companion object {
        fun newInstance(): AudioFragment {
            return AudioFragment()
        }
    }

    /**
     * Assigned in init and supplies the five row titles.
     */
    lateinit var stringHolder: StringHolder

    private val viewBinding by viewBinding(FragmentAudioBinding::bind)
    /**
     * Null until init looks it up, so later init calls skip the lookup and the initial
     * setItemDecoration.
     */
    private var rowsFragment: RowFragment? = null

    /**
     * Moxy keeps this presenter across view recreation, and it is injected before it first runs.
     */
    private val presenter by moxyPresenter {
        AudioPresenter(AndroidSchedulers.mainThread()).apply {
            App.getInstance().appComponent.inject(this)
        }
    }

    /**
     * Must be set through setNavigationMenuCallback before onResume runs, or the lateinit access
     * throws.
     */
    private lateinit var navigationMenuCallback: INavigationMenuCallback

    /**
     * Root adapter of rows; each section adapter below backs one row added to it.
     */
    private lateinit var rootAdapter: TVListRowAdapter
    private lateinit var section1OA: TVListRowAdapter
    private lateinit var section2OA: TVListRowAdapter
    private lateinit var section3OA: TVListRowAdapter
    private lateinit var section4OA: TVListRowAdapter
    private lateinit var section5OA: TVListRowAdapter

    override fun fragmentRequestFocus() {
        // Restores the row and item saved by the selection listener.
        rowsFragment?.restoreSelectedPosition()
    }

    override fun onResume() {
        super.onResume()

        // Clears the item decoration and sets it again on every resume.
        rowsFragment?.cleanupItemDecoration()
        rowsFragment?.setItemDecoration()
        navigationMenuCallback.navigationMenuBarDisplay(true)
        // Marks this screen's entry in the navigation menu as selected.
        navigationMenuCallback.navigationMenuItemSelected("Audio")
        rowsFragment?.restoreSelectedPosition()
    }

    override fun init(stringHolder: StringHolder) {
        this.stringHolder = stringHolder

        if (rowsFragment == null) {
            rowsFragment =
                childFragmentManager.findFragmentById(viewBinding.rowFragmentContainer.id)
                        as RowFragment
            rowsFragment?.setItemDecoration()
        }

        // Only an AlbumsRowItem with a non-null album reaches the presenter; other items are
        // ignored.
        rowsFragment?.setOnItemViewClickedListener { itemViewHolder, item, _, _ ->
            when (item) {
                is AlbumsRowItem -> item.album?.let { presenter.albumClick(it) }
            }
        }

        // A null row or item returns early and leaves the last saved position unchanged.
        rowsFragment?.setOnItemViewSelectedListener { itemViewHolder, item, rowViewHolder, row ->
            if (row == null || item == null) return@setOnItemViewSelectedListener

            // Indices are positions within the current adapters. For example, the third album of
            // the second row saves (1, 2), but if section 1 was removed as empty, that same row is
            // index 0.
            val rowIndex = rootAdapter.items.indexOf(row)
            val itemIndex = ((row as ListRow).adapter as TVListRowAdapter).indexOf(item)
            rowsFragment?.savePosition(rowIndex, itemIndex)
            if (itemViewHolder != null) {
                // Pressing left on the first item of a row opens the navigation menu
                itemViewHolder.view?.setOnKeyListener { v, keyCode, event ->
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && itemIndex == 0) {
                            navigationMenuCallback.navigationMenuToggle(true)
                        }
                    }
                    // Returning false leaves the key event unconsumed, so normal focus handling
                    // still runs after the menu toggle.
                    false
                }
            }
        }

        // The root row presenter has shadows and the select effect turned off.
        val rootPresenter: CustomListRowPresenter = CustomListRowPresenter()
        rootPresenter.shadowEnabled = false
        rootPresenter.setSelectEffectEnabled(false)
        rootAdapter = TVListRowAdapter(rootPresenter)

        // Each section gets its own AlbumViewPresenter, injected before its adapter is built.
        val section1Presenter = AlbumViewPresenter()
        App.getInstance().appComponent.inject(section1Presenter)
        section1OA = TVListRowAdapter(section1Presenter, stringHolder.audio_section_1)

        val section2Presenter = AlbumViewPresenter()
        App.getInstance().appComponent.inject(section2Presenter)
        section2OA = TVListRowAdapter(section2Presenter, stringHolder.audio_section_2)

        val section3Presenter = AlbumViewPresenter()
        App.getInstance().appComponent.inject(section3Presenter)
        section3OA = TVListRowAdapter(section3Presenter, stringHolder.audio_section_3)

        val section4Presenter = AlbumViewPresenter()
        App.getInstance().appComponent.inject(section4Presenter)
        section4OA = TVListRowAdapter(section4Presenter, stringHolder.audio_section_4)

        val section5Presenter = AlbumViewPresenter()
        App.getInstance().appComponent.inject(section5Presenter)
        section5OA = TVListRowAdapter(section5Presenter, stringHolder.audio_section_5)

        //Root
        rootAdapter.add(section1OA.row)
        // Rows are added in section order 1 to 5, so a row's index matches its section number
        // minus one until a row is removed.
        rootAdapter.add(section2OA.row)
        rootAdapter.add(section3OA.row)
        rootAdapter.add(section4OA.row)
        rootAdapter.add(section5OA.row)

        // The adapter is attached only after every row has been added, and then the saved
        // selection is restored.
        rowsFragment?.adapter = rootAdapter

        rowsFragment?.restoreSelectedPosition()
    }

    /**
     * An empty list removes the section's row from the root. replaceWithAlbums still runs. Nothing
     * in this class adds a removed row back, even on a later non-empty update.
     */
    override fun updateSection1List(albums: List<Album>) {
        if (albums.isEmpty()) {
            rootAdapter.remove(section1OA.row)
            rootAdapter.notifyDatasetChanged()
        }
        section1OA.replaceWithAlbums(albums)
    }

    override fun updateSection2List(albums: List<Album>) {
        if (albums.isEmpty()) {
            rootAdapter.remove(section2OA.row)
            rootAdapter.notifyDatasetChanged()
        }
        section2OA.replaceWithAlbums(albums)
    }

    override fun updateSection3List(albums: List<Album>) {
        if (albums.isEmpty()) {
            rootAdapter.remove(section3OA.row)
            rootAdapter.notifyDatasetChanged()
        }
        section3OA.replaceWithAlbums(albums)
    }

    override fun updateSection4List(albums: List<Album>) {
        if (albums.isEmpty()) {
            rootAdapter.remove(section4OA.row)
            rootAdapter.notifyDatasetChanged()
        }
        section4OA.replaceWithAlbums(albums)
    }

    override fun updateSection5List(albums: List<Album>) {
        if (albums.isEmpty()) {
            rootAdapter.remove(section5OA.row)
            rootAdapter.notifyDatasetChanged()
        }
        section5OA.replaceWithAlbums(albums)
    }

    /**
     * Shows the loading overlay from the layout; hideLoading removes it from the layout with GONE.
     */
    override fun showLoading() {
        viewBinding.relativeLayoutLoading.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        viewBinding.relativeLayoutLoading.visibility = View.GONE
    }

    override fun showMessage(text: String) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
    }

    override fun exit() {
        activity?.finish()
    }

    /**
     * Always reports the back press as handled, leaving the outcome to the presenter, which may
     * call exit to finish the activity.
     */
    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        return true
    }

    /**
     * Key events routed here are ignored; dpad handling happens in the per-item listener set in
     * init.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent) {
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent) {
    }

    override fun setNavigationMenuCallback(callback: INavigationMenuCallback) {
        navigationMenuCallback = callback
    }
}
