/*
 * Supplies a StreamsPageCache by calling the module's streamsPageCache method, which takes no
 * arguments, so the factory keeps nothing but the module.
 */
package ru.quavotia.multtv.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.quavotia.multtv.domain.model.cache.StreamsPageCache;

public final class CacheModule_StreamsPageCacheFactory implements Factory<StreamsPageCache> {
  private final CacheModule module;

  public CacheModule_StreamsPageCacheFactory(CacheModule module) {
    this.module = module;
  }

  @Override
  public StreamsPageCache get() {
    return streamsPageCache(module);
  }

  public static CacheModule_StreamsPageCacheFactory create(CacheModule module) {
    return new CacheModule_StreamsPageCacheFactory(module);
  }

  public static StreamsPageCache streamsPageCache(CacheModule instance) {
    // Every request through get() ends here, so each one calls the module again, and a null result
    // is rejected with an exception.
    return Preconditions.checkNotNullFromProvides(instance.streamsPageCache());
  }
}
