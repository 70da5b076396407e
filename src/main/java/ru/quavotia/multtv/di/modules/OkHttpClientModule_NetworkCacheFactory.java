/*
 * Wraps an OkHttp Cache into the app's INetworkCache by fetching the Cache from its provider and
 * passing it to OkHttpClientModule.networkCache(). A null result from the module is turned into a
 * NullPointerException before it reaches any dependant.
 */
package ru.quavotia.multtv.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

import ru.quavotia.multtv.domain.model.cache.INetworkCache;

public final class OkHttpClientModule_NetworkCacheFactory implements Factory<INetworkCache> {
  private final OkHttpClientModule module;

  private final Provider<Cache> cacheProvider;

  public OkHttpClientModule_NetworkCacheFactory(OkHttpClientModule module,
      Provider<Cache> cacheProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public INetworkCache get() {
    // The Cache is requested on every call; this factory keeps no reference to it between calls.
    return networkCache(module, cacheProvider.get());
  }

  public static OkHttpClientModule_NetworkCacheFactory create(OkHttpClientModule module,
      Provider<Cache> cacheProvider) {
    return new OkHttpClientModule_NetworkCacheFactory(module, cacheProvider);
  }

  public static INetworkCache networkCache(OkHttpClientModule instance, Cache cache) {
    return Preconditions.checkNotNullFromProvides(instance.networkCache(cache));
  }
}
