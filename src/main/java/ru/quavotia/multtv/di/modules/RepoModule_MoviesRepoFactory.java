/*
 * Supplies a MoviesRepo through Dagger's Factory interface by handing the work to
 * RepoModule.moviesRepo. The instance keeps the module plus three providers. Each get() call pulls
 * one value from every provider, passes them to the static moviesRepo helper, and that helper
 * calls the module method and refuses a null result. Neither the constructor nor create resolves
 * any dependency; they only store references.
 */
package ru.quavotia.multtv.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.quavotia.multtv.domain.model.api.IDataSource;
import ru.quavotia.multtv.domain.model.cache.MoviesCache;
import ru.quavotia.multtv.domain.repositories.MoviesRepo;
import ru.quavotia.multtv.utils.network.INetworkStatus;

public final class RepoModule_MoviesRepoFactory implements Factory<MoviesRepo> {
  private final RepoModule module;

  private final Provider<INetworkStatus> networkStatusProvider;

  private final Provider<IDataSource> apiProvider;

  private final Provider<MoviesCache> cacheProvider;

  public RepoModule_MoviesRepoFactory(RepoModule module,
      Provider<INetworkStatus> networkStatusProvider, Provider<IDataSource> apiProvider,
      Provider<MoviesCache> cacheProvider) {
    this.module = module;
    this.networkStatusProvider = networkStatusProvider;
    this.apiProvider = apiProvider;
    this.cacheProvider = cacheProvider;
  }

  /**
   * Nothing is cached here, so each call runs the module method again. Whether callers end up
   * sharing one MoviesRepo is decided by the module method or by whatever wraps this factory.
   */
  @Override
  public MoviesRepo get() {
    return moviesRepo(module, networkStatusProvider.get(), apiProvider.get(), cacheProvider.get());
  }

  public static RepoModule_MoviesRepoFactory create(RepoModule module,
      Provider<INetworkStatus> networkStatusProvider, Provider<IDataSource> apiProvider,
      Provider<MoviesCache> cacheProvider) {
    return new RepoModule_MoviesRepoFactory(module, networkStatusProvider, apiProvider, cacheProvider);
  }

  /**
   * Static so code that already holds concrete dependencies can build the repo without providers.
   * checkNotNullFromProvides throws NullPointerException when the module method returns null, so a
   * null never reaches an injection site.
   */
  public static MoviesRepo moviesRepo(RepoModule instance, INetworkStatus networkStatus,
      IDataSource api, MoviesCache cache) {
    return Preconditions.checkNotNullFromProvides(instance.moviesRepo(networkStatus, api, cache));
  }
}
