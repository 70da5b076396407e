/*
 * Produces a PromoRepo for the dependency graph by calling RepoModule.promoblocksRepo with a
 * network status, a data source and a PromoblocksCache. Those three arrive as providers held in
 * fields, together with the module instance. They are only dereferenced when get() runs. get()
 * then delegates to the static promoblocksRepo helper, where the module's result is checked for
 * null before it is returned.
 */
package ru.quavotia.multtv.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.quavotia.multtv.domain.model.api.IDataSource;
import ru.quavotia.multtv.domain.model.cache.PromoblocksCache;
import ru.quavotia.multtv.domain.repositories.PromoRepo;
import ru.quavotia.multtv.utils.network.INetworkStatus;

public final class RepoModule_PromoblocksRepoFactory implements Factory<PromoRepo> {
  private final RepoModule module;

  private final Provider<INetworkStatus> networkStatusProvider;

  private final Provider<IDataSource> apiProvider;

  private final Provider<PromoblocksCache> cacheProvider;

  public RepoModule_PromoblocksRepoFactory(RepoModule module,
      Provider<INetworkStatus> networkStatusProvider, Provider<IDataSource> apiProvider,
      Provider<PromoblocksCache> cacheProvider) {
    this.module = module;
    this.networkStatusProvider = networkStatusProvider;
    this.apiProvider = apiProvider;
    this.cacheProvider = cacheProvider;
  }

  /**
   * The declared result type is PromoRepo even though the module method is named promoblocksRepo.
   * Bindings are matched by type, so this factory serves requests for PromoRepo.
   */
  @Override
  public PromoRepo get() {
    return promoblocksRepo(module, networkStatusProvider.get(), apiProvider.get(), cacheProvider.get());
  }

  public static RepoModule_PromoblocksRepoFactory create(RepoModule module,
      Provider<INetworkStatus> networkStatusProvider, Provider<IDataSource> apiProvider,
      Provider<PromoblocksCache> cacheProvider) {
    return new RepoModule_PromoblocksRepoFactory(module, networkStatusProvider, apiProvider, cacheProvider);
  }

  /**
   * Usable without a factory instance. It passes the already-resolved arguments straight to the
   * module and throws NullPointerException if the module hands back null.
   */
  public static PromoRepo promoblocksRepo(RepoModule instance, INetworkStatus networkStatus,
      IDataSource api, PromoblocksCache cache) {
    return Preconditions.checkNotNullFromProvides(instance.promoblocksRepo(networkStatus, api, cache));
  }
}
