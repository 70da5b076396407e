package ru.quavotia.multtv.utils.extensions

import android.view.ViewGroup

/**
 * Applies to the group itself and to every descendant, at any depth.
 */
fun ViewGroup.setFocusableRecursive(focusable: Boolean) {
    this.isFocusable = focusable
    this.isFocusableInTouchMode = focusable
    for (i in 0 until childCount) {
        val child = getChildAt(i)
        child.isFocusable = focusable
        child.isFocusableInTouchMode = focusable

        // If this child is a ViewGroup, recursively call this method on that group
        if (child is ViewGroup) {
            child.setFocusableRecursive(focusable)
        }
    }
}
