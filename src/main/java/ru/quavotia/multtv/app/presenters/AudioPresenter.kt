/*
 * Drives the audio catalogue screen. After the view attaches, it shows loading. On every language
 * emission it initializes the view and fetches the music page. Each of the page's five sections
 * goes to its own list in the view, with missing sections sent as empty lists. Album clicks open
 * the album detail screen through the router.
 */
package ru.quavotia.multtv.app.presenters

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable

import javax.inject.Inject

import moxy.MvpPresenter

import ru.quavotia.multtv.app.navigation.Screens
import ru.quavotia.multtv.app.views.IAudioView
import ru.quavotia.multtv.domain.entity.Album
import ru.quavotia.multtv.domain.repositories.MusicRepo
import ru.quavotia.multtv.modules.i18n.ILocalization
import ru.quavotia.multtv.modules.user.UserSession
import ru.terrakok.cicerone.Router

import timber.log.Timber

class AudioPresenter(
	private val uiScheduler: Scheduler
) : MvpPresenter<IAudioView>() {
	@Inject lateinit var localization: ILocalization
	@Inject lateinit var router: Router
	@Inject lateinit var musicRepo: MusicRepo
	@Inject lateinit var userSession: UserSession

	private var langDisposable: Disposable? = null

	override fun onFirstViewAttach() {
		viewState.showLoading()
		langDisposable = localization.langObservable
			.observeOn(uiScheduler)
			.subscribe {
				viewState.init(it)
				loadAudio()
			}
	}

	private fun loadAudio() {
		musicRepo.getMusicPage()
			.observeOn(uiScheduler)
			.subscribe({
				viewState.hideLoading()
				// A null section is sent as an empty list, so all five section lists receive an
				// update on every successful load.
				if (it.section1 != null) viewState.updateSection1List(it.section1!!) else viewState.updateSection1List(listOf())
				if (it.section2 != null) viewState.updateSection2List(it.section2!!) else viewState.updateSection2List(listOf())
				if (it.section3 != null) viewState.updateSection3List(it.section3!!) else viewState.updateSection3List(listOf())
				if (it.section4 != null) viewState.updateSection4List(it.section4!!) else viewState.updateSection4List(listOf())
				if (it.section5 != null) viewState.updateSection5List(it.section5!!) else viewState.updateSection5List(listOf())
			}, {
				// On failure the loading indicator is hidden and the error is only logged; no
				// section update is sent.
				viewState.hideLoading()
				Timber.e(it)
			})
	}

	fun albumClick(item: Album) {
		router.navigateTo(Screens.AlbumDetail(item))
	}

	fun onBackPressed() {
		router.exit()
	}

	override fun onDestroy() {
		langDisposable?.dispose()
		super.onDestroy()
	}
}
