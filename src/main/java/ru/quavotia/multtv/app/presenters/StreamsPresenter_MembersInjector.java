/*
 * Puts seven dependencies into an existing StreamsPresenter: localization, the streams page,
 * movies and settings repositories, the user session, the router and a navigation helper. Building
 * the injector only records one Provider per dependency. Each injectMembers call reads every
 * provider once and passes the value to a static method that writes one field. Running it twice on
 * the same presenter replaces all seven fields with the values the providers return the second
 * time.
 */
package ru.quavotia.multtv.app.presenters;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.quavotia.multtv.app.navigation.NavigationHelper;
import ru.quavotia.multtv.domain.repositories.MoviesRepo;
import ru.quavotia.multtv.domain.repositories.SettingsRepo;
import ru.quavotia.multtv.domain.repositories.StreamsPageRepo;
import ru.quavotia.multtv.modules.i18n.ILocalization;
import ru.quavotia.multtv.modules.user.UserSession;
import ru.terrakok.cicerone.Router;

public final class StreamsPresenter_MembersInjector implements MembersInjector<StreamsPresenter> {
  /**
   * These fields hold Providers rather than values, so no repository or helper is obtained while
   * the injector is built.
   */
  private final Provider<ILocalization> localizationProvider;

  private final Provider<StreamsPageRepo> streamsRepoProvider;

  private final Provider<MoviesRepo> moviesRepoProvider;

  private final Provider<SettingsRepo> settingsRepoProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<Router> routerProvider;

  private final Provider<NavigationHelper> navigationHelperProvider;

  /**
   * The providers must be passed in this exact order; positions are matched to fields with no name
   * or type lookup beyond the declared parameter types.
   */
  public StreamsPresenter_MembersInjector(Provider<ILocalization> localizationProvider,
      Provider<StreamsPageRepo> streamsRepoProvider,
      Provider<MoviesRepo> moviesRepoProvider,
      Provider<SettingsRepo> settingsRepoProvider,
      Provider<UserSession> userSessionProvider,
      Provider<Router> routerProvider,
      Provider<NavigationHelper> navigationHelperProvider) {
    this.localizationProvider = localizationProvider;
    this.streamsRepoProvider = streamsRepoProvider;
    this.moviesRepoProvider = moviesRepoProvider;
    this.settingsRepoProvider = settingsRepoProvider;
    this.userSessionProvider = userSessionProvider;
    this.routerProvider = routerProvider;
    this.navigationHelperProvider = navigationHelperProvider;
  }

  /**
   * Equivalent to the constructor; it returns the injector typed as MembersInjector.
   */
  public static MembersInjector<StreamsPresenter> create(
      Provider<ILocalization> localizationProvider,
      Provider<StreamsPageRepo> streamsRepoProvider,
      Provider<MoviesRepo> moviesRepoProvider,
      Provider<SettingsRepo> settingsRepoProvider,
      Provider<UserSession> userSessionProvider,
      Provider<Router> routerProvider,
      Provider<NavigationHelper> navigationHelperProvider) {
    return new StreamsPresenter_MembersInjector(
        localizationProvider,
        streamsRepoProvider,
        moviesRepoProvider,
        settingsRepoProvider,
        userSessionProvider,
        routerProvider,
        navigationHelperProvider);
  }

  /**
   * Works through the dependencies from top to bottom. If, say, moviesRepoProvider.get throws,
   * localization and streamsRepo are already set, and settingsRepo, userSession, router and
   * navigationHelper keep their earlier values.
   */
  @Override
  public void injectMembers(StreamsPresenter instance) {
    injectLocalization(instance, localizationProvider.get());
    injectStreamsRepo(instance, streamsRepoProvider.get());
    injectMoviesRepo(instance, moviesRepoProvider.get());
    injectSettingsRepo(instance, settingsRepoProvider.get());
    injectUserSession(instance, userSessionProvider.get());
    injectRouter(instance, routerProvider.get());
    injectNavigationHelper(instance, navigationHelperProvider.get());
  }

  /**
   * Each static inject method only assigns the field, so anything in this package can call it to
   * set one dependency by hand.
   */
  public static void injectLocalization(
      StreamsPresenter instance, ILocalization localization) {
    instance.localization = localization;
  }

  public static void injectStreamsRepo(
      StreamsPresenter instance, StreamsPageRepo streamsRepo) {
    instance.streamsRepo = streamsRepo;
  }

  public static void injectMoviesRepo(
      StreamsPresenter instance, MoviesRepo moviesRepo) {
    instance.moviesRepo = moviesRepo;
  }

  public static void injectSettingsRepo(
      StreamsPresenter instance, SettingsRepo settingsRepo) {
    instance.settingsRepo = settingsRepo;
  }

  public static void injectUserSession(
      StreamsPresenter instance, UserSession userSession) {
    instance.userSession = userSession;
  }

  /**
   * A null instance throws NullPointerException at the assignment; the router argument itself is
   * not checked.
   */
  public static void injectRouter(StreamsPresenter instance, Router router) {
    instance.router = router;
  }

  /**
   * Written last in a full injection, so code that runs between calls cannot rely on this field
   * being set.
   */
  public static void injectNavigationHelper(
      StreamsPresenter instance, NavigationHelper navigationHelper) {
    instance.navigationHelper = navigationHelper;
  }
}
