/*
 * Builds a SettingsRepo from a SettingsCache. get() resolves the cache through its provider and
 * passes it to ContentProviderModule.settingsRepo, and a null result raises NullPointerException.
 */
package ru.quavotia.multtv.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.quavotia.multtv.domain.model.cache.SettingsCache;
import ru.quavotia.multtv.domain.repositories.SettingsRepo;

public final class ContentProviderModule_SettingsRepoFactory implements Factory<SettingsRepo> {
  private final ContentProviderModule module;

  private final Provider<SettingsCache> cacheProvider;

  public ContentProviderModule_SettingsRepoFactory(ContentProviderModule module,
      Provider<SettingsCache> cacheProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public SettingsRepo get() {
    // The cache is fetched from its provider on each call, so whether repos share one cache is up
    // to that provider.
    return settingsRepo(module, cacheProvider.get());
  }

  public static ContentProviderModule_SettingsRepoFactory create(ContentProviderModule module,
      Provider<SettingsCache> cacheProvider) {
    return new ContentProviderModule_SettingsRepoFactory(module, cacheProvider);
  }

  public static SettingsRepo settingsRepo(ContentProviderModule instance, SettingsCache cache) {
    return Preconditions.checkNotNullFromProvides(instance.settingsRepo(cache));
  }
}
