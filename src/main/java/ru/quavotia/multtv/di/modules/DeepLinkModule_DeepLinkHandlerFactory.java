/*
 * Builds a TVDeepLinkHandler from a Router, the movies, themes and music repositories, and a
 * NavigationHelper. get() resolves all five through providers and hands them to
 * DeepLinkModule.deepLinkHandler, rejecting a null result. The factory holds no handler, so each
 * get() produces whatever the module returns for freshly resolved inputs.
 */
package ru.quavotia.multtv.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.quavotia.multtv.app.navigation.NavigationHelper;
import ru.quavotia.multtv.domain.model.tv.TVDeepLinkHandler;
import ru.quavotia.multtv.domain.repositories.MoviesRepo;
import ru.quavotia.multtv.domain.repositories.MusicRepo;
import ru.quavotia.multtv.domain.repositories.ThemesRepo;
import ru.terrakok.cicerone.Router;

public final class DeepLinkModule_DeepLinkHandlerFactory
    implements Factory<TVDeepLinkHandler> {
  private final DeepLinkModule module;

  private final Provider<Router> routerProvider;

  private final Provider<MoviesRepo> moviesRepoProvider;

  private final Provider<ThemesRepo> themesRepoProvider;

  private final Provider<MusicRepo> musicRepoProvider;

  private final Provider<NavigationHelper> navigationHelperProvider;

  public DeepLinkModule_DeepLinkHandlerFactory(DeepLinkModule module,
      Provider<Router> routerProvider, Provider<MoviesRepo> moviesRepoProvider,
      Provider<ThemesRepo> themesRepoProvider, Provider<MusicRepo> musicRepoProvider,
      Provider<NavigationHelper> navigationHelperProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.moviesRepoProvider = moviesRepoProvider;
    this.themesRepoProvider = themesRepoProvider;
    this.musicRepoProvider = musicRepoProvider;
    this.navigationHelperProvider = navigationHelperProvider;
  }

  @Override
  public TVDeepLinkHandler get() {
    // Providers are asked in the order router, movies, themes, music, navigation helper. A failure
    // in one leaves the rest unasked, and no handler is made.
    return deepLinkHandler(module, routerProvider.get(), moviesRepoProvider.get(), themesRepoProvider.get(), musicRepoProvider.get(), navigationHelperProvider.get());
  }

  /**
   * Takes providers rather than values, so nothing is resolved until get() runs.
   */
  public static DeepLinkModule_DeepLinkHandlerFactory create(DeepLinkModule module,
      Provider<Router> routerProvider, Provider<MoviesRepo> moviesRepoProvider,
      Provider<ThemesRepo> themesRepoProvider, Provider<MusicRepo> musicRepoProvider,
      Provider<NavigationHelper> navigationHelperProvider) {
    return new DeepLinkModule_DeepLinkHandlerFactory(module, routerProvider, moviesRepoProvider, themesRepoProvider, musicRepoProvider, navigationHelperProvider);
  }

  /**
   * Static entry for callers that hold all five values; the same null check applies.
   */
  public static TVDeepLinkHandler deepLinkHandler(DeepLinkModule instance,
      Router router, MoviesRepo moviesRepo, ThemesRepo themesRepo, MusicRepo musicRepo,
      NavigationHelper navigationHelper) {
    return Preconditions.checkNotNullFromProvides(instance.deepLinkHandler(router, moviesRepo, themesRepo, musicRepo, navigationHelper));
  }
}
