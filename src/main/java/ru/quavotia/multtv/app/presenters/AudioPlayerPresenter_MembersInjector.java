/*
 * Supplies an AudioPlayerPresenter with nine collaborators, the most of any injector here:
 * localization, the music and settings repositories, router, playlists manager, user session,
 * analytics tracker, navigation helper and an ImageView image loader. Each provider is kept from
 * construction and asked for one value per injectMembers call, and that value is then assigned
 * directly to the presenter's field. The static inject methods write one field from a value passed
 * in.
 */
package ru.quavotia.multtv.app.presenters;

import android.widget.ImageView;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.quavotia.multtv.app.navigation.NavigationHelper;
import ru.quavotia.multtv.domain.model.image.IImageLoader;
import ru.quavotia.multtv.domain.model.player.PlaylistsManager;
import ru.quavotia.multtv.domain.repositories.MusicRepo;
import ru.quavotia.multtv.domain.repositories.SettingsRepo;
import ru.quavotia.multtv.modules.analytics.AnalyticsTracker;
import ru.quavotia.multtv.modules.i18n.ILocalization;
import ru.quavotia.multtv.modules.user.UserSession;
import ru.terrakok.cicerone.Router;

public final class AudioPlayerPresenter_MembersInjector implements MembersInjector<AudioPlayerPresenter> {
  private final Provider<ILocalization> localizationProvider;

  private final Provider<MusicRepo> musicRepoProvider;

  private final Provider<Router> routerProvider;

  private final Provider<PlaylistsManager> playlistsManagerProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<SettingsRepo> settingsRepoProvider;

  private final Provider<NavigationHelper> navigationHelperProvider;

  private final Provider<IImageLoader<ImageView>> imageLoaderProvider;

  /**
   * This parameter order, with router third and analytics sixth, differs from the AlbumPresenter
   * injector, so callers must follow this signature rather than a sibling's; mismatched types
   * would fail to compile.
   */
  public AudioPlayerPresenter_MembersInjector(
      Provider<ILocalization> localizationProvider, Provider<MusicRepo> musicRepoProvider,
      Provider<Router> routerProvider, Provider<PlaylistsManager> playlistsManagerProvider,
      Provider<UserSession> userSessionProvider, Provider<AnalyticsTracker> analyticsProvider,
      Provider<SettingsRepo> settingsRepoProvider,
      Provider<NavigationHelper> navigationHelperProvider,
      Provider<IImageLoader<ImageView>> imageLoaderProvider) {
    this.localizationProvider = localizationProvider;
    this.musicRepoProvider = musicRepoProvider;
    this.routerProvider = routerProvider;
    this.playlistsManagerProvider = playlistsManagerProvider;
    this.userSessionProvider = userSessionProvider;
    this.analyticsProvider = analyticsProvider;
    this.settingsRepoProvider = settingsRepoProvider;
    this.navigationHelperProvider = navigationHelperProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  /**
   * Static factory taking the same nine providers in the same order as the constructor, returning
   * the result as a MembersInjector.
   */
  public static MembersInjector<AudioPlayerPresenter> create(
      Provider<ILocalization> localizationProvider, Provider<MusicRepo> musicRepoProvider,
      Provider<Router> routerProvider, Provider<PlaylistsManager> playlistsManagerProvider,
      Provider<UserSession> userSessionProvider, Provider<AnalyticsTracker> analyticsProvider,
      Provider<SettingsRepo> settingsRepoProvider,
      Provider<NavigationHelper> navigationHelperProvider,
      Provider<IImageLoader<ImageView>> imageLoaderProvider) {
    return new AudioPlayerPresenter_MembersInjector(localizationProvider, musicRepoProvider, routerProvider, playlistsManagerProvider, userSessionProvider, analyticsProvider, settingsRepoProvider, navigationHelperProvider, imageLoaderProvider);
  }

  /**
   * Calls get on all nine providers in the order listed, each immediately before its assignment.
   * Injecting the same presenter twice calls every get again and overwrites every field with what
   * they return. A failure part way through leaves the earlier fields already set and the later
   * ones unchanged.
   */
  @Override
  public void injectMembers(AudioPlayerPresenter instance) {
    injectLocalization(instance, localizationProvider.get());
    injectMusicRepo(instance, musicRepoProvider.get());
    injectRouter(instance, routerProvider.get());
    injectPlaylistsManager(instance, playlistsManagerProvider.get());
    injectUserSession(instance, userSessionProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectSettingsRepo(instance, settingsRepoProvider.get());
    injectNavigationHelper(instance, navigationHelperProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static void injectLocalization(AudioPlayerPresenter instance,
      ILocalization localization) {
    instance.localization = localization;
  }

  public static void injectMusicRepo(AudioPlayerPresenter instance, MusicRepo musicRepo) {
    instance.musicRepo = musicRepo;
  }

  public static void injectRouter(AudioPlayerPresenter instance, Router router) {
    instance.router = router;
  }

  public static void injectPlaylistsManager(AudioPlayerPresenter instance,
      PlaylistsManager playlistsManager) {
    instance.playlistsManager = playlistsManager;
  }

  public static void injectUserSession(AudioPlayerPresenter instance, UserSession userSession) {
    instance.userSession = userSession;
  }

  /**
   * Assigns the tracker as given, with no null check, so passing null clears the presenter's
   * analytics field.
   */
  public static void injectAnalytics(AudioPlayerPresenter instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectSettingsRepo(AudioPlayerPresenter instance,
      SettingsRepo settingsRepo) {
    instance.settingsRepo = settingsRepo;
  }

  public static void injectNavigationHelper(AudioPlayerPresenter instance,
      NavigationHelper navigationHelper) {
    instance.navigationHelper = navigationHelper;
  }

  /**
   * Like the other static setters, this touches only its own field, so it can replace the image
   * loader after injectMembers has run without disturbing the other eight.
   */
  public static void injectImageLoader(AudioPlayerPresenter instance,
      IImageLoader<ImageView> imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
