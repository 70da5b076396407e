/*
 * Builds the LocalizationRepo from network status, the IDataSource API, the LocalizationCache and
 * the Vendor, resolving each through its provider on every get() and passing them to
 * RepoModule.localizationRepo(). Unlike the episodes repo factory, it also needs the Vendor, the
 * same type that the user-agent and about repo factories take.
 */
package ru.quavotia.multtv.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.quavotia.multtv.domain.model.api.IDataSource;
import ru.quavotia.multtv.domain.model.cache.LocalizationCache;
import ru.quavotia.multtv.domain.repositories.LocalizationRepo;
import ru.quavotia.multtv.utils.Vendor;
import ru.quavotia.multtv.utils.network.INetworkStatus;

public final class RepoModule_LocalizationRepoFactory implements Factory<LocalizationRepo> {
  private final RepoModule module;

  private final Provider<INetworkStatus> networkStatusProvider;

  private final Provider<IDataSource> apiProvider;

  private final Provider<LocalizationCache> cacheProvider;

  /**
   * Vendor is resolved last, after the cache, which matches its position in localizationRepo().
   */
  private final Provider<Vendor> vendorProvider;

  public RepoModule_LocalizationRepoFactory(RepoModule module,
      Provider<INetworkStatus> networkStatusProvider, Provider<IDataSource> apiProvider,
      Provider<LocalizationCache> cacheProvider, Provider<Vendor> vendorProvider) {
    this.module = module;
    this.networkStatusProvider = networkStatusProvider;
    this.apiProvider = apiProvider;
    this.cacheProvider = cacheProvider;
    this.vendorProvider = vendorProvider;
  }

  @Override
  public LocalizationRepo get() {
    // Each call builds from fresh provider lookups; this factory does not remember a previous
    // repo.
    return localizationRepo(module, networkStatusProvider.get(), apiProvider.get(), cacheProvider.get(), vendorProvider.get());
  }

  public static RepoModule_LocalizationRepoFactory create(RepoModule module,
      Provider<INetworkStatus> networkStatusProvider, Provider<IDataSource> apiProvider,
      Provider<LocalizationCache> cacheProvider, Provider<Vendor> vendorProvider) {
    return new RepoModule_LocalizationRepoFactory(module, networkStatusProvider, apiProvider, cacheProvider, vendorProvider);
  }

  /**
   * A null LocalizationRepo from the module triggers a NullPointerException rather than being
   * returned.
   */
  public static LocalizationRepo localizationRepo(RepoModule instance,
      INetworkStatus networkStatus, IDataSource api, LocalizationCache cache, Vendor vendor) {
    return Preconditions.checkNotNullFromProvides(instance.localizationRepo(networkStatus, api, cache, vendor));
  }
}
