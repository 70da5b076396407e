/*
 * Supplies a SessionCache by calling ContentProviderModule.touchCache() on each get(), and throws
 * NullPointerException rather than handing out a null cache.
 */
package ru.quavotia.multtv.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.quavotia.multtv.domain.model.cache.SessionCache;

public final class ContentProviderModule_TouchCacheFactory implements Factory<SessionCache> {
  private final ContentProviderModule module;

  public ContentProviderModule_TouchCacheFactory(ContentProviderModule module) {
    this.module = module;
  }

  @Override
  public SessionCache get() {
    return touchCache(module);
  }

  public static ContentProviderModule_TouchCacheFactory create(ContentProviderModule module) {
    return new ContentProviderModule_TouchCacheFactory(module);
  }

  /**
   * Static form for callers that already hold the module and need no factory object.
   */
  public static SessionCache touchCache(ContentProviderModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.touchCache());
  }
}
