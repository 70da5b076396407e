/*
 * Moves the EditText cursor to just after its last character.
 */
package ru.quavotia.multtv.utils.extensions

import android.widget.EditText

fun EditText.placeCursorToEnd() {
    setSelection(this.text.length)
}
