/*
 * Provides the app-wide ILocalization as a ServerLocalization fed by the localization and settings
 * repositories, with the Android main-thread scheduler passed in.
 */
package ru.quavotia.multtv.di.modules

import android.content.res.Resources
import dagger.Module
import dagger.Provides
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Singleton
import ru.quavotia.multtv.domain.repositories.LocalizationRepo
import ru.quavotia.multtv.domain.repositories.SettingsRepo
import ru.quavotia.multtv.modules.i18n.ILocalization
import ru.quavotia.multtv.modules.i18n.ServerLocalization

@Module(includes = [RepoModule::class])
class LocalizationModule {
    /**
     * The device locale is the first entry of the system configuration's locale list, read once
     * when this singleton is built. A later locale change does not reach this argument.
     * Configuration.locales needs API 24.
     */
    @Provides
    @Singleton
    fun localization(
        localizationRepo: LocalizationRepo,
        settingsRepo: SettingsRepo
    ) : ILocalization
            = ServerLocalization(
                    localizationRepo,
                    AndroidSchedulers.mainThread(),
                    settingsRepo,
                    Resources.getSystem().configuration.locales.get(0)
                )
}
