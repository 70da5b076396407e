/*
 * Supplies the SettingsCache by delegating to ContentProviderModule.settingsCache() on every
 * get(), with no caching in the factory.
 */
package ru.quavotia.multtv.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.quavotia.multtv.domain.model.cache.SettingsCache;

public final class ContentProviderModule_SettingsCacheFactory implements Factory<SettingsCache> {
  private final ContentProviderModule module;

  public ContentProviderModule_SettingsCacheFactory(ContentProviderModule module) {
    this.module = module;
  }

  @Override
  public SettingsCache get() {
    return settingsCache(module);
  }

  public static ContentProviderModule_SettingsCacheFactory create(ContentProviderModule module) {
    return new ContentProviderModule_SettingsCacheFactory(module);
  }

  /**
   * Throws NullPointerException when the module returns null; otherwise returns its value
   * unchanged.
   */
  public static SettingsCache settingsCache(ContentProviderModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.settingsCache());
  }
}
