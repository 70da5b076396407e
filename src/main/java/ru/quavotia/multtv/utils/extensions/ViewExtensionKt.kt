/*
 * View shortcuts for setting visibility and for changing only the chosen margins.
 */
package ru.quavotia.multtv.utils.extensions

import android.view.View
import android.view.ViewGroup

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}


/**
 * Omitted margins keep their current values, or 0 when the params are not MarginLayoutParams.
 */
fun View.setMargins(
    left: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
    top: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
    right: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
    bottom: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0,
) {
    // The view's params must be MarginLayoutParams, or this cast throws. Reassigning layoutParams
    // afterwards makes the view request a new layout.
    val params = layoutParams as ViewGroup.MarginLayoutParams
    params.setMargins(left, top, right, bottom)
    layoutParams = params
}
