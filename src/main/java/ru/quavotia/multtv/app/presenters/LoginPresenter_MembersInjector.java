/*
 * Fills four fields of a LoginPresenter: router, localization, user session and analytics. The
 * providers are kept from construction, and injectMembers pulls one value from each and passes it
 * to the matching static setter, which writes the field directly. Each setter can also be called
 * on its own to wire a single field without any provider.
 */
package ru.quavotia.multtv.app.presenters;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.quavotia.multtv.modules.analytics.AnalyticsTracker;
import ru.quavotia.multtv.modules.i18n.ILocalization;
import ru.quavotia.multtv.modules.user.UserSession;
import ru.terrakok.cicerone.Router;

public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
  private final Provider<Router> routerProvider;

  private final Provider<ILocalization> localizationProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  /**
   * Only stores the providers; no value is fetched until injectMembers runs.
   */
  public LoginPresenter_MembersInjector(Provider<Router> routerProvider,
      Provider<ILocalization> localizationProvider, Provider<UserSession> userSessionProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.routerProvider = routerProvider;
    this.localizationProvider = localizationProvider;
    this.userSessionProvider = userSessionProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<LoginPresenter> create(Provider<Router> routerProvider,
      Provider<ILocalization> localizationProvider, Provider<UserSession> userSessionProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new LoginPresenter_MembersInjector(
        routerProvider, localizationProvider, userSessionProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    // Fields are assigned one by one in this order; if a provider's get throws, the fields already
    // set stay set and the later ones keep their previous values.
    injectRouter(instance, routerProvider.get());
    injectLocalization(instance, localizationProvider.get());
    injectUserSession(instance, userSessionProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectRouter(LoginPresenter instance, Router router) {
    instance.router = router;
  }

  public static void injectLocalization(LoginPresenter instance, ILocalization localization) {
    instance.localization = localization;
  }

  /**
   * The setters do no null check, so a null from a provider or caller is written into the field as
   * is.
   */
  public static void injectUserSession(LoginPresenter instance, UserSession userSession) {
    instance.userSession = userSession;
  }

  public static void injectAnalytics(LoginPresenter instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
