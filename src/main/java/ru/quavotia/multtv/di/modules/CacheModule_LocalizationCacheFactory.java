/*
 * Supplies a LocalizationCache by delegating to the module's no-argument localizationCache method,
 * so the module is the only state kept.
 */
package ru.quavotia.multtv.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.quavotia.multtv.domain.model.cache.LocalizationCache;

public final class CacheModule_LocalizationCacheFactory implements Factory<LocalizationCache> {
  private final CacheModule module;

  public CacheModule_LocalizationCacheFactory(CacheModule module) {
    this.module = module;
  }

  @Override
  public LocalizationCache get() {
    return localizationCache(module);
  }

  public static CacheModule_LocalizationCacheFactory create(CacheModule module) {
    return new CacheModule_LocalizationCacheFactory(module);
  }

  public static LocalizationCache localizationCache(CacheModule instance) {
    // Every get() call goes through here, so each one reaches the module, and a null result
    // becomes an exception before any caller sees it.
    return Preconditions.checkNotNullFromProvides(instance.localizationCache());
  }
}
