/*
 * Creates one Cicerone when the module is constructed and hands out its router and navigator
 * holder, so commands sent to the Router reach whichever navigator is set on the holder.
 * NavigationHelper wraps that Router together with the user session.
 */
package ru.quavotia.multtv.di.modules

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.quavotia.multtv.app.navigation.NavigationHelper
import ru.quavotia.multtv.modules.user.UserSession
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.Router

@Module(includes = [UserSessionModule::class])
class CiceroneModule {
	var cicerone: Cicerone<Router> = Cicerone.create()

	@Provides
	@Singleton
	fun navigatorHolder(): NavigatorHolder = cicerone.navigatorHolder

	@Provides
	@Singleton
	fun router(): Router {
		return cicerone.router
	}

	@Provides
	@Singleton
	fun navigationHelper(
			userSession: UserSession,
			router: Router
	): NavigationHelper {
		return NavigationHelper(userSession, router)
	}

	@Provides
	@Singleton
	fun cicerone(): Cicerone<Router> {
		return cicerone
	}
}
