/*
 * Drives the settings screen: on first attach it shows a loader, waits for localized strings,
 * initialises the view, then loads stored settings and pushes the language, quality and profile
 * entry to the view. A language change saves the settings, syncs the user session, refreshes
 * localization and then replaces the screen with a new settings screen. A quality change is saved
 * directly, but any quality other than Q480 needs a subscription. Both changes edit the shared
 * settings object in place before saving and put the old value back if the save fails.
 */
package ru.quavotia.multtv.app.presenters

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import moxy.MvpPresenter
import ru.quavotia.multtv.app.navigation.NavigationHelper
import ru.quavotia.multtv.app.navigation.Screens
import ru.quavotia.multtv.app.views.ISettingsView
import ru.quavotia.multtv.domain.entity.Settings
import ru.quavotia.multtv.domain.repositories.AboutRepo
import ru.quavotia.multtv.domain.repositories.SettingsRepo
import ru.quavotia.multtv.modules.i18n.ILocalization
import ru.quavotia.multtv.modules.user.UserSession
import ru.terrakok.cicerone.Router
import timber.log.Timber

class SettingsPresenter(internal val uiScheduler: Scheduler) : MvpPresenter<ISettingsView>() {
    @Inject
    lateinit var router: Router
    @Inject
    lateinit var localization: ILocalization
    @Inject
    lateinit var settingsRepo: SettingsRepo
    @Inject
    lateinit var navigationHelper: NavigationHelper
    @Inject
    lateinit var userSession: UserSession
    @Inject
    lateinit var aboutRepo: AboutRepo

    /**
     * This default lasts only until loadSettings succeeds. It is also the object that langClick
     * and qualityClick change before saving.
     */
    var settings: Settings = Settings(viewQuality = Settings.Quality.Q480)

    /**
     * Set only while langClick's save, sync and refresh chain is running, and cleared on its
     * success or on any failure in it.
     */
    internal var isLoading = false

    override fun onFirstViewAttach() {
        viewState.showLoading()
        // loadSettings starts only after the strings arrive, so init always runs before any
        // settings reach the view.
        localization.ui { str ->
            run {
                viewState.init(str)
                loadSettings()
            }
        }
    }

    /**
     * Shows no loader itself and relies on the caller to have shown one. On failure the loader is
     * hidden and settings keeps its previous value.
     */
    fun loadSettings() {
        settingsRepo.getSettings()
                .observeOn(uiScheduler)
                .subscribe({ localSettings ->
                    run {
                        viewState.hideLoading()
                        settings = localSettings
                        // Stored settings should carry a language. Without one the selected
                        // language is left as it is.
                        settings.language?.let { viewState.updateSelectedLang(it) }
                        viewState.updateSelectedQuality(settings.viewQuality)
                        localization.ui { str ->
                            run {
                                // A logged-in user sees the phone number, or "error" when the
                                // profile or number is null. Everyone else gets the localized
                                // login label.
                                if (userSession.isUserLogin) {
                                    val profile = userSession.profile
                                    viewState.addProfileItem(true, profile?.phoneNumber ?: "error")
                                } else {
                                    viewState.addProfileItem(false, str.tv_profile_login)
                                }
                            }
                        }
                    }
                }, { throwable ->
                    viewState.hideLoading()
                    if (Timber.treeCount() > 0) {
                        Timber.e(throwable, "Failed to load settings")
                    }
                })
    }

