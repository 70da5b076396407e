/*
 * Fills the seven dependency fields of an existing ThemePresenter from javax.inject providers, as
 * a dagger MembersInjector. The constructor or the static create factory captures the providers
 * once, and the injector keeps them for its whole life. Each injectMembers call then takes one
 * value from every provider and writes it through a matching static setter. The setters assign
 * straight to the presenter's fields, so those fields must be visible from this package. Each
 * setter can also be called on its own to set a single field.
 */
package ru.quavotia.multtv.app.presenters;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.quavotia.multtv.app.navigation.NavigationHelper;
import ru.quavotia.multtv.domain.repositories.EpisodesRepo;
import ru.quavotia.multtv.domain.repositories.MoviesRepo;
import ru.quavotia.multtv.domain.repositories.SettingsRepo;
import ru.quavotia.multtv.modules.i18n.ILocalization;
import ru.quavotia.multtv.modules.user.UserSession;
import ru.terrakok.cicerone.Router;

public final class ThemePresenter_MembersInjector implements MembersInjector<ThemePresenter> {
  /**
   * The providers are only stored here; none is asked for a value until injectMembers runs.
   */
  private final Provider<ILocalization> localizationProvider;

  private final Provider<SettingsRepo> settingsRepoProvider;

  private final Provider<EpisodesRepo> episodesRepoProvider;

  private final Provider<MoviesRepo> moviesRepoProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<Router> routerProvider;

  private final Provider<NavigationHelper> navigationHelperProvider;

  /**
   * Keeps the providers without checking them, so a null provider fails with a
   * NullPointerException only later, when injectMembers calls get on it.
   */
  public ThemePresenter_MembersInjector(Provider<ILocalization> localizationProvider,
      Provider<SettingsRepo> settingsRepoProvider, Provider<EpisodesRepo> episodesRepoProvider,
      Provider<MoviesRepo> moviesRepoProvider, Provider<UserSession> userSessionProvider,
      Provider<Router> routerProvider, Provider<NavigationHelper> navigationHelperProvider) {
    this.localizationProvider = localizationProvider;
    this.settingsRepoProvider = settingsRepoProvider;
    this.episodesRepoProvider = episodesRepoProvider;
    this.moviesRepoProvider = moviesRepoProvider;
    this.userSessionProvider = userSessionProvider;
    this.routerProvider = routerProvider;
    this.navigationHelperProvider = navigationHelperProvider;
  }

  /**
   * Static factory with the same parameters and result as the constructor, returned under the
   * MembersInjector interface.
   */
  public static MembersInjector<ThemePresenter> create(
      Provider<ILocalization> localizationProvider,
      Provider<SettingsRepo> settingsRepoProvider,
      Provider<EpisodesRepo> episodesRepoProvider,
      Provider<MoviesRepo> moviesRepoProvider,
      Provider<UserSession> userSessionProvider,
      Provider<Router> routerProvider,
      Provider<NavigationHelper> navigationHelperProvider) {
    return new ThemePresenter_MembersInjector(
        localizationProvider,
        settingsRepoProvider,
        episodesRepoProvider,
        moviesRepoProvider,
        userSessionProvider,
        routerProvider,
        navigationHelperProvider);
  }

  /**
   * Calls get on each provider exactly once per call, in this fixed order: localization, settings,
   * episodes, movies, user session, router, navigation helper. Calling it again on the same
   * presenter overwrites every field with whatever the providers return at that moment. If one get
   * throws, the fields before it stay updated and the ones after it keep their previous values.
   */
  @Override
  public void injectMembers(ThemePresenter instance) {
    injectLocalization(instance, localizationProvider.get());
    injectSettingsRepo(instance, settingsRepoProvider.get());
    injectEpisodesRepo(instance, episodesRepoProvider.get());
    injectMoviesRepo(instance, moviesRepoProvider.get());
    injectUserSession(instance, userSessionProvider.get());
    injectRouter(instance, routerProvider.get());
    injectNavigationHelper(instance, navigationHelperProvider.get());
  }

  /**
   * Each static setter writes one field with no check, so a null value is stored as is, and a null
   * instance throws a NullPointerException.
   */
  public static void injectLocalization(ThemePresenter instance, ILocalization localization) {
    instance.localization = localization;
  }

  public static void injectSettingsRepo(ThemePresenter instance, SettingsRepo settingsRepo) {
    instance.settingsRepo = settingsRepo;
  }

  public static void injectEpisodesRepo(ThemePresenter instance, EpisodesRepo episodesRepo) {
    instance.episodesRepo = episodesRepo;
  }

  public static void injectMoviesRepo(ThemePresenter instance, MoviesRepo moviesRepo) {
    instance.moviesRepo = moviesRepo;
  }

  public static void injectUserSession(ThemePresenter instance, UserSession userSession) {
    instance.userSession = userSession;
  }

  /**
   * Stores the router it is given; which Router instance this is depends on the provider's
   * binding, not on this class.
   */
  public static void injectRouter(ThemePresenter instance, Router router) {
    instance.router = router;
  }

  public static void injectNavigationHelper(
      ThemePresenter instance, NavigationHelper navigationHelper) {
    instance.navigationHelper = navigationHelper;
  }
}
