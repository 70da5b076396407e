/*
 * Supplies a MainPageCache from the module's mainPageCache method, which takes no dependencies, so
 * only the module is stored.
 */
package ru.quavotia.multtv.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.quavotia.multtv.domain.model.cache.MainPageCache;

public final class CacheModule_MainPageCacheFactory implements Factory<MainPageCache> {
  private final CacheModule module;

  public CacheModule_MainPageCacheFactory(CacheModule module) {
    this.module = module;
  }

  @Override
  public MainPageCache get() {
    return mainPageCache(module);
  }

  public static CacheModule_MainPageCacheFactory create(CacheModule module) {
    return new CacheModule_MainPageCacheFactory(module);
  }

  public static MainPageCache mainPageCache(CacheModule instance) {
    // A null return from mainPageCache raises an exception; the factory keeps no instance, so each
    // call reaches the module.
    return Preconditions.checkNotNullFromProvides(instance.mainPageCache());
  }
}
