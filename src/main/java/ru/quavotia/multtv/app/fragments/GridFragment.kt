/*
 * Wraps the Leanback vertical grid with a presenter that captures the grid view it creates, so the
 * column count, selection restoring and item spacing can later be applied directly to that view.
 * onCreate installs the presenter. Until the presenter initialises a view holder, verticalGridView
 * is null, and the calls that use it do nothing. A selection index is kept from savePosition until
 * one of the restore methods posts it to the grid on the main looper.
 */
package ru.quavotia.multtv.app.fragments

import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.leanback.app.VerticalGridSupportFragment
import androidx.leanback.widget.VerticalGridPresenter
import androidx.leanback.widget.VerticalGridView
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber

open class GridFragment : VerticalGridSupportFragment() {
    var numColumns = 5
        set(value) {
            field = value
            verticalGridView?.setNumColumns(value)
        }

    /**
     * Created with 3 columns, which onCreate replaces with numColumns. Every view-holder
     * initialisation stores its grid view in verticalGridView, and the default shadow is turned
     * off.
     */
    val presenter: VerticalGridPresenter = object : VerticalGridPresenter(3, false) {
        override fun initializeGridViewHolder(vh: ViewHolder?) {
            super.initializeGridViewHolder(vh)
            verticalGridView = vh?.gridView
        }
        override fun isUsingDefaultShadow(): Boolean { return false }
    }

    private var selectedPositionHelper = 0

    var paddingLeft: Int? = null
    var paddingRight: Int? = null
    var paddingTop: Int? = null
    var paddingBottom: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.setNumberOfColumns(numColumns)
        presenter.setShadowEnabled(false)
        gridPresenter = presenter
    }

    var verticalGridView: VerticalGridView? = null

    fun savePosition(newPosition: Int) {
        Timber.d("Grid -> savePosition $newPosition")
        selectedPositionHelper = newPosition
    }

    fun restoreSelectedPosition(delay: Long = 300) {
        Timber.d("Grid -> restoreSelectedPosition()")
        // A zero delay posts a selection straight on the grid view, with 1 as the second argument.
        // Any other delay calls the fragment's setSelectedPosition after that many milliseconds.
        if (delay.toInt() == 0)
        Handler(Looper.getMainLooper()).post {
            verticalGridView?.setSelectedPosition(selectedPositionHelper, 1)
        } else
        Handler(Looper.getMainLooper()).postDelayed({
            setSelectedPosition(selectedPositionHelper)
        }, delay)
    }

    fun restoreSelectedPositionFixed() {
        // Selects the position, requests focus, then selects again with the extra argument, all
        // within one posted block, so the grid has focus when the final selection is applied.
        Handler(Looper.getMainLooper()).post {
            verticalGridView?.setSelectedPosition(selectedPositionHelper)
            verticalGridView?.requestFocus()
            verticalGridView?.setSelectedPosition(selectedPositionHelper, 1)
        }
    }

    class Decoration(
        var rowIndex: Int = -1,
        var left: Int = 0,
        var right: Int = 0,
        var top: Int = 0,
        var bottom: Int = 0
    )

    /**
     * Adds one decoration at the given index. Each list entry overwrites outRect in turn, so only
     * the last entry counts, and an empty list leaves the offsets untouched.
     */
    fun setItemDecoration(decorations: List<Decoration> = emptyList(), index: Int = 0) {
        verticalGridView?.addItemDecoration(
            object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    val position: Int = parent.getChildLayoutPosition(view)

                    decorations.forEach { decoration ->
                        outRect.left = decoration.left
                        outRect.right = decoration.right
                        // Items in the first row get extra space on top
                        if (position < numColumns) outRect.top = decoration.top + 20 else outRect.top = decoration.top
                        outRect.bottom = decoration.bottom
                    }
                }
            },
            index
        )
    }
    fun cleanupItemDecoration(index: Int = 0) {
        // Removes only the decoration at index, and only when the grid exists and holds at least
        // one decoration.
        if (verticalGridView != null && verticalGridView!!.itemDecorationCount > 0)
            verticalGridView?.removeItemDecorationAt(index)
    }
}
