package ru.quavotia.multtv.app.navigation

import ru.quavotia.multtv.modules.user.UserSession
import ru.terrakok.cicerone.Router

/**
 * Navigation shared by the presenters that gate content behind a subscription.
 */
class NavigationHelper(
    private val userSession: UserSession,
    private val router: Router
) {

    /**
     * A guest is sent to log in first; a logged-in user goes straight to the subscriptions.
     */
    fun showSubscriptionOrLogin() {
        if (userSession.isUserLogin) {
            router.navigateTo(Screens.Subscriptions())
        } else {
            router.navigateTo(Screens.Login())
        }
    }
}
