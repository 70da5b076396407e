/*
 * Sets the localization, movies repository, episodes repository and router fields of a
 * CatalogPresenter that has already been created. The constructor and create only keep the four
 * providers. injectMembers asks each for a value and assigns it, and the static inject methods
 * assign one field from a value the caller supplies.
 */
package ru.quavotia.multtv.app.presenters;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.quavotia.multtv.domain.repositories.EpisodesRepo;
import ru.quavotia.multtv.domain.repositories.MoviesRepo;
import ru.quavotia.multtv.modules.i18n.ILocalization;
import ru.terrakok.cicerone.Router;

public final class CatalogPresenter_MembersInjector implements MembersInjector<CatalogPresenter> {
  private final Provider<ILocalization> localizationProvider;

  private final Provider<MoviesRepo> moviesRepoProvider;

  private final Provider<EpisodesRepo> episodesRepoProvider;

  private final Provider<Router> routerProvider;

  public CatalogPresenter_MembersInjector(Provider<ILocalization> localizationProvider,
      Provider<MoviesRepo> moviesRepoProvider, Provider<EpisodesRepo> episodesRepoProvider,
      Provider<Router> routerProvider) {
    this.localizationProvider = localizationProvider;
    this.moviesRepoProvider = moviesRepoProvider;
    this.episodesRepoProvider = episodesRepoProvider;
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<CatalogPresenter> create(
      Provider<ILocalization> localizationProvider, Provider<MoviesRepo> moviesRepoProvider,
      Provider<EpisodesRepo> episodesRepoProvider, Provider<Router> routerProvider) {
    return new CatalogPresenter_MembersInjector(localizationProvider, moviesRepoProvider, episodesRepoProvider, routerProvider);
  }

  /**
   * Fetches and assigns in the order localization, movies, episodes, router. A provider that
   * throws stops the sequence, leaving the later fields unchanged and the earlier ones already
   * set.
   */
  @Override
  public void injectMembers(CatalogPresenter instance) {
    injectLocalization(instance, localizationProvider.get());
    injectMoviesRepo(instance, moviesRepoProvider.get());
    injectEpisodesRepo(instance, episodesRepoProvider.get());
    injectRouter(instance, routerProvider.get());
  }

  public static void injectLocalization(CatalogPresenter instance, ILocalization localization) {
    instance.localization = localization;
  }

  public static void injectMoviesRepo(CatalogPresenter instance, MoviesRepo moviesRepo) {
    instance.moviesRepo = moviesRepo;
  }

  /**
   * Only the episodes repository field is written; calling this after injectMembers replaces the
   * value the provider supplied.
   */
  public static void injectEpisodesRepo(CatalogPresenter instance,
      EpisodesRepo episodesRepo) {
    instance.episodesRepo = episodesRepo;
  }

  public static void injectRouter(CatalogPresenter instance, Router router) {
    instance.router = router;
  }
}
