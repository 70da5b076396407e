/*
 * Wires seven collaborators into an AlbumPresenter: localization, the music repository, the
 * playlists manager, the user session, the router, a navigation helper and an image loader for
 * ImageView. Construction only stores the providers. Later, injectMembers fetches one value from
 * each and writes it straight into the presenter's field, so the presenter must already exist and
 * its fields must be reachable from this package. The per-field static methods set one field
 * without a provider.
 */
package ru.quavotia.multtv.app.presenters;

import android.widget.ImageView;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.quavotia.multtv.app.navigation.NavigationHelper;
import ru.quavotia.multtv.domain.model.image.IImageLoader;
import ru.quavotia.multtv.domain.model.player.PlaylistsManager;
import ru.quavotia.multtv.domain.repositories.MusicRepo;
import ru.quavotia.multtv.modules.i18n.ILocalization;
import ru.quavotia.multtv.modules.user.UserSession;
import ru.terrakok.cicerone.Router;

public final class AlbumPresenter_MembersInjector implements MembersInjector<AlbumPresenter> {
  private final Provider<ILocalization> localizationProvider;

  private final Provider<MusicRepo> musicRepoProvider;

  private final Provider<PlaylistsManager> playlistsManagerProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<Router> routerProvider;

  private final Provider<NavigationHelper> navigationHelperProvider;

  private final Provider<IImageLoader<ImageView>> imageLoaderProvider;

  /**
   * Arguments are positional and each has a distinct type, so a swapped pair fails to compile
   * rather than being misassigned. No null checks happen here, so a missing provider only shows up
   * as a NullPointerException when injectMembers reaches it.
   */
  public AlbumPresenter_MembersInjector(Provider<ILocalization> localizationProvider,
      Provider<MusicRepo> musicRepoProvider,
      Provider<PlaylistsManager> playlistsManagerProvider,
      Provider<UserSession> userSessionProvider, Provider<Router> routerProvider,
      Provider<NavigationHelper> navigationHelperProvider,
      Provider<IImageLoader<ImageView>> imageLoaderProvider) {
    this.localizationProvider = localizationProvider;
    this.musicRepoProvider = musicRepoProvider;
    this.playlistsManagerProvider = playlistsManagerProvider;
    this.userSessionProvider = userSessionProvider;
    this.routerProvider = routerProvider;
    this.navigationHelperProvider = navigationHelperProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  /**
   * Static factory with the same argument order as the constructor; it returns the injector typed
   * as the MembersInjector interface.
   */
  public static MembersInjector<AlbumPresenter> create(
      Provider<ILocalization> localizationProvider, Provider<MusicRepo> musicRepoProvider,
      Provider<PlaylistsManager> playlistsManagerProvider,
      Provider<UserSession> userSessionProvider, Provider<Router> routerProvider,
      Provider<NavigationHelper> navigationHelperProvider,
      Provider<IImageLoader<ImageView>> imageLoaderProvider) {
    return new AlbumPresenter_MembersInjector(localizationProvider, musicRepoProvider, playlistsManagerProvider, userSessionProvider, routerProvider, navigationHelperProvider, imageLoaderProvider);
  }

  /**
   * Runs the seven fetch-and-assign steps in declaration order, localization first and image
   * loader last. If, say, the router provider throws, localization, music repository, playlists
   * manager and user session are already set, while the navigation helper and image loader keep
   * whatever they held.
   */
  @Override
  public void injectMembers(AlbumPresenter instance) {
    injectLocalization(instance, localizationProvider.get());
    injectMusicRepo(instance, musicRepoProvider.get());
    injectPlaylistsManager(instance, playlistsManagerProvider.get());
    injectUserSession(instance, userSessionProvider.get());
    injectRouter(instance, routerProvider.get());
    injectNavigationHelper(instance, navigationHelperProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static void injectLocalization(AlbumPresenter instance, ILocalization localization) {
    instance.localization = localization;
  }

  public static void injectMusicRepo(AlbumPresenter instance, MusicRepo musicRepo) {
    instance.musicRepo = musicRepo;
  }

  public static void injectPlaylistsManager(AlbumPresenter instance,
      PlaylistsManager playlistsManager) {
    instance.playlistsManager = playlistsManager;
  }

  public static void injectUserSession(AlbumPresenter instance, UserSession userSession) {
    instance.userSession = userSession;
  }

  public static void injectRouter(AlbumPresenter instance, Router router) {
    instance.router = router;
  }

  public static void injectNavigationHelper(AlbumPresenter instance,
      NavigationHelper navigationHelper) {
    instance.navigationHelper = navigationHelper;
  }

  /**
   * Sets only the image loader; the other six fields are left as they are.
   */
  public static void injectImageLoader(AlbumPresenter instance,
      IImageLoader<ImageView> imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
