/*
 * Supplies a ThemesCache from the module's themesCache method, which takes no dependencies, so
 * only the module is stored.
 */
package ru.quavotia.multtv.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.quavotia.multtv.domain.model.cache.ThemesCache;

public final class CacheModule_ThemesCacheFactory implements Factory<ThemesCache> {
  private final CacheModule module;

  public CacheModule_ThemesCacheFactory(CacheModule module) {
    this.module = module;
  }

  @Override
  public ThemesCache get() {
    return themesCache(module);
  }

  public static CacheModule_ThemesCacheFactory create(CacheModule module) {
    return new CacheModule_ThemesCacheFactory(module);
  }

  public static ThemesCache themesCache(CacheModule instance) {
    // A null from themesCache fails here with an exception; no instance is kept between calls.
    return Preconditions.checkNotNullFromProvides(instance.themesCache());
  }
}
