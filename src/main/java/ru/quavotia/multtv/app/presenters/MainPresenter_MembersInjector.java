/*
 * Wires thirteen dependencies into a MainPresenter: localization, the TV channel manager, six
 * repositories (promo, main page, episodes, movies, themes, music), router, analytics, user
 * session, navigation helper and network status. The constructor or create records one Provider
 * per dependency. injectMembers then asks each provider for a value and hands it to a static
 * setter that assigns the presenter's field. Because the setters write the fields directly, those
 * fields must be reachable from this package. Any setter can be called alone to replace one
 * dependency on an existing presenter.
 */
package ru.quavotia.multtv.app.presenters;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.quavotia.multtv.app.navigation.NavigationHelper;
import ru.quavotia.multtv.domain.model.tv.IChannelManager;
import ru.quavotia.multtv.domain.repositories.EpisodesRepo;
import ru.quavotia.multtv.domain.repositories.MainPageRepo;
import ru.quavotia.multtv.domain.repositories.MoviesRepo;
import ru.quavotia.multtv.domain.repositories.MusicRepo;
import ru.quavotia.multtv.domain.repositories.PromoRepo;
import ru.quavotia.multtv.domain.repositories.ThemesRepo;
import ru.quavotia.multtv.modules.analytics.AnalyticsTracker;
import ru.quavotia.multtv.modules.i18n.ILocalization;
import ru.quavotia.multtv.modules.user.UserSession;
import ru.quavotia.multtv.utils.network.INetworkStatus;
import ru.terrakok.cicerone.Router;

public final class MainPresenter_MembersInjector implements MembersInjector<MainPresenter> {
  /**
   * The fields hold sources of values rather than values, so calling injectMembers a second time
   * fetches from every provider again.
   */
  private final Provider<ILocalization> localizationProvider;

  private final Provider<IChannelManager> tvChannelManagerProvider;

  /**
   * Feeds the presenter field named promoblocksRepo, whose type is PromoRepo.
   */
  private final Provider<PromoRepo> promoblocksRepoProvider;

  private final Provider<MainPageRepo> mainPageRepoProvider;

  private final Provider<EpisodesRepo> episodesRepoProvider;

  private final Provider<Router> routerProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<MoviesRepo> moviesRepoProvider;

  private final Provider<ThemesRepo> themesRepoProvider;

  private final Provider<MusicRepo> musicRepoProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<NavigationHelper> navigationHelperProvider;

  private final Provider<INetworkStatus> networkStatusProvider;

  /**
   * Every parameter has a different type and Provider is invariant in its type argument, so
   * passing two providers in swapped positions fails to compile instead of silently wiring the
   * wrong dependency.
   */
  public MainPresenter_MembersInjector(Provider<ILocalization> localizationProvider,
      Provider<IChannelManager> tvChannelManagerProvider,
      Provider<PromoRepo> promoblocksRepoProvider, Provider<MainPageRepo> mainPageRepoProvider,
      Provider<EpisodesRepo> episodesRepoProvider, Provider<Router> routerProvider,
      Provider<AnalyticsTracker> analyticsProvider, Provider<MoviesRepo> moviesRepoProvider,
      Provider<ThemesRepo> themesRepoProvider, Provider<MusicRepo> musicRepoProvider,
      Provider<UserSession> userSessionProvider,
      Provider<NavigationHelper> navigationHelperProvider,
      Provider<INetworkStatus> networkStatusProvider) {
    this.localizationProvider = localizationProvider;
    this.tvChannelManagerProvider = tvChannelManagerProvider;
    this.promoblocksRepoProvider = promoblocksRepoProvider;
    this.mainPageRepoProvider = mainPageRepoProvider;
    this.episodesRepoProvider = episodesRepoProvider;
    this.routerProvider = routerProvider;
    this.analyticsProvider = analyticsProvider;
    this.moviesRepoProvider = moviesRepoProvider;
    this.themesRepoProvider = themesRepoProvider;
    this.musicRepoProvider = musicRepoProvider;
    this.userSessionProvider = userSessionProvider;
    this.navigationHelperProvider = navigationHelperProvider;
    this.networkStatusProvider = networkStatusProvider;
  }

