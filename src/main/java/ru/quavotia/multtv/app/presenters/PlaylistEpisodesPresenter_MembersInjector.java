/*
 * Sets the localization, playlists manager and router fields of a PlaylistEpisodesPresenter.
 * injectMembers fetches one value from each stored provider and passes it to a static setter that
 * assigns the field directly. The setters can also be called alone to supply one field.
 */
package ru.quavotia.multtv.app.presenters;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.quavotia.multtv.domain.model.player.PlaylistsManager;
import ru.quavotia.multtv.modules.i18n.ILocalization;
import ru.terrakok.cicerone.Router;

public final class PlaylistEpisodesPresenter_MembersInjector implements MembersInjector<PlaylistEpisodesPresenter> {
  private final Provider<ILocalization> localizationProvider;

  private final Provider<PlaylistsManager> playlistsManagerProvider;

  private final Provider<Router> routerProvider;

  /**
   * Keeps the three providers without calling them; values are fetched only during injectMembers.
   */
  public PlaylistEpisodesPresenter_MembersInjector(Provider<ILocalization> localizationProvider,
      Provider<PlaylistsManager> playlistsManagerProvider, Provider<Router> routerProvider) {
    this.localizationProvider = localizationProvider;
    this.playlistsManagerProvider = playlistsManagerProvider;
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<PlaylistEpisodesPresenter> create(
      Provider<ILocalization> localizationProvider,
      Provider<PlaylistsManager> playlistsManagerProvider, Provider<Router> routerProvider) {
    return new PlaylistEpisodesPresenter_MembersInjector(
        localizationProvider, playlistsManagerProvider, routerProvider);
  }

  @Override
  public void injectMembers(PlaylistEpisodesPresenter instance) {
    // Assignment follows this order. A failing provider leaves earlier fields set and later ones
    // untouched.
    injectLocalization(instance, localizationProvider.get());
    injectPlaylistsManager(instance, playlistsManagerProvider.get());
    injectRouter(instance, routerProvider.get());
  }

  public static void injectLocalization(PlaylistEpisodesPresenter instance,
      ILocalization localization) {
    instance.localization = localization;
  }

  public static void injectPlaylistsManager(PlaylistEpisodesPresenter instance,
      PlaylistsManager playlistsManager) {
    instance.playlistsManager = playlistsManager;
  }

  /**
   * Plain field write with no null check; a later call overwrites the earlier router.
   */
  public static void injectRouter(PlaylistEpisodesPresenter instance, Router router) {
    instance.router = router;
  }
}
