/*
 * Builds a NavigationHelper from the held CiceroneModule, a UserSession and a Router. Each get()
 * call first pulls the session and then the router from their providers, and then passes both to
 * the module. Whatever those providers return, a fresh instance or a shared one, decides what the
 * helper receives.
 */
package ru.quavotia.multtv.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.quavotia.multtv.app.navigation.NavigationHelper;
import ru.quavotia.multtv.modules.user.UserSession;
import ru.terrakok.cicerone.Router;

public final class CiceroneModule_NavigationHelperFactory implements Factory<NavigationHelper> {
  private final CiceroneModule module;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<Router> routerProvider;

  public CiceroneModule_NavigationHelperFactory(CiceroneModule module,
      Provider<UserSession> userSessionProvider, Provider<Router> routerProvider) {
    this.module = module;
    this.userSessionProvider = userSessionProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public NavigationHelper get() {
    // Arguments evaluate left to right, so if the session provider throws, the router provider is
    // never asked and the module is not called.
    return navigationHelper(module, userSessionProvider.get(), routerProvider.get());
  }

  public static CiceroneModule_NavigationHelperFactory create(CiceroneModule module,
      Provider<UserSession> userSessionProvider, Provider<Router> routerProvider) {
    return new CiceroneModule_NavigationHelperFactory(module, userSessionProvider, routerProvider);
  }

  public static NavigationHelper navigationHelper(CiceroneModule instance, UserSession userSession,
      Router router) {
    return Preconditions.checkNotNullFromProvides(instance.navigationHelper(userSession, router));
  }
}
