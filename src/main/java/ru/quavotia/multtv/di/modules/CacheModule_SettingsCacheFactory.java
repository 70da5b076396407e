/*
 * Supplies a SettingsCache through the module's settingsCache method, which needs no dependencies,
 * so only the module is held.
 */
package ru.quavotia.multtv.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.quavotia.multtv.domain.model.cache.SettingsCache;

public final class CacheModule_SettingsCacheFactory implements Factory<SettingsCache> {
  private final CacheModule module;

  public CacheModule_SettingsCacheFactory(CacheModule module) {
    this.module = module;
  }

  @Override
  public SettingsCache get() {
    return settingsCache(module);
  }

  public static CacheModule_SettingsCacheFactory create(CacheModule module) {
    return new CacheModule_SettingsCacheFactory(module);
  }

  public static SettingsCache settingsCache(CacheModule instance) {
    // Each get() call reaches the module here, and a null from settingsCache becomes an exception
    // instead of an injected null.
    return Preconditions.checkNotNullFromProvides(instance.settingsCache());
  }
}
