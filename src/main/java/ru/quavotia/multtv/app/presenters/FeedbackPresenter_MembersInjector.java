/*
 * Fills a FeedbackPresenter with localization, the about repository, the user session and the
 * router. Providers are held from construction, and injectMembers pulls one value from each in
 * that order and assigns it to the matching field. The static inject methods assign a single field
 * from a value the caller already has.
 */
package ru.quavotia.multtv.app.presenters;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.quavotia.multtv.domain.repositories.AboutRepo;
import ru.quavotia.multtv.modules.i18n.ILocalization;
import ru.quavotia.multtv.modules.user.UserSession;
import ru.terrakok.cicerone.Router;

public final class FeedbackPresenter_MembersInjector implements MembersInjector<FeedbackPresenter> {
  private final Provider<ILocalization> localizationProvider;

  private final Provider<AboutRepo> aboutRepoProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<Router> routerProvider;

  /**
   * No provider is called or checked here, so a null argument surfaces only as a
   * NullPointerException when injectMembers reaches that provider's get.
   */
  public FeedbackPresenter_MembersInjector(Provider<ILocalization> localizationProvider,
      Provider<AboutRepo> aboutRepoProvider, Provider<UserSession> userSessionProvider,
      Provider<Router> routerProvider) {
    this.localizationProvider = localizationProvider;
    this.aboutRepoProvider = aboutRepoProvider;
    this.userSessionProvider = userSessionProvider;
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<FeedbackPresenter> create(
      Provider<ILocalization> localizationProvider, Provider<AboutRepo> aboutRepoProvider,
      Provider<UserSession> userSessionProvider, Provider<Router> routerProvider) {
    return new FeedbackPresenter_MembersInjector(localizationProvider, aboutRepoProvider, userSessionProvider, routerProvider);
  }

  /**
   * Each call to this method calls get on all four providers again and overwrites every field, so
   * injecting the same presenter twice replaces the earlier values.
   */
  @Override
  public void injectMembers(FeedbackPresenter instance) {
    injectLocalization(instance, localizationProvider.get());
    injectAboutRepo(instance, aboutRepoProvider.get());
    injectUserSession(instance, userSessionProvider.get());
    injectRouter(instance, routerProvider.get());
  }

  public static void injectLocalization(FeedbackPresenter instance,
      ILocalization localization) {
    instance.localization = localization;
  }

  public static void injectAboutRepo(FeedbackPresenter instance, AboutRepo aboutRepo) {
    instance.aboutRepo = aboutRepo;
  }

  public static void injectUserSession(FeedbackPresenter instance, UserSession userSession) {
    instance.userSession = userSession;
  }

  public static void injectRouter(FeedbackPresenter instance, Router router) {
    instance.router = router;
  }
}
