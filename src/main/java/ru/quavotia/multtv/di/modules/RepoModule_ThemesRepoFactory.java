/*
 * Yields a ThemesRepo by resolving a network status, data source and ThemesCache and passing them
 * to RepoModule.themesRepo. The providers are kept in fields from construction onward. get()
 * dereferences each one once per call and forwards the values through the static themesRepo
 * helper, which applies Dagger's non-null check to the module's result.
 */
package ru.quavotia.multtv.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.quavotia.multtv.domain.model.api.IDataSource;
import ru.quavotia.multtv.domain.model.cache.ThemesCache;
import ru.quavotia.multtv.domain.repositories.ThemesRepo;
import ru.quavotia.multtv.utils.network.INetworkStatus;

public final class RepoModule_ThemesRepoFactory implements Factory<ThemesRepo> {
  private final RepoModule module;

  private final Provider<INetworkStatus> networkStatusProvider;

  private final Provider<IDataSource> apiProvider;

  private final Provider<ThemesCache> cacheProvider;

  public RepoModule_ThemesRepoFactory(RepoModule module,
      Provider<INetworkStatus> networkStatusProvider, Provider<IDataSource> apiProvider,
      Provider<ThemesCache> cacheProvider) {
    this.module = module;
    this.networkStatusProvider = networkStatusProvider;
    this.apiProvider = apiProvider;
    this.cacheProvider = cacheProvider;
  }

  /**
   * Each call resolves all three providers anew and calls the module again. No instance is
   * retained by this class.
   */
  @Override
  public ThemesRepo get() {
    return themesRepo(module, networkStatusProvider.get(), apiProvider.get(), cacheProvider.get());
  }

  public static RepoModule_ThemesRepoFactory create(RepoModule module,
      Provider<INetworkStatus> networkStatusProvider, Provider<IDataSource> apiProvider,
      Provider<ThemesCache> cacheProvider) {
    return new RepoModule_ThemesRepoFactory(module, networkStatusProvider, apiProvider, cacheProvider);
  }

  /**
   * Wraps RepoModule.themesRepo so that a null return becomes a NullPointerException instead of an
   * injected null.
   */
  public static ThemesRepo themesRepo(RepoModule instance, INetworkStatus networkStatus,
      IDataSource api, ThemesCache cache) {
    return Preconditions.checkNotNullFromProvides(instance.themesRepo(networkStatus, api, cache));
  }
}
