/*
 * Shows a fixed info string: the first attached view receives info through init, and back
 * navigation exits the screen through the router.
 */
package ru.quavotia.multtv.app.presenters

import javax.inject.Inject

import moxy.MvpPresenter

import ru.quavotia.multtv.app.views.IInfoView
import ru.terrakok.cicerone.Router

class InfoViewPresenter(val info: String)  : MvpPresenter<IInfoView>() {

    @Inject
    lateinit var router: Router

    override fun onFirstViewAttach() {
        viewState.init(info)
    }

    fun onBackPressed() {
        router.exit()
    }
}
