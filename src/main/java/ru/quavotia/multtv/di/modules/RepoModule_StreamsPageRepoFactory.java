/*
 * Makes a StreamsPageRepo available to injection by forwarding a network status, an IDataSource
 * and a StreamsPageCache to RepoModule.streamsPageRepo. Construction stores the module and three
 * providers and resolves nothing, so dependency lookup is deferred until the first get(). Each
 * get() resolves all three providers and calls the static streamsPageRepo helper. That helper
 * invokes the module and guards against a null return.
 */
package ru.quavotia.multtv.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.quavotia.multtv.domain.model.api.IDataSource;
import ru.quavotia.multtv.domain.model.cache.StreamsPageCache;
import ru.quavotia.multtv.domain.repositories.StreamsPageRepo;
import ru.quavotia.multtv.utils.network.INetworkStatus;

public final class RepoModule_StreamsPageRepoFactory implements Factory<StreamsPageRepo> {
  private final RepoModule module;

  private final Provider<INetworkStatus> networkStatusProvider;

  private final Provider<IDataSource> apiProvider;

  private final Provider<StreamsPageCache> cacheProvider;

  public RepoModule_StreamsPageRepoFactory(RepoModule module,
      Provider<INetworkStatus> networkStatusProvider, Provider<IDataSource> apiProvider,
      Provider<StreamsPageCache> cacheProvider) {
    this.module = module;
    this.networkStatusProvider = networkStatusProvider;
    this.apiProvider = apiProvider;
    this.cacheProvider = cacheProvider;
  }

  /**
   * The three provider lookups and the module call repeat on every invocation. If a provider
   * fails, the exception surfaces here and no repo is created.
   */
  @Override
  public StreamsPageRepo get() {
    return streamsPageRepo(module, networkStatusProvider.get(), apiProvider.get(), cacheProvider.get());
  }

  public static RepoModule_StreamsPageRepoFactory create(RepoModule module,
      Provider<INetworkStatus> networkStatusProvider, Provider<IDataSource> apiProvider,
      Provider<StreamsPageCache> cacheProvider) {
    return new RepoModule_StreamsPageRepoFactory(module, networkStatusProvider, apiProvider, cacheProvider);
  }

  /**
   * Lets callers with concrete dependencies in hand skip the provider layer. A null from the
   * module raises NullPointerException.
   */
  public static StreamsPageRepo streamsPageRepo(RepoModule instance,
      INetworkStatus networkStatus, IDataSource api, StreamsPageCache cache) {
    return Preconditions.checkNotNullFromProvides(instance.streamsPageRepo(networkStatus, api, cache));
  }
}
