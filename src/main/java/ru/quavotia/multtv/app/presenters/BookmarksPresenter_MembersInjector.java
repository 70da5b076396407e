/*
 * Provides a BookmarksPresenter with localization, the movies, episodes and music repositories,
 * the playlists manager and the router. The six providers are stored untouched when the injector
 * is built. Each injectMembers call takes one value from every provider, in field order, and
 * writes it into the presenter. Each static inject method sets just one of those fields from a
 * value handed in directly.
 */
package ru.quavotia.multtv.app.presenters;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.quavotia.multtv.domain.model.player.PlaylistsManager;
import ru.quavotia.multtv.domain.repositories.EpisodesRepo;
import ru.quavotia.multtv.domain.repositories.MoviesRepo;
import ru.quavotia.multtv.domain.repositories.MusicRepo;
import ru.quavotia.multtv.modules.i18n.ILocalization;
import ru.terrakok.cicerone.Router;

public final class BookmarksPresenter_MembersInjector implements MembersInjector<BookmarksPresenter> {
  private final Provider<ILocalization> localizationProvider;

  private final Provider<MoviesRepo> moviesRepoProvider;

  private final Provider<EpisodesRepo> episodesRepoProvider;

  private final Provider<PlaylistsManager> playlistsManagerProvider;

  private final Provider<MusicRepo> musicRepoProvider;

  private final Provider<Router> routerProvider;

  /**
   * Three repository providers of different types appear here: movies, episodes and then, after
   * the playlists manager, music. Because the types differ, the compiler catches a misplaced
   * argument.
   */
  public BookmarksPresenter_MembersInjector(Provider<ILocalization> localizationProvider,
      Provider<MoviesRepo> moviesRepoProvider, Provider<EpisodesRepo> episodesRepoProvider,
      Provider<PlaylistsManager> playlistsManagerProvider, Provider<MusicRepo> musicRepoProvider,
      Provider<Router> routerProvider) {
    this.localizationProvider = localizationProvider;
    this.moviesRepoProvider = moviesRepoProvider;
    this.episodesRepoProvider = episodesRepoProvider;
    this.playlistsManagerProvider = playlistsManagerProvider;
    this.musicRepoProvider = musicRepoProvider;
    this.routerProvider = routerProvider;
  }

  /**
   * Static factory whose six parameters mirror the constructor's order.
   */
  public static MembersInjector<BookmarksPresenter> create(
      Provider<ILocalization> localizationProvider, Provider<MoviesRepo> moviesRepoProvider,
      Provider<EpisodesRepo> episodesRepoProvider,
      Provider<PlaylistsManager> playlistsManagerProvider,
      Provider<MusicRepo> musicRepoProvider, Provider<Router> routerProvider) {
    return new BookmarksPresenter_MembersInjector(localizationProvider, moviesRepoProvider, episodesRepoProvider, playlistsManagerProvider, musicRepoProvider, routerProvider);
  }

  /**
   * Works through the six fields in a fixed order. If the episodes repository provider throws,
   * localization and the movies repository are already assigned, while the playlists manager,
   * music repository and router are not.
   */
  @Override
  public void injectMembers(BookmarksPresenter instance) {
    injectLocalization(instance, localizationProvider.get());
    injectMoviesRepo(instance, moviesRepoProvider.get());
    injectEpisodesRepo(instance, episodesRepoProvider.get());
    injectPlaylistsManager(instance, playlistsManagerProvider.get());
    injectMusicRepo(instance, musicRepoProvider.get());
    injectRouter(instance, routerProvider.get());
  }

  public static void injectLocalization(BookmarksPresenter instance,
      ILocalization localization) {
    instance.localization = localization;
  }

  public static void injectMoviesRepo(BookmarksPresenter instance, MoviesRepo moviesRepo) {
    instance.moviesRepo = moviesRepo;
  }

  public static void injectEpisodesRepo(BookmarksPresenter instance,
      EpisodesRepo episodesRepo) {
    instance.episodesRepo = episodesRepo;
  }

  public static void injectPlaylistsManager(BookmarksPresenter instance,
      PlaylistsManager playlistsManager) {
    instance.playlistsManager = playlistsManager;
  }

  public static void injectMusicRepo(BookmarksPresenter instance, MusicRepo musicRepo) {
    instance.musicRepo = musicRepo;
  }

  /**
   * Plain assignment; passing null leaves the presenter without a router until it is set again.
   */
  public static void injectRouter(BookmarksPresenter instance, Router router) {
    instance.router = router;
  }
}
