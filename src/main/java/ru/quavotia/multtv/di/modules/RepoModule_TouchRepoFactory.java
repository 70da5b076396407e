/*
 * Provides a SessionRepo by calling RepoModule.touchRepo with eight dependencies: network status,
 * data source, SessionCache, SettingsRepo, ISystemInfo, INetworkCache, Vendor and PushTokenSource.
 * It takes the most inputs of the repository factories in this module. One of those inputs,
 * SettingsRepo, is itself a repository type that RepoModule_SettingsRepoFactory supplies. The
 * constructor and create capture the nine references without resolving anything. get() resolves
 * all eight providers in parameter order, then hands them to the static touchRepo helper, which
 * enforces a non-null result.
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

/**
 * The class name follows the module method touchRepo, but the bound type is SessionRepo. Anything
 * injecting SessionRepo is served from here.
 */
public final class RepoModule_TouchRepoFactory implements Factory<SessionRepo> {
  private final RepoModule module;

  private final Provider<INetworkStatus> networkStatusProvider;

  private final Provider<IDataSource> apiProvider;

  private final Provider<SessionCache> cacheProvider;

  /**
   * The value from this provider feeds the session repo with another repository rather than a
   * cache or source. A failure while building SettingsRepo therefore surfaces inside this
   * factory's get().
   */
  private final Provider<SettingsRepo> settingsRepoProvider;

  private final Provider<ISystemInfo> systemInfoProvider;

  private final Provider<INetworkCache> networkCacheProvider;

  private final Provider<Vendor> vendorProvider;

  private final Provider<PushTokenSource> pushTokenSourceProvider;

  /**
   * Argument order must match the field assignments and the order create uses. Because each
   * provider is typed differently, a misplaced argument is a compile error.
   */
  public RepoModule_TouchRepoFactory(RepoModule module,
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

  /**
   * The arguments are evaluated left to right. A PushTokenSource is requested only after the other
   * seven providers have returned. If any provider throws, the later ones are not queried and
   * touchRepo is not called.
   */
  @Override
  public SessionRepo get() {
    return touchRepo(module, networkStatusProvider.get(), apiProvider.get(), cacheProvider.get(), settingsRepoProvider.get(), systemInfoProvider.get(), networkCacheProvider.get(), vendorProvider.get(), pushTokenSourceProvider.get());
  }

  public static RepoModule_TouchRepoFactory create(RepoModule module,
      Provider<INetworkStatus> networkStatusProvider, Provider<IDataSource> apiProvider,
      Provider<SessionCache> cacheProvider, Provider<SettingsRepo> settingsRepoProvider,
      Provider<ISystemInfo> systemInfoProvider, Provider<INetworkCache> networkCacheProvider,
      Provider<Vendor> vendorProvider, Provider<PushTokenSource> pushTokenSourceProvider) {
    return new RepoModule_TouchRepoFactory(module, networkStatusProvider, apiProvider, cacheProvider, settingsRepoProvider, systemInfoProvider, networkCacheProvider, vendorProvider, pushTokenSourceProvider);
  }

  /**
   * Passes the eight resolved values to RepoModule.touchRepo in the same order and turns a null
   * result into NullPointerException.
   */
  public static SessionRepo touchRepo(RepoModule instance, INetworkStatus networkStatus,
      IDataSource api, SessionCache cache, SettingsRepo settingsRepo, ISystemInfo systemInfo,
      INetworkCache networkCache, Vendor vendor, PushTokenSource pushTokenSource) {
    return Preconditions.checkNotNullFromProvides(instance.touchRepo(networkStatus, api, cache, settingsRepo, systemInfo, networkCache, vendor, pushTokenSource));
  }
}
