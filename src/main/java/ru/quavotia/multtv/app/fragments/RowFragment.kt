/*
 * Extends the leanback rows fragment so it can remember one row/item pair and later reselect and
 * focus it after a delay. Callers record the selection with savePosition and call
 * restoreSelectedPosition when returning; both share the single mutable selectedPosition.
 * setItemDecoration and cleanupItemDecoration add and remove per-row offsets on the vertical grid
 * by decoration index, so callers pair them with the same index.
 */
package ru.quavotia.multtv.app.fragments

import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.Presenter
import androidx.recyclerview.widget.RecyclerView

import timber.log.Timber

class RowFragment : RowsSupportFragment() {
    /**
     * Defers entirely to the superclass.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(
            inflater,
            container,
            savedInstanceState
        )
        return view
    }

    /**
     * The fields are var so savePosition updates one instance in place.
     */
    data class SelectedPosition(var row: Int, var position: Int)

    /**
     * Until the first save, a restore targets row 0, item 0.
     */
    private var selectedPosition = SelectedPosition(0, 0)

    fun savePosition(row: Int, position: Int) {
        /**
         * The treeCount check skips building the log string when no Timber tree is planted.
         */
        if (Timber.treeCount() > 0) Timber.d("Row save: row: $row, position: $position")
        this.selectedPosition.row = row
        this.selectedPosition.position = position
    }

    /**
     * The lambda reads selectedPosition when it runs. A save made within the delay (300 ms by
     * default) therefore changes the restored target.
     */
    fun restoreSelectedPosition(delay: Long = 300L) {
        if (Timber.treeCount() > 0) Timber.d("Row restore position: $selectedPosition, delay: $delay")
        Handler(Looper.getMainLooper()).postDelayed({
            // Smooth-scrolls to the row, and the task selects the item within it once the row's
            // view holder is available.
            this.setSelectedPosition(
                selectedPosition.row,
                true,
                object : ListRowPresenter.SelectItemViewHolderTask(selectedPosition.position) {
                    override fun run(holder: Presenter.ViewHolder?) {
                        super.run(holder)
                        // Focus the selected item once the selection has been applied
                        val quant: Long = 10L
                        // Runs 10 ms later on the holder's view, after super.run has applied the
                        // item selection.
                        holder?.view?.postDelayed({
                            holder.view.requestFocus()
                        }, quant)
                    }
                }
            )
        }, delay)
    }

    /**
     * Offsets are in pixels. By default left and right are MARGIN and top and bottom are 0.
     */
    class Decoration(
        var rowIndex: Int = -1,
        var left: Int = MARGIN,
        var right: Int = MARGIN,
        var top: Int = 0,
        var bottom: Int = 0
    )

    /**
     * Each call adds another decoration at index, and RecyclerView sums the offsets of all of
     * them. Two calls with the defaults therefore give each row a left offset of 100.
     */
    fun setItemDecoration(
        decorations: List<Decoration> = listOf(),
        defaultDecoration: Decoration = Decoration(),
        index: Int = 0
    ) {
        /**
         * Does nothing while verticalGridView is null.
         */
        verticalGridView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            private fun extractDecoration(
                rect: Rect,
                decoration: Decoration
            ) {
                rect.left = decoration.left
                rect.right = decoration.right
                rect.top = decoration.top
                rect.bottom = decoration.bottom
            }

            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Row-specific decoration if one matches, otherwise the default one
                val decoration = decorations.firstOrNull { parent.getChildLayoutPosition(view) == it.rowIndex }
                // With decorations = [Decoration(rowIndex = 2, top = 20)], the row at position 2
                // gets 50/50/20/0 and every other row gets 50/50/0/0. When indices are duplicated,
                // the first match wins.
                extractDecoration(outRect, decoration ?: defaultDecoration)
            }
        }, index)
    }

    /**
     * The check only covers an empty decoration list; an index at or beyond the count still
     * reaches removeItemDecorationAt.
     */
    fun cleanupItemDecoration(index: Int = 0) {
        if ((verticalGridView?.itemDecorationCount ?: 0) > 0) {
            verticalGridView?.removeItemDecorationAt(index)
        }
    }

    companion object {
        const val MARGIN = 50
    }
}
