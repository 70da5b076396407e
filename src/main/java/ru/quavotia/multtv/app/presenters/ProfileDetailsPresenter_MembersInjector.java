/*
 * Puts the four dependencies of an existing ProfileDetailsPresenter into its fields, taking one
 * value from each stored Provider. Building the injector only keeps the providers. Nothing is
 * fetched until injectMembers runs, and each provider is then asked once per call. Each static
 * inject method writes one field and can be called by itself.
 */
package ru.quavotia.multtv.app.presenters;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.quavotia.multtv.modules.analytics.AnalyticsTracker;
import ru.quavotia.multtv.modules.i18n.ILocalization;
import ru.quavotia.multtv.modules.user.UserSession;
import ru.terrakok.cicerone.Router;

public final class ProfileDetailsPresenter_MembersInjector implements MembersInjector<ProfileDetailsPresenter> {
  private final Provider<Router> routerProvider;

  private final Provider<ILocalization> localizationProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  /**
   * Providers are stored without a null check, so a null provider only fails later, when
   * injectMembers calls get on it.
   */
  public ProfileDetailsPresenter_MembersInjector(Provider<Router> routerProvider,
      Provider<ILocalization> localizationProvider,
      Provider<UserSession> userSessionProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.routerProvider = routerProvider;
    this.localizationProvider = localizationProvider;
    this.userSessionProvider = userSessionProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Adds nothing to the constructor; it returns the same object typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<ProfileDetailsPresenter> create(
      Provider<Router> routerProvider,
      Provider<ILocalization> localizationProvider,
      Provider<UserSession> userSessionProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new ProfileDetailsPresenter_MembersInjector(
        routerProvider, localizationProvider, userSessionProvider, analyticsProvider);
  }

  /**
   * Sets router, localization, userSession and then analytics. If a get call throws, the fields
   * already written stay set and the later ones keep their previous values.
   */
  @Override
  public void injectMembers(ProfileDetailsPresenter instance) {
    injectRouter(instance, routerProvider.get());
    injectLocalization(instance, localizationProvider.get());
    injectUserSession(instance, userSessionProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Assigns the presenter's field directly, so the field must be reachable from this package; a
   * null instance throws NullPointerException here.
   */
  public static void injectRouter(ProfileDetailsPresenter instance, Router router) {
    instance.router = router;
  }

  public static void injectLocalization(
      ProfileDetailsPresenter instance, ILocalization localization) {
    instance.localization = localization;
  }

  public static void injectUserSession(
      ProfileDetailsPresenter instance, UserSession userSession) {
    instance.userSession = userSession;
  }

  public static void injectAnalytics(
      ProfileDetailsPresenter instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
