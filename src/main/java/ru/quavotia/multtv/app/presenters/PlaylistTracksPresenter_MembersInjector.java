/*
 * Assigns localization, a playlists manager and a router to a PlaylistTracksPresenter. The
 * constructor or create keeps one provider for each. injectMembers obtains each value and hands it
 * to a public static setter that writes the presenter's field, and those setters also work on
 * their own.
 */
package ru.quavotia.multtv.app.presenters;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.quavotia.multtv.domain.model.player.PlaylistsManager;
import ru.quavotia.multtv.modules.i18n.ILocalization;
import ru.terrakok.cicerone.Router;

public final class PlaylistTracksPresenter_MembersInjector implements MembersInjector<PlaylistTracksPresenter> {
  private final Provider<ILocalization> localizationProvider;

  private final Provider<PlaylistsManager> playlistsManagerProvider;

  private final Provider<Router> routerProvider;

  /**
   * Only the providers are saved here, so building the injector triggers no dependency creation.
   */
  public PlaylistTracksPresenter_MembersInjector(Provider<ILocalization> localizationProvider,
      Provider<PlaylistsManager> playlistsManagerProvider, Provider<Router> routerProvider) {
    this.localizationProvider = localizationProvider;
    this.playlistsManagerProvider = playlistsManagerProvider;
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<PlaylistTracksPresenter> create(
      Provider<ILocalization> localizationProvider,
      Provider<PlaylistsManager> playlistsManagerProvider, Provider<Router> routerProvider) {
    return new PlaylistTracksPresenter_MembersInjector(
        localizationProvider, playlistsManagerProvider, routerProvider);
  }

  @Override
  public void injectMembers(PlaylistTracksPresenter instance) {
    // Fetches and assigns in sequence; if the playlists manager provider throws, only localization
    // has been set.
    injectLocalization(instance, localizationProvider.get());
    injectPlaylistsManager(instance, playlistsManagerProvider.get());
    injectRouter(instance, routerProvider.get());
  }

  public static void injectLocalization(PlaylistTracksPresenter instance,
      ILocalization localization) {
    instance.localization = localization;
  }

  /**
   * The manager is stored as given, with no null check and no copy made here.
   */
  public static void injectPlaylistsManager(PlaylistTracksPresenter instance,
      PlaylistsManager playlistsManager) {
    instance.playlistsManager = playlistsManager;
  }

  public static void injectRouter(PlaylistTracksPresenter instance, Router router) {
    instance.router = router;
  }
}
