/*
 * Assembles a MoviesRepo from three dependencies: network status, the data source and the movies
 * cache. get() resolves them through their providers and hands them to
 * ContentProviderModule.moviesRepo. The static moviesRepo method lets code that already holds the
 * three values skip the providers. Nothing is cached here, so each get() asks every provider again
 * and calls the module again.
 */
package ru.quavotia.multtv.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.quavotia.multtv.domain.model.api.IDataSource;
import ru.quavotia.multtv.domain.model.cache.MoviesCache;
import ru.quavotia.multtv.domain.repositories.MoviesRepo;
import ru.quavotia.multtv.utils.network.INetworkStatus;

public final class ContentProviderModule_MoviesRepoFactory implements Factory<MoviesRepo> {
  private final ContentProviderModule module;

  private final Provider<INetworkStatus> networkStatusProvider;

  private final Provider<IDataSource> apiProvider;

  private final Provider<MoviesCache> cacheProvider;

  public ContentProviderModule_MoviesRepoFactory(ContentProviderModule module,
      Provider<INetworkStatus> networkStatusProvider, Provider<IDataSource> apiProvider,
      Provider<MoviesCache> cacheProvider) {
    this.module = module;
    this.networkStatusProvider = networkStatusProvider;
    this.apiProvider = apiProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public MoviesRepo get() {
    // Providers are asked in argument order, network status first; an exception from one stops the
    // later ones and the module call.
    return moviesRepo(module, networkStatusProvider.get(), apiProvider.get(), cacheProvider.get());
  }

  public static ContentProviderModule_MoviesRepoFactory create(ContentProviderModule module,
      Provider<INetworkStatus> networkStatusProvider, Provider<IDataSource> apiProvider,
      Provider<MoviesCache> cacheProvider) {
    return new ContentProviderModule_MoviesRepoFactory(module, networkStatusProvider, apiProvider, cacheProvider);
  }

  public static MoviesRepo moviesRepo(ContentProviderModule instance,
      INetworkStatus networkStatus, IDataSource api, MoviesCache cache) {
    return Preconditions.checkNotNullFromProvides(instance.moviesRepo(networkStatus, api, cache));
  }
}
