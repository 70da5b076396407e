/*
 * Assembles a PurchasesRepo from network status, the data source, the purchases cache and a
 * Vendor, all taken from providers handed to the constructor. get() resolves the four dependencies
 * and passes them to ContentProviderModule.purchasesRepo, whose result is checked for null.
 * Because nothing is stored, two get() calls make two module calls. Whether those calls share
 * objects depends only on the providers and the module.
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

public final class ContentProviderModule_PurchasesRepoFactory implements Factory<PurchasesRepo> {
  private final ContentProviderModule module;

  private final Provider<INetworkStatus> networkStatusProvider;

  private final Provider<IDataSource> apiProvider;

  private final Provider<PurchasesCache> cacheProvider;

  private final Provider<Vendor> vendorProvider;

  public ContentProviderModule_PurchasesRepoFactory(ContentProviderModule module,
      Provider<INetworkStatus> networkStatusProvider, Provider<IDataSource> apiProvider,
      Provider<PurchasesCache> cacheProvider, Provider<Vendor> vendorProvider) {
    this.module = module;
    this.networkStatusProvider = networkStatusProvider;
    this.apiProvider = apiProvider;
    this.cacheProvider = cacheProvider;
    this.vendorProvider = vendorProvider;
  }

  @Override
  public PurchasesRepo get() {
    // Dependencies resolve left to right in the order of the module method's parameters. The
    // vendor is asked for last, so a failure in an earlier provider means it is never obtained.
    return purchasesRepo(module, networkStatusProvider.get(), apiProvider.get(), cacheProvider.get(), vendorProvider.get());
  }

  public static ContentProviderModule_PurchasesRepoFactory create(ContentProviderModule module,
      Provider<INetworkStatus> networkStatusProvider, Provider<IDataSource> apiProvider,
      Provider<PurchasesCache> cacheProvider, Provider<Vendor> vendorProvider) {
    return new ContentProviderModule_PurchasesRepoFactory(module, networkStatusProvider, apiProvider, cacheProvider, vendorProvider);
  }

  public static PurchasesRepo purchasesRepo(ContentProviderModule instance,
      INetworkStatus networkStatus, IDataSource api, PurchasesCache cache, Vendor vendor) {
    return Preconditions.checkNotNullFromProvides(instance.purchasesRepo(networkStatus, api, cache, vendor));
  }
}