    /**
     * For example, with language "en", a click on "ru" saves, syncs and refreshes. A click on "en"
     * again does nothing.
     */
    fun langClick(lang: String) {
        if (settings.language != lang) {
            isLoading = true
            viewState.showLoading()
            // Kept so that a failed save can restore it. If the later sync or refresh fails, "ru"
            // stays both stored and in settings.
            val oldLang = settings.language
            settings.language = lang
            settingsRepo.putSettings(settings)
                    .observeOn(uiScheduler)
                    .subscribe({
                        userSession.sync()
                                .observeOn(uiScheduler)
                                .subscribe({
                                    localization
                                        .refresh()
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(uiScheduler).subscribe({ _ ->
                                            run {
                                                viewState.updateSelectedLang(lang)
                                                viewState.hideLoading()
                                                isLoading = false
                                                localization.ui { str ->
                                                    run {
                                                        if (userSession.isUserLogin) {
                                                            // Unlike loadSettings, a logged-in user gets the
                                                            // logout label here rather than the phone number.
                                                            viewState.addProfileItem(true, str.tv_profile_logout)
                                                        } else {
                                                            viewState.addProfileItem(false, str.tv_profile_login)
                                                        }
                                                    }
                                                }
                                                // Replacing the screen rebuilds settings with the
                                                // refreshed strings instead of pushing a second copy
                                                // on the stack.
                                                router.replaceScreen(Screens.Settings())
                                            }
                                        }, { throwable ->
                                            viewState.hideLoading()
                                            isLoading = false
                                            if (Timber.treeCount() > 0) {
                                                Timber.e(throwable, "Failed to refresh localization")
                                            }
                                        })
                                }, { throwable ->
                                    run {
                                        viewState.hideLoading()
                                        isLoading = false
                                        if (Timber.treeCount() > 0) {
                                            Timber.e(throwable, "Failed to sync userSession")
                                        }
                                    }
                                })
                    }, { throwable ->
                        settings.language = oldLang
                        viewState.hideLoading()
                        isLoading = false
                        if (Timber.treeCount() > 0) {
                            Timber.e(throwable, "Failed to save settings")
                        }
                    })
        }
    }

    fun qualityClick(quality: Settings.Quality) {
        if (settings.viewQuality != quality) {
            // Q480 is always allowed. Any other quality for an unsubscribed user opens the
            // subscription or login flow and leaves settings untouched.
            if (quality != Settings.Quality.Q480 && !userSession.isSubscribed) {
                navigationHelper.showSubscriptionOrLogin()
            } else {
                // Restored in the error handler so that the in-memory settings match what is
                // stored after a failed save.
                val oldQuality = settings.viewQuality
                settings.viewQuality = quality
                settingsRepo.putSettings(settings)
                        .observeOn(uiScheduler)
                        .subscribe({
                            viewState.hideLoading()
                            // The view's selection changes only after the save succeeds. Nothing
                            // here shows a loader, so hideLoading only clears one that is already
                            // visible.
                            viewState.updateSelectedQuality(quality)
                        }, { throwable ->
                            settings.viewQuality = oldQuality
                            viewState.hideLoading()
                            if (Timber.treeCount() > 0) {
                                Timber.e(throwable, "Failed to save settings")
                            }
                        })
            }
        }
    }

    fun aboutClick() {
        viewState.showLoading()
        // On success the loaded content opens in the Info screen. On failure only the loader is
        // hidden and a warning is logged.
        aboutRepo.getAbout()
                .observeOn(uiScheduler)
                .subscribe({ about ->
                    viewState.hideLoading()
                    router.navigateTo(Screens.Info(about))
                }) { throwable ->
                    run {
                        viewState.hideLoading()
                        if (Timber.treeCount() > 0) {
                            Timber.w(throwable, "Failed to load about.")
                        }
                    }
                }
    }

    fun licenseClick() {
        viewState.showLoading()
        // Same flow as aboutClick, but it reads the license property instead.
        aboutRepo.license
                .observeOn(uiScheduler)
                .subscribe({ about ->
                    viewState.hideLoading()
                    router.navigateTo(Screens.Info(about))
                }) { throwable ->
                    run {
                        viewState.hideLoading()
                        if (Timber.treeCount() > 0) {
                            Timber.w(throwable, "Failed to load license.")
                        }
                    }
                }
    }

    fun profileClick() {
        // Logged-in users go to profile details. Others go to the same login screen as loginClick.
        if (userSession.isUserLogin) {
            router.navigateTo(Screens.ProfileDetails())
        } else {
            router.navigateTo(Screens.Login(1))
        }
    }

    fun loginClick() =
        router.navigateTo(Screens.Login(1))

    fun logoutClick() {
        viewState.showLoading()
        // The sync runs only after logout completes, and the screen is replaced only when both
        // succeed. Unlike the other handlers, the error is logged without checking treeCount.
        userSession.logout()
                .andThen(userSession.sync())
                .subscribeOn(Schedulers.io())
                .observeOn(uiScheduler)
                .subscribe({
                    viewState.hideLoading()
                    router.replaceScreen(Screens.Settings())
                }) {
                    Timber.e(it)
                    viewState.hideLoading()
                }
    }

    fun feedbackClick() = router.navigateTo(Screens.Feedback())

    fun onBackPressed() {
        // Back is ignored while a language change is in flight, so the user cannot leave before
        // the screen is replaced.
        if (!isLoading)
            router.exit()
    }
}
