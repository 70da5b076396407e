package ru.quavotia.multtv.app.navigation

import android.view.KeyEvent

/**
 * A screen that sees the remote's key presses. RootActivity hands every key down and up to the
 * fragment in its content container before its own handling.
 */
interface IOnKeyListener {
    fun onKeyDown(keyCode: Int, event: KeyEvent)
    fun onKeyUp(keyCode: Int, event: KeyEvent)
}
