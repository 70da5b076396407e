/*
 * Builds the ILocalization by combining a LocalizationRepo with a SettingsRepo through
 * LocalizationModule.localization. get() resolves the localization repository first and the
 * settings repository second, then calls the module. The module's result must not be null, or
 * NullPointerException is thrown.
 */
package ru.quavotia.multtv.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.quavotia.multtv.domain.repositories.LocalizationRepo;
import ru.quavotia.multtv.domain.repositories.SettingsRepo;
import ru.quavotia.multtv.modules.i18n.ILocalization;

public final class LocalizationModule_LocalizationFactory implements Factory<ILocalization> {
  private final LocalizationModule module;

  private final Provider<LocalizationRepo> localizationRepoProvider;

  private final Provider<SettingsRepo> settingsRepoProvider;

  public LocalizationModule_LocalizationFactory(LocalizationModule module,
      Provider<LocalizationRepo> localizationRepoProvider,
      Provider<SettingsRepo> settingsRepoProvider) {
    this.module = module;
    this.localizationRepoProvider = localizationRepoProvider;
    this.settingsRepoProvider = settingsRepoProvider;
  }

  @Override
  public ILocalization get() {
    // No localization object is held between calls; each get() asks both providers and the module
    // again.
    return localization(module, localizationRepoProvider.get(), settingsRepoProvider.get());
  }

  public static LocalizationModule_LocalizationFactory create(LocalizationModule module,
      Provider<LocalizationRepo> localizationRepoProvider,
      Provider<SettingsRepo> settingsRepoProvider) {
    return new LocalizationModule_LocalizationFactory(module, localizationRepoProvider, settingsRepoProvider);
  }

  /**
   * Direct form for callers that already have both repositories, bypassing the providers.
   */
  public static ILocalization localization(LocalizationModule instance,
      LocalizationRepo localizationRepo, SettingsRepo settingsRepo) {
    return Preconditions.checkNotNullFromProvides(instance.localization(localizationRepo, settingsRepo));
  }
}
