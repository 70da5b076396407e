package ru.quavotia.multtv.app.navigation

/**
 * A screen that handles the back press itself. RootActivity asks the fragment in its content
 * container first; true means the press was used up there.
 */
interface IBackButtonListener {
    fun onBackPressed(): Boolean
}
