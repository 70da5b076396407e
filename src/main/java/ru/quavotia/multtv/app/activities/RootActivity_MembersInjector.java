/*
 * Supplies a RootActivity with its localization, deep-link handler, navigator holder and router
 * after the activity object has been created. The providers are stored at construction, and each
 * is asked for a value only inside injectMembers, which assigns the four fields one after another
 * in a fixed order. The static inject methods set a single field from a value the caller already
 * has, without going through a provider.
 */
package ru.quavotia.multtv.app.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.quavotia.multtv.domain.model.tv.TVDeepLinkHandler;
import ru.quavotia.multtv.modules.i18n.ILocalization;
import ru.terrakok.cicerone.NavigatorHolder;
import ru.terrakok.cicerone.Router;

public final class RootActivity_MembersInjector implements MembersInjector<RootActivity> {
  private final Provider<ILocalization> localizationProvider;

  private final Provider<TVDeepLinkHandler> deepLinkHandlerProvider;

  private final Provider<NavigatorHolder> navigatorHolderProvider;

  private final Provider<Router> routerProvider;

  public RootActivity_MembersInjector(Provider<ILocalization> localizationProvider,
      Provider<TVDeepLinkHandler> deepLinkHandlerProvider,
      Provider<NavigatorHolder> navigatorHolderProvider, Provider<Router> routerProvider) {
    this.localizationProvider = localizationProvider;
    this.deepLinkHandlerProvider = deepLinkHandlerProvider;
    this.navigatorHolderProvider = navigatorHolderProvider;
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<RootActivity> create(Provider<ILocalization> localizationProvider,
      Provider<TVDeepLinkHandler> deepLinkHandlerProvider,
      Provider<NavigatorHolder> navigatorHolderProvider, Provider<Router> routerProvider) {
    return new RootActivity_MembersInjector(localizationProvider, deepLinkHandlerProvider, navigatorHolderProvider, routerProvider);
  }

  /**
   * Each provider's get is called before its field is assigned, so with a null instance the
   * localization provider is still queried once before the NullPointerException. If any get
   * throws, the fields set before it stay set and the rest are left untouched.
   */
  @Override
  public void injectMembers(RootActivity instance) {
    injectLocalization(instance, localizationProvider.get());
    injectDeepLinkHandler(instance, deepLinkHandlerProvider.get());
    injectNavigatorHolder(instance, navigatorHolderProvider.get());
    injectRouter(instance, routerProvider.get());
  }

  public static void injectLocalization(RootActivity instance, ILocalization localization) {
    instance.localization = localization;
  }

  public static void injectDeepLinkHandler(RootActivity instance,
      TVDeepLinkHandler deepLinkHandler) {
    instance.deepLinkHandler = deepLinkHandler;
  }

  public static void injectNavigatorHolder(RootActivity instance,
      NavigatorHolder navigatorHolder) {
    instance.navigatorHolder = navigatorHolder;
  }

  public static void injectRouter(RootActivity instance, Router router) {
    instance.router = router;
  }
}
