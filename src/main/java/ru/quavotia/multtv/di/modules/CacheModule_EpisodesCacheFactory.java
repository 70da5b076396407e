/*
 * Supplies an EpisodesCache through the module's episodesCache method; because it has no
 * dependencies, the factory holds nothing but the module.
 */
package ru.quavotia.multtv.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.quavotia.multtv.domain.model.cache.EpisodesCache;

public final class CacheModule_EpisodesCacheFactory implements Factory<EpisodesCache> {
  private final CacheModule module;

  public CacheModule_EpisodesCacheFactory(CacheModule module) {
    this.module = module;
  }

  @Override
  public EpisodesCache get() {
    return episodesCache(module);
  }

  public static CacheModule_EpisodesCacheFactory create(CacheModule module) {
    return new CacheModule_EpisodesCacheFactory(module);
  }

  public static EpisodesCache episodesCache(CacheModule instance) {
    // A null from episodesCache fails here, and because nothing is cached, each call invokes the
    // module again.
    return Preconditions.checkNotNullFromProvides(instance.episodesCache());
  }
}
