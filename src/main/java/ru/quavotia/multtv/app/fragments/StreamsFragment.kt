/*
 * Shows a single leanback row of streams and passes clicks and back presses to StreamsPresenter.
 * init builds the root adapter and the stream row, and wires the child RowFragment's listeners. It
 * must run before updateStreamsList, because streamsOA is lateinit. Each selection saves its row
 * and item index in the RowFragment, so onResume and fragmentRequestFocus can bring focus back.
 * setNavigationMenuCallback must be called before onResume, and before the first stream on the
 * left is focused.
 */
package ru.quavotia.multtv.app.fragments

import android.view.KeyEvent
import android.view.View
import android.widget.ImageView

import androidx.leanback.widget.ListRow

import by.kirich1409.viewbindingdelegate.viewBinding

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import javax.inject.Inject

import moxy.MvpAppCompatFragment
import moxy.ktx.moxyPresenter

import ru.quavotia.multtv.R
import ru.quavotia.multtv.app.App
import ru.quavotia.multtv.app.adapters.TVListRowAdapter
import ru.quavotia.multtv.app.navigation.IBackButtonListener
import ru.quavotia.multtv.app.navigation.IOnKeyListener
import ru.quavotia.multtv.app.navigation.menu.IMenuFragmentInteraction
import ru.quavotia.multtv.app.navigation.menu.INavigationMenuCallback
import ru.quavotia.multtv.app.presenters.StreamsPresenter
import ru.quavotia.multtv.app.presenters.views.CustomListRowPresenter
import ru.quavotia.multtv.app.presenters.views.StreamViewPresenter
import ru.quavotia.multtv.app.views.IStreamsView
import ru.quavotia.multtv.databinding.FragmentStreamsBinding
import ru.quavotia.multtv.domain.entity.Stream
import ru.quavotia.multtv.domain.model.image.IImageLoader
import ru.quavotia.multtv.modules.i18n.StringHolder

class StreamsFragment : MvpAppCompatFragment(R.layout.fragment_streams), IStreamsView, IOnKeyListener, IBackButtonListener,
    IMenuFragmentInteraction {
    private val viewBinding: FragmentStreamsBinding by viewBinding(FragmentStreamsBinding::bind)

    private val presenter by moxyPresenter {
        // The presenter is built with the main-thread scheduler and gets its dependencies from the
        // app component before Moxy hands it out.
        StreamsPresenter(AndroidSchedulers.mainThread()).apply { App.instance
            .appComponent.inject(this) }
    }
    @Inject
    lateinit var imageLoader: IImageLoader<ImageView>
    /**
     * Set by init, not injected: the annotation above covers only imageLoader.
     */
    lateinit var stringHolder: StringHolder
    /**
     * Its row is the only entry in rootAdapter, so every saved row index is 0.
     */
    private lateinit var streamsOA: TVListRowAdapter

    private lateinit var rootAdapter: TVListRowAdapter
    private lateinit var navigationMenuCallback: INavigationMenuCallback

    private var rowsFragment: RowFragment? = null


    override fun updateStreamsList(streams: List<Stream>) {
        streamsOA.replaceAll(streams)
    }

    override fun init(stringHolder: StringHolder) {
        this.stringHolder = stringHolder

        // The guard keeps a second init from adding the item decoration again, but the listeners
        // and adapters are rebuilt on every call.
        if (rowsFragment == null) {
            rowsFragment = childFragmentManager.findFragmentById(viewBinding.rowFragmentContainer.id) as RowFragment
            rowsFragment?.setItemDecoration()
        }

        rowsFragment?.setOnItemViewClickedListener { _, item, _, _ ->
            when(item) {
                is Stream -> presenter.streamClick(item)
            }
        }
        rowsFragment?.setOnItemViewSelectedListener { itemViewHolder, item, rowViewHolder, row ->
            if(row != null && item != null){
                val row = row as ListRow
                // For example, selecting the third stream saves (0, 2). indexOf returns -1 if the
                // row or item is no longer present.
                val rawRowIndex: Int = rootAdapter.items.indexOf(row)
                val streamIndex: Int = (row.adapter as TVListRowAdapter).indexOf(item)
                rowsFragment?.savePosition(rawRowIndex, streamIndex)

                // Pressing left on the first stream opens the navigation menu
                itemViewHolder?.view?.setOnKeyListener { view, keyCode, keyEvent ->
                    if(keyEvent.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_LEFT && streamIndex == 0)
                        navigationMenuCallback.navigationMenuToggle(true)
                    // Returning false leaves the key unconsumed, so normal focus movement still
                    // happens after the menu opens. The listener is set again each time the item
                    // is selected.
                    false
                }
            }
        }

        val listRowPresenter = CustomListRowPresenter()
        listRowPresenter.setShadowEnabled(false)
        listRowPresenter.setSelectEffectEnabled(false)

        // The root adapter holds rows, and streamsOA below holds the Stream items shown in its
        // single row.
        rootAdapter = TVListRowAdapter(listRowPresenter)

        val streamViewPresenter = StreamViewPresenter()
        App.instance.appComponent.inject(streamViewPresenter)

        streamsOA = TVListRowAdapter(streamViewPresenter, stringHolder.streams)
        rootAdapter.add(streamsOA.row)
        rowsFragment?.setAdapter(rootAdapter)
        // This runs after setAdapter, so the restore works on the rows just attached.
        rowsFragment?.restoreSelectedPosition()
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

    /**
     * Key events need no handling here, so both callbacks are empty.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent) {}
    override fun onKeyUp(keyCode: Int, event: KeyEvent) {}

    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        // Always returns true so the host treats back as handled. The presenter decides what
        // follows, such as calling exit.
        return true
    }

    override fun onResume() {
        super.onResume()
        // The decoration is removed before it is set again, so repeated resumes do not stack it.
        rowsFragment?.cleanupItemDecoration()
        rowsFragment?.setItemDecoration()
        navigationMenuCallback.navigationMenuBarDisplay(true)
        // This label selects the matching menu entry, so it must match the name the navigation
        // menu uses.
        navigationMenuCallback.navigationMenuItemSelected("Streams")
        rowsFragment?.restoreSelectedPosition(500)
    }

    override fun fragmentRequestFocus() {
        rowsFragment?.restoreSelectedPosition()
    }

    override fun setNavigationMenuCallback(callback: INavigationMenuCallback) {
        navigationMenuCallback = callback
    }

    companion object {
        fun newInstance(): StreamsFragment {
            return StreamsFragment()
        }
    }
}
