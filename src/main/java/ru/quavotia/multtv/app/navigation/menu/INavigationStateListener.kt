/*
 * Single callback that passes an expanded flag together with a lastSelected string.
 */
package ru.quavotia.multtv.app.navigation.menu

interface INavigationStateListener {
    fun onStateChanged(expanded: Boolean, lastSelected: String)
}
