/*
 * Builds the MainPageRepo from network status, the IDataSource API and two caches, MainPageCache
 * and MoviesCache, each resolved from its provider at get() time and passed to
 * RepoModule.mainPageRepo(). It is the only repo factory here that takes a second cache, so both
 * cache bindings must be available whenever it is requested.
 */
package ru.quavotia.multtv.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.quavotia.multtv.domain.model.api.IDataSource;
import ru.quavotia.multtv.domain.model.cache.MainPageCache;
import ru.quavotia.multtv.domain.model.cache.MoviesCache;
import ru.quavotia.multtv.domain.repositories.MainPageRepo;
import ru.quavotia.multtv.utils.network.INetworkStatus;

public final class RepoModule_MainPageRepoFactory implements Factory<MainPageRepo> {
  private final RepoModule module;

  private final Provider<INetworkStatus> networkStatusProvider;

  private final Provider<IDataSource> apiProvider;

  private final Provider<MainPageCache> cacheProvider;

  /**
   * This provider differs from cacheProvider by type, so swapping the two caches gives a compile
   * error.
   */
  private final Provider<MoviesCache> moviesCacheProvider;

  public RepoModule_MainPageRepoFactory(RepoModule module,
      Provider<INetworkStatus> networkStatusProvider, Provider<IDataSource> apiProvider,
      Provider<MainPageCache> cacheProvider, Provider<MoviesCache> moviesCacheProvider) {
    this.module = module;
    this.networkStatusProvider = networkStatusProvider;
    this.apiProvider = apiProvider;
    this.cacheProvider = cacheProvider;
    this.moviesCacheProvider = moviesCacheProvider;
  }

  @Override
  public MainPageRepo get() {
    // The MainPageCache is looked up before the MoviesCache, following mainPageRepo's parameter
    // order.
    return mainPageRepo(module, networkStatusProvider.get(), apiProvider.get(), cacheProvider.get(), moviesCacheProvider.get());
  }

  public static RepoModule_MainPageRepoFactory create(RepoModule module,
      Provider<INetworkStatus> networkStatusProvider, Provider<IDataSource> apiProvider,
      Provider<MainPageCache> cacheProvider, Provider<MoviesCache> moviesCacheProvider) {
    return new RepoModule_MainPageRepoFactory(module, networkStatusProvider, apiProvider, cacheProvider, moviesCacheProvider);
  }

  /**
   * A null repo from the module becomes a NullPointerException.
   */
  public static MainPageRepo mainPageRepo(RepoModule instance, INetworkStatus networkStatus,
      IDataSource api, MainPageCache cache, MoviesCache moviesCache) {
    return Preconditions.checkNotNullFromProvides(instance.mainPageRepo(networkStatus, api, cache, moviesCache));
  }
}
