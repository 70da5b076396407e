/*
 * Supplies a PurchasesCache from the module's no-argument purchasesCache method, so the module
 * reference is the factory's only state.
 */
package ru.quavotia.multtv.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.quavotia.multtv.domain.model.cache.PurchasesCache;

public final class CacheModule_PurchasesCacheFactory implements Factory<PurchasesCache> {
  private final CacheModule module;

  public CacheModule_PurchasesCacheFactory(CacheModule module) {
    this.module = module;
  }

  @Override
  public PurchasesCache get() {
    return purchasesCache(module);
  }

  public static CacheModule_PurchasesCacheFactory create(CacheModule module) {
    return new CacheModule_PurchasesCacheFactory(module);
  }

  public static PurchasesCache purchasesCache(CacheModule instance) {
    // A null from purchasesCache raises an exception here, and each call asks the module again
    // because nothing is cached.
    return Preconditions.checkNotNullFromProvides(instance.purchasesCache());
  }
}
