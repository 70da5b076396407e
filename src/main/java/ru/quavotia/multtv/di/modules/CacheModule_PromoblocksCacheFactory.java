/*
 * Supplies a PromoblocksCache by delegating to the module's promoblocksCache method, which takes
 * no arguments, so the factory stores only the module.
 */
package ru.quavotia.multtv.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.quavotia.multtv.domain.model.cache.PromoblocksCache;

public final class CacheModule_PromoblocksCacheFactory implements Factory<PromoblocksCache> {
  private final CacheModule module;

  public CacheModule_PromoblocksCacheFactory(CacheModule module) {
    this.module = module;
  }

  @Override
  public PromoblocksCache get() {
    return promoblocksCache(module);
  }

  public static CacheModule_PromoblocksCacheFactory create(CacheModule module) {
    return new CacheModule_PromoblocksCacheFactory(module);
  }

  public static PromoblocksCache promoblocksCache(CacheModule instance) {
    // Both get() and direct static callers pass through this check, so a null from
    // promoblocksCache always ends in an exception.
    return Preconditions.checkNotNullFromProvides(instance.promoblocksCache());
  }
}
