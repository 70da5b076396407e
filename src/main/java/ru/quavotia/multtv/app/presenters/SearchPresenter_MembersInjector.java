/*
 * Fills seven fields of an existing SearchPresenter: localization, three content repositories, the
 * router, the user session and a navigation helper. The constructor and create only keep the
 * Provider for each dependency. injectMembers later asks each provider for a value and passes it
 * to a static inject method, which writes exactly one field. Calling injectMembers again on the
 * same presenter asks the providers again and overwrites the fields with whatever they return.
 */
package ru.quavotia.multtv.app.presenters;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.quavotia.multtv.app.navigation.NavigationHelper;
import ru.quavotia.multtv.domain.repositories.EpisodesRepo;
import ru.quavotia.multtv.domain.repositories.MoviesRepo;
import ru.quavotia.multtv.domain.repositories.MusicRepo;
import ru.quavotia.multtv.modules.i18n.ILocalization;
import ru.quavotia.multtv.modules.user.UserSession;
import ru.terrakok.cicerone.Router;

public final class SearchPresenter_MembersInjector implements MembersInjector<SearchPresenter> {
  /**
   * Each field holds a Provider, not a value, so nothing is fetched while the injector is being
   * built.
   */
  private final Provider<ILocalization> localizationProvider;

  private final Provider<MoviesRepo> moviesRepoProvider;

  private final Provider<EpisodesRepo> episodesRepoProvider;

  private final Provider<MusicRepo> musicRepoProvider;

  private final Provider<Router> routerProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<NavigationHelper> navigationHelperProvider;

  /**
   * The order of the parameters sets which provider feeds which field, so callers must pass them
   * in exactly this order.
   */
  public SearchPresenter_MembersInjector(Provider<ILocalization> localizationProvider,
      Provider<MoviesRepo> moviesRepoProvider,
      Provider<EpisodesRepo> episodesRepoProvider,
      Provider<MusicRepo> musicRepoProvider,
      Provider<Router> routerProvider,
      Provider<UserSession> userSessionProvider,
      Provider<NavigationHelper> navigationHelperProvider) {
    this.localizationProvider = localizationProvider;
    this.moviesRepoProvider = moviesRepoProvider;
    this.episodesRepoProvider = episodesRepoProvider;
    this.musicRepoProvider = musicRepoProvider;
    this.routerProvider = routerProvider;
    this.userSessionProvider = userSessionProvider;
    this.navigationHelperProvider = navigationHelperProvider;
  }

  /**
   * Adds no logic beyond the constructor; it takes the same seven providers in the same order.
   */
  public static MembersInjector<SearchPresenter> create(
      Provider<ILocalization> localizationProvider,
      Provider<MoviesRepo> moviesRepoProvider,
      Provider<EpisodesRepo> episodesRepoProvider,
      Provider<MusicRepo> musicRepoProvider,
      Provider<Router> routerProvider,
      Provider<UserSession> userSessionProvider,
      Provider<NavigationHelper> navigationHelperProvider) {
    return new SearchPresenter_MembersInjector(
        localizationProvider,
        moviesRepoProvider,
        episodesRepoProvider,
        musicRepoProvider,
        routerProvider,
        userSessionProvider,
        navigationHelperProvider);
  }

  /**
   * Works top to bottom, fetching each value just before its field is set. If the fourth get call
   * throws, the first three fields are already assigned and the last four keep their old values.
   */
  @Override
  public void injectMembers(SearchPresenter instance) {
    injectLocalization(instance, localizationProvider.get());
    injectMoviesRepo(instance, moviesRepoProvider.get());
    injectEpisodesRepo(instance, episodesRepoProvider.get());
    injectMusicRepo(instance, musicRepoProvider.get());
    injectRouter(instance, routerProvider.get());
    injectUserSession(instance, userSessionProvider.get());
    injectNavigationHelper(instance, navigationHelperProvider.get());
  }

  /**
   * Each inject method is a plain field write that anything in this package can call to set one
   * dependency by hand; passing a null presenter throws NullPointerException.
   */
  public static void injectLocalization(
      SearchPresenter instance, ILocalization localization) {
    instance.localization = localization;
  }

  public static void injectMoviesRepo(
      SearchPresenter instance, MoviesRepo moviesRepo) {
    instance.moviesRepo = moviesRepo;
  }

  public static void injectEpisodesRepo(
      SearchPresenter instance, EpisodesRepo episodesRepo) {
    instance.episodesRepo = episodesRepo;
  }

  public static void injectMusicRepo(
      SearchPresenter instance, MusicRepo musicRepo) {
    instance.musicRepo = musicRepo;
  }

  public static void injectRouter(SearchPresenter instance, Router router) {
    instance.router = router;
  }

  public static void injectUserSession(
      SearchPresenter instance, UserSession userSession) {
    instance.userSession = userSession;
  }

  /**
   * The navigation helper is written last, so it is the last field to be filled during a full
   * injection.
   */
  public static void injectNavigationHelper(
      SearchPresenter instance, NavigationHelper navigationHelper) {
    instance.navigationHelper = navigationHelper;
  }
}
