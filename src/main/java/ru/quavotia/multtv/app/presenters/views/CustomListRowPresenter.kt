/*
 * Lays out Leanback list rows whose height and extra styling depend on the class of each row's
 * first item, and draws their headers through an inner header presenter. Callers register dp
 * heights per item class and header callbacks per HeaderItem before rows are bound.
 * onBindRowViewHolder then reads these maps on every bind, and the inner presenter reads
 * headerTransforms whenever it binds a header. The maps are plain HashMaps that the outer and
 * inner classes share.
 */
package ru.quavotia.multtv.app.presenters.views

import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.ListRowView
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowHeaderPresenter
import androidx.leanback.widget.RowHeaderView
import androidx.leanback.widget.RowPresenter
import kotlin.reflect.KClass
import ru.quavotia.multtv.R
import ru.quavotia.multtv.utils.extensions.dpToPx

@Suppress("unused")
class CustomListRowPresenter : ListRowPresenter() {

    /**
     * Row heights in dp, keyed by the class of a row's first item; they are converted to pixels
     * only at bind time.
     */
    val rowHeightsMap: MutableMap<KClass<*>, Int> = HashMap()
    /**
     * Per-class callbacks that run after a row is bound, receiving the row holder and its ListRow.
     */
    val rowTransforms: MutableMap<KClass<*>, (viewHolder: RowPresenter.ViewHolder, parent: ListRow) -> Unit> = HashMap()
    /**
     * Header callbacks keyed by the HeaderItem object a row carries, looked up on each header
     * bind.
     */
    val headerTransforms: MutableMap<HeaderItem, (viewHolder: RowHeaderPresenter.ViewHolder) -> Unit> = HashMap()

    init {
        // Replaces the default header presenter so every row header built here gets the custom
        // styling below.
        headerPresenter = CustomRowHeaderPresenter()
    }

    fun setRowHeight(itemClass: KClass<*>, heightDp: Int) {
        rowHeightsMap[itemClass] = heightDp
    }

    fun addHeaderTransform(headerItem: HeaderItem, f: (viewHolder: RowHeaderPresenter.ViewHolder) -> Unit) {
        headerTransforms[headerItem] = f
    }

    override fun onBindRowViewHolder(holder: RowPresenter.ViewHolder, item: Any) {
        super.onBindRowViewHolder(holder, item)
        val listRow = item as ListRow
        // Only the first item decides. A row starting with a class registered at 200 dp gets 200
        // dp converted by dpToPx, even if later items are other classes. An empty row skips the
        // lookup, so index 0 is never read.
        if (listRow.adapter.size() > 0 && rowHeightsMap.containsKey(listRow.adapter[0]::class)) {
            // Exact height for rows whose item class has a registered height, otherwise WRAP_CONTENT
            (holder.view as ListRowView).gridView.setRowHeight(holder.view.context.dpToPx(rowHeightsMap[listRow.adapter[0]::class]!!).toInt())
        } else {
            (holder.view as ListRowView).gridView.setRowHeight(LinearLayout.LayoutParams.WRAP_CONTENT)
        }
        // Runs after super and after the height step, so a transform can override anything they
        // set.
        if (listRow.adapter.size() > 0 && rowTransforms.containsKey(listRow.adapter[0]::class)) {
            rowTransforms[listRow.adapter[0]::class]?.invoke(holder, item)
        }
    }

    /**
     * Header presenter with full-width, always opaque, large white headers; rows without a
     * header name get their header hidden.
     */
    inner class CustomRowHeaderPresenter: RowHeaderPresenter() {

        /**
         * Width is set by editing the existing layout params and assigning them back, so the view
         * picks up MATCH_PARENT.
         */
        override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
            val result = super.onCreateViewHolder(parent)
            val layoutParams = result.view.layoutParams
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
            (result.view as LinearLayout).layoutParams = layoutParams
            result.view.alpha = 1f
            val rowHeaderView = result.view.findViewById<RowHeaderView>(androidx.leanback.R.id.row_header)
            rowHeaderView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f)
            rowHeaderView.setTextColor(ContextCompat.getColor(parent.context, R.color.white))
            return result
        }

        override fun onBindViewHolder(viewHolder: Presenter.ViewHolder?, item: Any?) {
            super.onBindViewHolder(viewHolder, item)
            if (viewHolder is RowHeaderPresenter.ViewHolder && item is Row) {
                // A null header item or a blank name such as "" or "  " hides the whole header
                // view.
                if (item.headerItem == null || item.headerItem!!.name.isNullOrBlank()) {
                    viewHolder.view.visibility = View.GONE
                }
                // Runs after the visibility check, so a transform sees the header already hidden
                // or shown; the lookup needs the same HeaderItem used when registering.
                if (headerTransforms.containsKey(item.headerItem)) {
                    headerTransforms[item.headerItem]?.invoke(viewHolder)
                }
            }
        }
    }
}
