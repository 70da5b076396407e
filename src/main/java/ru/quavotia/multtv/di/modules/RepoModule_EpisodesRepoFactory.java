/*
 * Builds the EpisodesRepo from network status, the IDataSource API and the EpisodesCache, each
 * resolved from its provider when get() runs and passed to RepoModule.episodesRepo(). The static
 * episodesRepo() helper does the same from values the caller already holds, and a null repo from
 * the module is rejected with a NullPointerException.
 */
package ru.quavotia.multtv.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.quavotia.multtv.domain.model.api.IDataSource;
import ru.quavotia.multtv.domain.model.cache.EpisodesCache;
import ru.quavotia.multtv.domain.repositories.EpisodesRepo;
import ru.quavotia.multtv.utils.network.INetworkStatus;

public final class RepoModule_EpisodesRepoFactory implements Factory<EpisodesRepo> {
  private final RepoModule module;

  private final Provider<INetworkStatus> networkStatusProvider;

  private final Provider<IDataSource> apiProvider;

  private final Provider<EpisodesCache> cacheProvider;

  public RepoModule_EpisodesRepoFactory(RepoModule module,
      Provider<INetworkStatus> networkStatusProvider, Provider<IDataSource> apiProvider,
      Provider<EpisodesCache> cacheProvider) {
    this.module = module;
    this.networkStatusProvider = networkStatusProvider;
    this.apiProvider = apiProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public EpisodesRepo get() {
    // Providers are called in argument order, network status first, then the API, then the cache;
    // an exception from any of them propagates and no repo is built.
    return episodesRepo(module, networkStatusProvider.get(), apiProvider.get(), cacheProvider.get());
  }

  public static RepoModule_EpisodesRepoFactory create(RepoModule module,
      Provider<INetworkStatus> networkStatusProvider, Provider<IDataSource> apiProvider,
      Provider<EpisodesCache> cacheProvider) {
    return new RepoModule_EpisodesRepoFactory(module, networkStatusProvider, apiProvider, cacheProvider);
  }

  /**
   * No argument is checked here; only the module's return value is.
   */
  public static EpisodesRepo episodesRepo(RepoModule instance, INetworkStatus networkStatus,
      IDataSource api, EpisodesCache cache) {
    return Preconditions.checkNotNullFromProvides(instance.episodesRepo(networkStatus, api, cache));
  }
}
