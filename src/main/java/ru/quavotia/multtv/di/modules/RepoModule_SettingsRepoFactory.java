/*
 * Supplies a SettingsRepo built by RepoModule.settingsRepo from a single SettingsCache provider.
 * Unlike the other repository factories, it needs no network status or data source.
 */
package ru.quavotia.multtv.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.quavotia.multtv.domain.model.cache.SettingsCache;
import ru.quavotia.multtv.domain.repositories.SettingsRepo;

public final class RepoModule_SettingsRepoFactory implements Factory<SettingsRepo> {
  private final RepoModule module;

  private final Provider<SettingsCache> cacheProvider;

  public RepoModule_SettingsRepoFactory(RepoModule module, Provider<SettingsCache> cacheProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
  }

  /**
   * A new SettingsCache is requested and settingsRepo re-invoked on every call. Nothing is
   * remembered between calls.
   */
  @Override
  public SettingsRepo get() {
    return settingsRepo(module, cacheProvider.get());
  }

  public static RepoModule_SettingsRepoFactory create(RepoModule module,
      Provider<SettingsCache> cacheProvider) {
    return new RepoModule_SettingsRepoFactory(module, cacheProvider);
  }

  /**
   * Rejects a null return from the module with NullPointerException.
   */
  public static SettingsRepo settingsRepo(RepoModule instance, SettingsCache cache) {
    return Preconditions.checkNotNullFromProvides(instance.settingsRepo(cache));
  }
}
