/*
 * Supplies an AboutCache by calling the module's aboutCache method, which takes no arguments, so
 * only the module reference is stored.
 */
package ru.quavotia.multtv.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.quavotia.multtv.domain.model.cache.AboutCache;

public final class CacheModule_AboutCacheFactory implements Factory<AboutCache> {
  private final CacheModule module;

  public CacheModule_AboutCacheFactory(CacheModule module) {
    this.module = module;
  }

  @Override
  public AboutCache get() {
    return aboutCache(module);
  }

  public static CacheModule_AboutCacheFactory create(CacheModule module) {
    return new CacheModule_AboutCacheFactory(module);
  }

  public static AboutCache aboutCache(CacheModule instance) {
    // Each call reaches the module again, and a null cache raises an exception here.
    return Preconditions.checkNotNullFromProvides(instance.aboutCache());
  }
}
