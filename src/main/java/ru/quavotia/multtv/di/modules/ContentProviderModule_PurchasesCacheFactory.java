/*
 * Supplies a PurchasesCache through ContentProviderModule.purchasesCache(), called anew on each
 * get(); the factory holds only the module.
 */
package ru.quavotia.multtv.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.quavotia.multtv.domain.model.cache.PurchasesCache;

public final class ContentProviderModule_PurchasesCacheFactory implements Factory<PurchasesCache> {
  private final ContentProviderModule module;

  public ContentProviderModule_PurchasesCacheFactory(ContentProviderModule module) {
    this.module = module;
  }

  @Override
  public PurchasesCache get() {
    return purchasesCache(module);
  }

  public static ContentProviderModule_PurchasesCacheFactory create(ContentProviderModule module) {
    return new ContentProviderModule_PurchasesCacheFactory(module);
  }

  /**
   * A null from the module is not passed on: checkNotNullFromProvides throws NullPointerException
   * instead.
   */
  public static PurchasesCache purchasesCache(ContentProviderModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.purchasesCache());
  }
}
