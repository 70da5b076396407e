/*
 * Supplies a MoviesCache by calling the held ContentProviderModule each time get() runs. No result
 * is stored in the factory, and a null from the module ends in NullPointerException instead of
 * being returned.
 */
package ru.quavotia.multtv.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.quavotia.multtv.domain.model.cache.MoviesCache;

public final class ContentProviderModule_MoviesCacheFactory implements Factory<MoviesCache> {
  private final ContentProviderModule module;

  public ContentProviderModule_MoviesCacheFactory(ContentProviderModule module) {
    this.module = module;
  }

  @Override
  public MoviesCache get() {
    return moviesCache(module);
  }

  public static ContentProviderModule_MoviesCacheFactory create(ContentProviderModule module) {
    return new ContentProviderModule_MoviesCacheFactory(module);
  }

  public static MoviesCache moviesCache(ContentProviderModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.moviesCache());
  }
}
