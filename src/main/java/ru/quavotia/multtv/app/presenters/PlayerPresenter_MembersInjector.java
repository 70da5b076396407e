/*
 * Injects eight dependencies into a PlayerPresenter: localization, the episodes repository,
 * router, playlists manager, user session, analytics, the settings repository and the navigation
 * helper. The injector holds one provider per dependency. injectMembers calls get on each provider
 * in a fixed order and passes the result to a static setter that assigns the presenter field
 * directly. The setters are public, so code holding a ready value can set one field without going
 * through a provider.
 */
package ru.quavotia.multtv.app.presenters;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.quavotia.multtv.app.navigation.NavigationHelper;
import ru.quavotia.multtv.domain.model.player.PlaylistsManager;
import ru.quavotia.multtv.domain.repositories.EpisodesRepo;
import ru.quavotia.multtv.domain.repositories.SettingsRepo;
import ru.quavotia.multtv.modules.analytics.AnalyticsTracker;
import ru.quavotia.multtv.modules.i18n.ILocalization;
import ru.quavotia.multtv.modules.user.UserSession;
import ru.terrakok.cicerone.Router;

public final class PlayerPresenter_MembersInjector implements MembersInjector<PlayerPresenter> {
  private final Provider<ILocalization> localizationProvider;

  private final Provider<EpisodesRepo> episodesRepoProvider;

  private final Provider<Router> routerProvider;

  /**
   * Whether this presenter shares its PlaylistsManager with other presenters depends on how this
   * provider is bound, not on anything this class does.
   */
  private final Provider<PlaylistsManager> playlistsManagerProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<SettingsRepo> settingsRepoProvider;

  private final Provider<NavigationHelper> navigationHelperProvider;

  /**
   * Stores the eight providers as given; each parameter type is distinct, so arguments in the
   * wrong position fail to compile.
   */
  public PlayerPresenter_MembersInjector(Provider<ILocalization> localizationProvider,
      Provider<EpisodesRepo> episodesRepoProvider, Provider<Router> routerProvider,
      Provider<PlaylistsManager> playlistsManagerProvider,
      Provider<UserSession> userSessionProvider, Provider<AnalyticsTracker> analyticsProvider,
      Provider<SettingsRepo> settingsRepoProvider,
      Provider<NavigationHelper> navigationHelperProvider) {
    this.localizationProvider = localizationProvider;
    this.episodesRepoProvider = episodesRepoProvider;
    this.routerProvider = routerProvider;
    this.playlistsManagerProvider = playlistsManagerProvider;
    this.userSessionProvider = userSessionProvider;
    this.analyticsProvider = analyticsProvider;
    this.settingsRepoProvider = settingsRepoProvider;
    this.navigationHelperProvider = navigationHelperProvider;
  }

  public static MembersInjector<PlayerPresenter> create(
      Provider<ILocalization> localizationProvider, Provider<EpisodesRepo> episodesRepoProvider,
      Provider<Router> routerProvider, Provider<PlaylistsManager> playlistsManagerProvider,
      Provider<UserSession> userSessionProvider, Provider<AnalyticsTracker> analyticsProvider,
      Provider<SettingsRepo> settingsRepoProvider,
      Provider<NavigationHelper> navigationHelperProvider) {
    return new PlayerPresenter_MembersInjector(
        localizationProvider,
        episodesRepoProvider,
        routerProvider,
        playlistsManagerProvider,
        userSessionProvider,
        analyticsProvider,
        settingsRepoProvider,
        navigationHelperProvider);
  }

  @Override
  public void injectMembers(PlayerPresenter instance) {
    // Each get happens right before its own assignment. If, say, the playlists manager provider
    // throws, localization, episodesRepo and router are already set while the remaining four
    // fields are not.
    injectLocalization(instance, localizationProvider.get());
    injectEpisodesRepo(instance, episodesRepoProvider.get());
    injectRouter(instance, routerProvider.get());
    injectPlaylistsManager(instance, playlistsManagerProvider.get());
    injectUserSession(instance, userSessionProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectSettingsRepo(instance, settingsRepoProvider.get());
    injectNavigationHelper(instance, navigationHelperProvider.get());
  }

  public static void injectLocalization(PlayerPresenter instance, ILocalization localization) {
    instance.localization = localization;
  }

  public static void injectEpisodesRepo(PlayerPresenter instance, EpisodesRepo episodesRepo) {
    instance.episodesRepo = episodesRepo;
  }

  public static void injectRouter(PlayerPresenter instance, Router router) {
    instance.router = router;
  }

  /**
   * Replaces whatever playlistsManager the presenter held; calling it again overwrites the earlier
   * value.
   */
  public static void injectPlaylistsManager(PlayerPresenter instance,
      PlaylistsManager playlistsManager) {
    instance.playlistsManager = playlistsManager;
  }

  public static void injectUserSession(PlayerPresenter instance, UserSession userSession) {
    instance.userSession = userSession;
  }

  public static void injectAnalytics(PlayerPresenter instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectSettingsRepo(PlayerPresenter instance, SettingsRepo settingsRepo) {
    instance.settingsRepo = settingsRepo;
  }

  /**
   * Like the other setters, it accepts null without complaint and stores it in the field.
   */
  public static void injectNavigationHelper(PlayerPresenter instance,
      NavigationHelper navigationHelper) {
    instance.navigationHelper = navigationHelper;
  }
}
