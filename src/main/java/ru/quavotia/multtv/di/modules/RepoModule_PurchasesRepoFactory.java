/*
 * Creates a PurchasesRepo by feeding five resolved dependencies into RepoModule.purchasesRepo:
 * network status, data source, PurchasesCache and Vendor. Its shape matches the other repository
 * factories, except that it adds a Vendor provider. The module and providers are captured
 * unchanged by the constructor or create. Every get() resolves all four providers afresh and
 * routes them through the static purchasesRepo helper, which enforces a non-null result.
 */
package ru.quavotia.multtv.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.quavotia.multtv.domain.model.api.IDataSource;
import ru.quavotia.multtv.domain.model.cache.PurchasesCache;
import ru.quavotia.multtv.domain.repositories.PurchasesRepo;
import ru.quavotia.multtv.utils.Vendor;
import ru.quavotia.multtv.utils.network.INetworkStatus;

public final class RepoModule_PurchasesRepoFactory implements Factory<PurchasesRepo> {
  private final RepoModule module;

  private final Provider<INetworkStatus> networkStatusProvider;

  private final Provider<IDataSource> apiProvider;

  private final Provider<PurchasesCache> cacheProvider;

  /**
   * Holds the extra input that sets this factory apart from the plain network/api/cache repository
   * factories. It is resolved last in get().
   */
  private final Provider<Vendor> vendorProvider;

  public RepoModule_PurchasesRepoFactory(RepoModule module,
      Provider<INetworkStatus> networkStatusProvider, Provider<IDataSource> apiProvider,
      Provider<PurchasesCache> cacheProvider, Provider<Vendor> vendorProvider) {
    this.module = module;
    this.networkStatusProvider = networkStatusProvider;
    this.apiProvider = apiProvider;
    this.cacheProvider = cacheProvider;
    this.vendorProvider = vendorProvider;
  }

  /**
   * Providers are read in argument order. So a Vendor is obtained only after the network status,
   * data source and cache have each been fetched without throwing.
   */
  @Override
  public PurchasesRepo get() {
    return purchasesRepo(module, networkStatusProvider.get(), apiProvider.get(), cacheProvider.get(), vendorProvider.get());
  }

  public static RepoModule_PurchasesRepoFactory create(RepoModule module,
      Provider<INetworkStatus> networkStatusProvider, Provider<IDataSource> apiProvider,
      Provider<PurchasesCache> cacheProvider, Provider<Vendor> vendorProvider) {
    return new RepoModule_PurchasesRepoFactory(module, networkStatusProvider, apiProvider, cacheProvider, vendorProvider);
  }

  /**
   * Parameter order mirrors RepoModule.purchasesRepo. Every parameter has a distinct type, so a
   * swapped argument fails to compile rather than passing silently. A null return is converted to
   * NullPointerException.
   */
  public static PurchasesRepo purchasesRepo(RepoModule instance, INetworkStatus networkStatus,
      IDataSource api, PurchasesCache cache, Vendor vendor) {
    return Preconditions.checkNotNullFromProvides(instance.purchasesRepo(networkStatus, api, cache, vendor));
  }
}
