/*
 * Decides at app start whether the user may proceed. If the device is offline it shows a
 * network-needed message. Online on first launch, it refreshes the strings and syncs the session.
 * On later launches it sends a touch request and refreshes the strings only when the server's i18n
 * build may be newer. Both paths end in a touch response that passes a version gate, and only then
 * is navigation to main scheduled one second later, carrying the deep-link action and target given
 * at construction. Any error in that chain shows the same network-needed message.
 */
package ru.quavotia.multtv.app.presenters

import io.github.g00fy2.versioncompare.Version
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

import java.util.concurrent.TimeUnit
import javax.inject.Inject

import moxy.MvpPresenter

import ru.quavotia.multtv.app.views.ISplashView
import ru.quavotia.multtv.domain.ISystemInfo
import ru.quavotia.multtv.domain.model.api.response.TouchResponse
import ru.quavotia.multtv.modules.i18n.ILocalization
import ru.quavotia.multtv.modules.i18n.StringHolder
import ru.quavotia.multtv.modules.user.UserSession
import ru.quavotia.multtv.utils.network.INetworkStatus

import timber.log.Timber

class SplashPresenter(
    private val uiScheduler: Scheduler,
    private val linkAction: String? = null,
    private val linkTarget: String? = null,
) : MvpPresenter<ISplashView>() {

    /**
     * The whole start sequence begins as soon as the injector calls this method, so every
     * dependency must be ready by then.
     */
    @Inject
    fun initActions(userSession: UserSession, networkStatus: INetworkStatus, localization: ILocalization, systemInfo: ISystemInfo) {

        // Runs before the connectivity check, so a launch is counted even when the start stops
        // offline.
        userSession.registerLaunch()

        networkStatus.isOnline()
            .observeOn(uiScheduler)
            .subscribe { isOnline ->
                if (!isOnline) {
                    viewState.showNetworkForStartNeeded()
                } else {
                    // Both branches yield a Single of the touch response, so the single
                    // subscription below handles either path.
                    when {
                        userSession.isFirstLaunch -> {
                            localization.refresh()
                                .flatMap { stringHolder ->
                                    userSession.sync()
                                        .observeOn(uiScheduler)
                                        .map {
                                            // Checked only after sync finishes, so the restored
                                            // message appears only when the synced session is
                                            // subscribed.
                                            if (userSession.isSubscribed) {
                                                viewState.showMessage(stringHolder.splash_purchases_restored)
                                            }
                                            // Only the first element of the sync result goes on
                                            // down the chain as the touch response.
                                            it.first
                                        }
                                }
                        }
                        else -> {
                            userSession.sendTouch()
                                .flatMap { response ->
                                    // Refresh strings unless the server's i18n build is known and not newer than ours
                                    if (response.data?.i18nBuildedAt?.isAfter(localization.lastUpdated) != false) {
                                        // The map drops the string holder so that the chain still
                                        // emits the touch response.
                                        localization.refresh().map { response }
                                    } else {
                                        Single.just(response)
                                    }
                                }
                        }
                    }.observeOn(uiScheduler).subscribe({ touchResponse ->
                        localization.uiSingle { stringHolder ->
                            if (checkVersion(touchResponse, stringHolder, systemInfo)) {
                                // Waits one second before navigating, without blocking the thread
                                // running this callback.
                                Single.timer(1, TimeUnit.SECONDS, uiScheduler)
                                    .subscribe { _ -> goToMain() }
                            }
                        }
                    }, {
                        // A failure stops the start here, as offline does, with the same message.
                        Timber.e(it)
                        viewState.showNetworkForStartNeeded()
                    })
                }
            }
    }

    /**
     * Returns true when the installed version is at least the server's major version, treating a
     * missing major version as 1.0. For example, installed 2.3 against server 3.0 gives false and
     * shows the update prompt with its localized text and button label.
     */
    private fun checkVersion(touchResponse: TouchResponse, stringHolder: StringHolder, systemInfo: ISystemInfo): Boolean {

        val currentVersion = Version(systemInfo.appVersionName)
        val newVersion = Version(touchResponse.data?.majorVersion ?: "1.0")

        if (currentVersion >= newVersion) {
            return true
        }
        viewState.showUpdateRequiredMessage(stringHolder.update_required, stringHolder.update)
        return false
    }

    /**
     * The deep-link values reach the view unchanged, including when they are null.
     */
    private fun goToMain() {
        viewState.goToMain(linkAction, linkTarget)
    }
}
