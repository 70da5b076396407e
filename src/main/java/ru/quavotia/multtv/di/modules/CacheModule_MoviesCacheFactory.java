/*
 * Supplies a MoviesCache by calling the module's moviesCache method, which takes no arguments, so
 * the factory holds only the module.
 */
package ru.quavotia.multtv.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.quavotia.multtv.domain.model.cache.MoviesCache;

public final class CacheModule_MoviesCacheFactory implements Factory<MoviesCache> {
  private final CacheModule module;

  public CacheModule_MoviesCacheFactory(CacheModule module) {
    this.module = module;
  }

  @Override
  public MoviesCache get() {
    return moviesCache(module);
  }

  public static CacheModule_MoviesCacheFactory create(CacheModule module) {
    return new CacheModule_MoviesCacheFactory(module);
  }

  public static MoviesCache moviesCache(CacheModule instance) {
    // Each get() call lands here; a null from moviesCache fails at once with an exception.
    return Preconditions.checkNotNullFromProvides(instance.moviesCache());
  }
}
