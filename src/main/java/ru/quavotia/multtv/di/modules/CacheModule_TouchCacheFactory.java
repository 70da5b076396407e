/*
 * Supplies the SessionCache binding through the module's touchCache method, which takes no
 * arguments, so the module is the only field.
 */
package ru.quavotia.multtv.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.quavotia.multtv.domain.model.cache.SessionCache;

public final class CacheModule_TouchCacheFactory implements Factory<SessionCache> {
  private final CacheModule module;

  public CacheModule_TouchCacheFactory(CacheModule module) {
    this.module = module;
  }

  @Override
  public SessionCache get() {
    return touchCache(module);
  }

  public static CacheModule_TouchCacheFactory create(CacheModule module) {
    return new CacheModule_TouchCacheFactory(module);
  }

  public static SessionCache touchCache(CacheModule instance) {
    // The result type is SessionCache, although the method is touchCache; a null return raises an
    // exception here.
    return Preconditions.checkNotNullFromProvides(instance.touchCache());
  }
}
