/*
 * Gives an existing SettingsPresenter its six dependencies by reading each stored Provider once
 * per injectMembers call and writing the result into the matching field. The constructor and
 * create only record the providers. The six static inject methods each write one field and can be
 * used separately from the full pass.
 */
package ru.quavotia.multtv.app.presenters;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.quavotia.multtv.app.navigation.NavigationHelper;
import ru.quavotia.multtv.domain.repositories.AboutRepo;
import ru.quavotia.multtv.domain.repositories.SettingsRepo;
import ru.quavotia.multtv.modules.i18n.ILocalization;
import ru.quavotia.multtv.modules.user.UserSession;
import ru.terrakok.cicerone.Router;

public final class SettingsPresenter_MembersInjector implements MembersInjector<SettingsPresenter> {
  /**
   * Providers are final and fixed when the injector is built; the values they return are fetched
   * later, during injection.
   */
  private final Provider<ILocalization> localizationProvider;

  private final Provider<SettingsRepo> settingsRepoProvider;

  private final Provider<AboutRepo> aboutRepoProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<Router> routerProvider;

  private final Provider<NavigationHelper> navigationHelperProvider;

  /**
   * No checks are made on these providers, so a null provider is only noticed when injectMembers
   * calls get on it.
   */
  public SettingsPresenter_MembersInjector(Provider<ILocalization> localizationProvider,
      Provider<SettingsRepo> settingsRepoProvider,
      Provider<AboutRepo> aboutRepoProvider,
      Provider<UserSession> userSessionProvider,
      Provider<Router> routerProvider,
      Provider<NavigationHelper> navigationHelperProvider) {
    this.localizationProvider = localizationProvider;
    this.settingsRepoProvider = settingsRepoProvider;
    this.aboutRepoProvider = aboutRepoProvider;
    this.userSessionProvider = userSessionProvider;
    this.routerProvider = routerProvider;
    this.navigationHelperProvider = navigationHelperProvider;
  }

  /**
   * Does the same as the constructor and returns the object through the MembersInjector interface.
   */
  public static MembersInjector<SettingsPresenter> create(
      Provider<ILocalization> localizationProvider,
      Provider<SettingsRepo> settingsRepoProvider,
      Provider<AboutRepo> aboutRepoProvider,
      Provider<UserSession> userSessionProvider,
      Provider<Router> routerProvider,
      Provider<NavigationHelper> navigationHelperProvider) {
    return new SettingsPresenter_MembersInjector(
        localizationProvider,
        settingsRepoProvider,
        aboutRepoProvider,
        userSessionProvider,
        routerProvider,
        navigationHelperProvider);
  }

  /**
   * Assignment follows the order of the statements: localization first and navigationHelper last.
   * An exception from any get call stops the pass, leaving earlier fields set and later ones
   * unchanged.
   */
  @Override
  public void injectMembers(SettingsPresenter instance) {
    injectLocalization(instance, localizationProvider.get());
    injectSettingsRepo(instance, settingsRepoProvider.get());
    injectAboutRepo(instance, aboutRepoProvider.get());
    injectUserSession(instance, userSessionProvider.get());
    injectRouter(instance, routerProvider.get());
    injectNavigationHelper(instance, navigationHelperProvider.get());
  }

  public static void injectLocalization(
      SettingsPresenter instance, ILocalization localization) {
    instance.localization = localization;
  }

  /**
   * Writes the argument directly into the presenter's field; a null instance throws
   * NullPointerException.
   */
  public static void injectSettingsRepo(
      SettingsPresenter instance, SettingsRepo settingsRepo) {
    instance.settingsRepo = settingsRepo;
  }

  public static void injectAboutRepo(
      SettingsPresenter instance, AboutRepo aboutRepo) {
    instance.aboutRepo = aboutRepo;
  }

  public static void injectUserSession(
      SettingsPresenter instance, UserSession userSession) {
    instance.userSession = userSession;
  }

  public static void injectRouter(
      SettingsPresenter instance, Router router) {
    instance.router = router;
  }

  /**
   * Like the other inject methods, this replaces any value the field already holds.
   */
  public static void injectNavigationHelper(
      SettingsPresenter instance, NavigationHelper navigationHelper) {
    instance.navigationHelper = navigationHelper;
  }
}
