/*
 * Builds the AboutRepo from six inputs: network status, the IDataSource API, the AboutCache, the
 * log path, the log file name and the Vendor. Every input is resolved from its provider on each
 * get() and passed by position to RepoModule.aboutRepo(). That method must not return null, or a
 * NullPointerException is thrown.
 */
package ru.quavotia.multtv.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.quavotia.multtv.domain.model.api.IDataSource;
import ru.quavotia.multtv.domain.model.cache.AboutCache;
import ru.quavotia.multtv.domain.repositories.AboutRepo;
import ru.quavotia.multtv.utils.Vendor;
import ru.quavotia.multtv.utils.network.INetworkStatus;

public final class RepoModule_AboutRepoFactory implements Factory<AboutRepo> {
  private final RepoModule module;

  private final Provider<INetworkStatus> networkStatusProvider;

  private final Provider<IDataSource> apiProvider;

  private final Provider<AboutCache> cacheProvider;

  /**
   * Both log values are plain Strings, so only their position tells them apart; swapping
   * logPathProvider and logFilenameProvider in a constructor or create() call would compile and
   * silently pass the path as the file name.
   */
  private final Provider<String> logPathProvider;

  private final Provider<String> logFilenameProvider;

  private final Provider<Vendor> vendorProvider;

  public RepoModule_AboutRepoFactory(RepoModule module,
      Provider<INetworkStatus> networkStatusProvider, Provider<IDataSource> apiProvider,
      Provider<AboutCache> cacheProvider, Provider<String> logPathProvider,
      Provider<String> logFilenameProvider, Provider<Vendor> vendorProvider) {
    this.module = module;
    this.networkStatusProvider = networkStatusProvider;
    this.apiProvider = apiProvider;
    this.cacheProvider = cacheProvider;
    this.logPathProvider = logPathProvider;
    this.logFilenameProvider = logFilenameProvider;
    this.vendorProvider = vendorProvider;
  }

  @Override
  public AboutRepo get() {
    // The two String providers are queried path first, then file name, which matches aboutRepo's
    // parameter order.
    return aboutRepo(module, networkStatusProvider.get(), apiProvider.get(), cacheProvider.get(), logPathProvider.get(), logFilenameProvider.get(), vendorProvider.get());
  }

  public static RepoModule_AboutRepoFactory create(RepoModule module,
      Provider<INetworkStatus> networkStatusProvider, Provider<IDataSource> apiProvider,
      Provider<AboutCache> cacheProvider, Provider<String> logPathProvider,
      Provider<String> logFilenameProvider, Provider<Vendor> vendorProvider) {
    return new RepoModule_AboutRepoFactory(module, networkStatusProvider, apiProvider, cacheProvider, logPathProvider, logFilenameProvider, vendorProvider);
  }

  /**
   * Callers that already hold all six values can use this instead of a factory.
   */
  public static AboutRepo aboutRepo(RepoModule instance, INetworkStatus networkStatus,
      IDataSource api, AboutCache cache, String logPath, String logFilename, Vendor vendor) {
    return Preconditions.checkNotNullFromProvides(instance.aboutRepo(networkStatus, api, cache, logPath, logFilename, vendor));
  }
}
