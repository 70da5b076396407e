/*
 * Assembles a SessionRepo from eight dependencies: network status, data source, session cache,
 * settings repository, system info, network cache, vendor and push token source. get() resolves
 * each one through its provider in that order, passes them to ContentProviderModule.touchRepo and
 * checks the result for null. The factory stores only the module and the providers, so every get()
 * repeats the call, and any sharing of objects comes from the providers themselves. The
 * constructor, create and touchRepo all take the dependencies in the same order.
 */
package ru.quavotia.multtv.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.quavotia.multtv.domain.ISystemInfo;
import ru.quavotia.multtv.domain.model.api.IDataSource;
import ru.quavotia.multtv.domain.model.cache.INetworkCache;
import ru.quavotia.multtv.domain.model.cache.SessionCache;
import ru.quavotia.multtv.domain.model.push.PushTokenSource;
import ru.quavotia.multtv.domain.repositories.SessionRepo;
import ru.quavotia.multtv.domain.repositories.SettingsRepo;
import ru.quavotia.multtv.utils.Vendor;
import ru.quavotia.multtv.utils.network.INetworkStatus;

public final class ContentProviderModule_TouchRepoFactory implements Factory<SessionRepo> {
  private final ContentProviderModule module;

  private final Provider<INetworkStatus> networkStatusProvider;

  private final Provider<IDataSource> apiProvider;

  private final Provider<SessionCache> cacheProvider;

  /**
   * One input is another repository rather than a cache, so building a SessionRepo also obtains a
   * SettingsRepo through this provider.
   */
  private final Provider<SettingsRepo> settingsRepoProvider;

  private final Provider<ISystemInfo> systemInfoProvider;

  private final Provider<INetworkCache> networkCacheProvider;

  private final Provider<Vendor> vendorProvider;

  private final Provider<PushTokenSource> pushTokenSourceProvider;

  public ContentProviderModule_TouchRepoFactory(ContentProviderModule module,
      Provider<INetworkStatus> networkStatusProvider, Provider<IDataSource> apiProvider,
      Provider<SessionCache> cacheProvider, Provider<SettingsRepo> settingsRepoProvider,
      Provider<ISystemInfo> systemInfoProvider, Provider<INetworkCache> networkCacheProvider,
      Provider<Vendor> vendorProvider, Provider<PushTokenSource> pushTokenSourceProvider) {
    this.module = module;
    this.networkStatusProvider = networkStatusProvider;
    this.apiProvider = apiProvider;
    this.cacheProvider = cacheProvider;
    this.settingsRepoProvider = settingsRepoProvider;
    this.systemInfoProvider = systemInfoProvider;
    this.networkCacheProvider = networkCacheProvider;
    this.vendorProvider = vendorProvider;
    this.pushTokenSourceProvider = pushTokenSourceProvider;
  }

  @Override
  public SessionRepo get() {
    // Eight provider calls run left to right before the module is invoked. If any one throws, the
    // later providers are not asked and no SessionRepo is built.
    return touchRepo(module, networkStatusProvider.get(), apiProvider.get(), cacheProvider.get(), settingsRepoProvider.get(), systemInfoProvider.get(), networkCacheProvider.get(), vendorProvider.get(), pushTokenSourceProvider.get());
  }

  public static ContentProviderModule_TouchRepoFactory create(ContentProviderModule module,
      Provider<INetworkStatus> networkStatusProvider, Provider<IDataSource> apiProvider,
      Provider<SessionCache> cacheProvider, Provider<SettingsRepo> settingsRepoProvider,
      Provider<ISystemInfo> systemInfoProvider, Provider<INetworkCache> networkCacheProvider,
      Provider<Vendor> vendorProvider, Provider<PushTokenSource> pushTokenSourceProvider) {
    return new ContentProviderModule_TouchRepoFactory(module, networkStatusProvider, apiProvider, cacheProvider, settingsRepoProvider, systemInfoProvider, networkCacheProvider, vendorProvider, pushTokenSourceProvider);
  }

  /**
   * Use this when the eight values are already at hand; it skips the providers but keeps the null
   * check.
   */
  public static SessionRepo touchRepo(ContentProviderModule instance,
      INetworkStatus networkStatus, IDataSource api, SessionCache cache,
      SettingsRepo settingsRepo, ISystemInfo systemInfo, INetworkCache networkCache,
      Vendor vendor, PushTokenSource pushTokenSource) {
    return Preconditions.checkNotNullFromProvides(instance.touchRepo(networkStatus, api, cache, settingsRepo, systemInfo, networkCache, vendor, pushTokenSource));
  }
}