  /**
   * Static factory that returns the same injector the constructor builds, exposed only through the
   * MembersInjector interface.
   */
  public static MembersInjector<MainPresenter> create(Provider<ILocalization> localizationProvider,
      Provider<IChannelManager> tvChannelManagerProvider,
      Provider<PromoRepo> promoblocksRepoProvider, Provider<MainPageRepo> mainPageRepoProvider,
      Provider<EpisodesRepo> episodesRepoProvider, Provider<Router> routerProvider,
      Provider<AnalyticsTracker> analyticsProvider, Provider<MoviesRepo> moviesRepoProvider,
      Provider<ThemesRepo> themesRepoProvider, Provider<MusicRepo> musicRepoProvider,
      Provider<UserSession> userSessionProvider,
      Provider<NavigationHelper> navigationHelperProvider,
      Provider<INetworkStatus> networkStatusProvider) {
    return new MainPresenter_MembersInjector(
        localizationProvider,
        tvChannelManagerProvider,
        promoblocksRepoProvider,
        mainPageRepoProvider,
        episodesRepoProvider,
        routerProvider,
        analyticsProvider,
        moviesRepoProvider,
        themesRepoProvider,
        musicRepoProvider,
        userSessionProvider,
        navigationHelperProvider,
        networkStatusProvider);
  }

  @Override
  public void injectMembers(MainPresenter instance) {
    // Values are fetched and assigned one at a time, not gathered first, so a provider that throws
    // partway leaves the earlier fields set and the later ones untouched.
    injectLocalization(instance, localizationProvider.get());
    injectTvChannelManager(instance, tvChannelManagerProvider.get());
    injectPromoblocksRepo(instance, promoblocksRepoProvider.get());
    injectMainPageRepo(instance, mainPageRepoProvider.get());
    injectEpisodesRepo(instance, episodesRepoProvider.get());
    injectRouter(instance, routerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectMoviesRepo(instance, moviesRepoProvider.get());
    injectThemesRepo(instance, themesRepoProvider.get());
    injectMusicRepo(instance, musicRepoProvider.get());
    injectUserSession(instance, userSessionProvider.get());
    injectNavigationHelper(instance, navigationHelperProvider.get());
    injectNetworkStatus(instance, networkStatusProvider.get());
  }

  /**
   * No setter checks its argument, so a null returned by a provider ends up in the presenter field
   * unchanged.
   */
  public static void injectLocalization(MainPresenter instance, ILocalization localization) {
    instance.localization = localization;
  }

  public static void injectTvChannelManager(MainPresenter instance, IChannelManager tvChannelManager) {
    instance.tvChannelManager = tvChannelManager;
  }

  public static void injectPromoblocksRepo(MainPresenter instance, PromoRepo promoblocksRepo) {
    instance.promoblocksRepo = promoblocksRepo;
  }

  public static void injectMainPageRepo(MainPresenter instance, MainPageRepo mainPageRepo) {
    instance.mainPageRepo = mainPageRepo;
  }

  public static void injectEpisodesRepo(MainPresenter instance, EpisodesRepo episodesRepo) {
    instance.episodesRepo = episodesRepo;
  }

  public static void injectRouter(MainPresenter instance, Router router) {
    instance.router = router;
  }

  public static void injectAnalytics(MainPresenter instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectMoviesRepo(MainPresenter instance, MoviesRepo moviesRepo) {
    instance.moviesRepo = moviesRepo;
  }

  public static void injectThemesRepo(MainPresenter instance, ThemesRepo themesRepo) {
    instance.themesRepo = themesRepo;
  }

  public static void injectMusicRepo(MainPresenter instance, MusicRepo musicRepo) {
    instance.musicRepo = musicRepo;
  }

  public static void injectUserSession(MainPresenter instance, UserSession userSession) {
    instance.userSession = userSession;
  }

  public static void injectNavigationHelper(MainPresenter instance,
      NavigationHelper navigationHelper) {
    instance.navigationHelper = navigationHelper;
  }

  /**
   * Like every other setter here, this can be called alone to swap just the network status source
   * on an existing presenter.
   */
  public static void injectNetworkStatus(MainPresenter instance, INetworkStatus networkStatus) {
    instance.networkStatus = networkStatus;
  }
}
