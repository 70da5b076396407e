/*
 * Builds a MusicRepo on demand by resolving network status, data source and MusicCache from their
 * providers and forwarding them to RepoModule.musicRepo. The provider references are stored once
 * at construction. Resolution happens only inside get(), which goes through the static musicRepo
 * helper. That helper applies Dagger's null check to the module's return value.
 */
package ru.quavotia.multtv.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.quavotia.multtv.domain.model.api.IDataSource;
import ru.quavotia.multtv.domain.model.cache.MusicCache;
import ru.quavotia.multtv.domain.repositories.MusicRepo;
import ru.quavotia.multtv.utils.network.INetworkStatus;

public final class RepoModule_MusicRepoFactory implements Factory<MusicRepo> {
  private final RepoModule module;

  private final Provider<INetworkStatus> networkStatusProvider;

  private final Provider<IDataSource> apiProvider;

  private final Provider<MusicCache> cacheProvider;

  public RepoModule_MusicRepoFactory(RepoModule module,
      Provider<INetworkStatus> networkStatusProvider, Provider<IDataSource> apiProvider,
      Provider<MusicCache> cacheProvider) {
    this.module = module;
    this.networkStatusProvider = networkStatusProvider;
    this.apiProvider = apiProvider;
    this.cacheProvider = cacheProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the providers are queried in the order
   * networkStatus, api, cache. If any of them throws, the module method is never reached and the
   * exception propagates.
   */
  @Override
  public MusicRepo get() {
    return musicRepo(module, networkStatusProvider.get(), apiProvider.get(), cacheProvider.get());
  }

  public static RepoModule_MusicRepoFactory create(RepoModule module,
      Provider<INetworkStatus> networkStatusProvider, Provider<IDataSource> apiProvider,
      Provider<MusicCache> cacheProvider) {
    return new RepoModule_MusicRepoFactory(module, networkStatusProvider, apiProvider, cacheProvider);
  }

  /**
   * A null from RepoModule.musicRepo becomes a NullPointerException here instead of a null
   * MusicRepo.
   */
  public static MusicRepo musicRepo(RepoModule instance, INetworkStatus networkStatus,
      IDataSource api, MusicCache cache) {
    return Preconditions.checkNotNullFromProvides(instance.musicRepo(networkStatus, api, cache));
  }
}
