/*
 * Supplies a MusicCache through the module's musicCache method; because no dependencies are
 * needed, the module is the only field.
 */
package ru.quavotia.multtv.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.quavotia.multtv.domain.model.cache.MusicCache;

public final class CacheModule_MusicCacheFactory implements Factory<MusicCache> {
  private final CacheModule module;

  public CacheModule_MusicCacheFactory(CacheModule module) {
    this.module = module;
  }

  @Override
  public MusicCache get() {
    return musicCache(module);
  }

  public static CacheModule_MusicCacheFactory create(CacheModule module) {
    return new CacheModule_MusicCacheFactory(module);
  }

  public static MusicCache musicCache(CacheModule instance) {
    // Nothing is kept between calls, and a null from musicCache is turned into an exception here.
    return Preconditions.checkNotNullFromProvides(instance.musicCache());
  }
}
