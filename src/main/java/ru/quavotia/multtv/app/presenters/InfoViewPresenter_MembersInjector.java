/*
 * Sets the router field of an InfoViewPresenter, either through injectMembers with the stored
 * Provider<Router> or by calling the static injectRouter with a Router already in hand.
 */
package ru.quavotia.multtv.app.presenters;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.terrakok.cicerone.Router;

public final class InfoViewPresenter_MembersInjector implements MembersInjector<InfoViewPresenter> {
  private final Provider<Router> routerProvider;

  public InfoViewPresenter_MembersInjector(Provider<Router> routerProvider) {
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<InfoViewPresenter> create(Provider<Router> routerProvider) {
    return new InfoViewPresenter_MembersInjector(routerProvider);
  }

  @Override
  public void injectMembers(InfoViewPresenter instance) {
    // The provider is asked again on each call, so every presenter gets whatever Router the
    // binding hands out at that moment.
    injectRouter(instance, routerProvider.get());
  }

  public static void injectRouter(InfoViewPresenter instance, Router router) {
    instance.router = router;
  }
}
