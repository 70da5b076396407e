/*
 * Exposes a mutable ArrayList as a Leanback ObjectAdapter and lazily wraps the adapter in a
 * ListRow for a rows screen. Only replaceAll sends a change notification. After add, remove,
 * clearItems or the range methods, callers must call notifyDatasetChanged themselves. That
 * notification is posted to the main looper, so it runs later on the UI thread.
 */
package ru.quavotia.multtv.app.adapters

import android.os.Handler
import android.os.Looper

import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.Presenter

class TVListRowAdapter(
    val presenter: Presenter,
    private val rowTitle: String? = null
): ObjectAdapter(presenter) {
    var items: ArrayList<Any> = ArrayList()
    private var listRow: ListRow? = null

    /**
     * The row is built on first access and cached. A null or blank title gives a row without a
     * header.
     */
    val row: ListRow get() {
        return listRow ?: run {
            if (rowTitle != null && rowTitle.isNotBlank()) {
                ListRow(HeaderItem(rowTitle), this)
            } else ListRow(this)
        }.also { listRow = it }
    }

    override fun isImmediateNotifySupported(): Boolean = true

    override fun size(): Int = items.size

    override fun get(position: Int): Any = items[position]

    fun indexOf(item: Any): Int {
        return items.indexOf(item)
    }

    fun clearItems() {
        items.clear()
    }

    /**
     * start is inclusive and end is exclusive: (1, 3) removes the items at indices 1 and 2. Bounds
     * outside the list throw IndexOutOfBoundsException.
     */
    fun removeItemsRange(start: Int, end: Int) {
        items.subList(start, end).clear()
    }

    fun add(item: Any): Boolean {
        return items.add(item)
    }

    /**
     * Inserts right after the first equal item. If that item is absent, nothing is added.
     */
    fun addAfter(item: Any, newItem: Any) {
        items.indexOf(item).takeIf { it >= 0 }
            ?.let { items.add(it + 1, newItem) }
    }

    fun remove(item: Any): Boolean {
        return items.remove(item)
    }

    fun addAll(items: List<Any>): Boolean {
        return this.items.addAll(items)
    }

    fun replaceAll(list: Collection<Any>) {
        this.items.clear()
        this.items.addAll(0, list)
        notifyDatasetChanged()
    }

    /**
     * A fresh main-looper Handler lets this be called from any thread. Listeners are notified only
     * once the posted task runs.
     */
    fun notifyDatasetChanged() {
        Handler(Looper.getMainLooper()).post { this@TVListRowAdapter.notifyChanged() }
    }

}
