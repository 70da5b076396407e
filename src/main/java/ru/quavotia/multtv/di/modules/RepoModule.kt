/*
 * Creates each domain repository as a singleton. Each one combines the shared network status, the
 * IDataSource API and its own cache, and some also take Vendor, settings, system info or the push
 * token source. The includes bring in the API, network status, cache and push bindings these
 * constructors need. Dagger resolves dependencies between providers itself, so SessionRepo
 * receives the SettingsRepo built below whatever the declaration order.
 */
package ru.quavotia.multtv.di.modules

import dagger.Module
import dagger.Provides
import java.io.File
import javax.inject.Named
import javax.inject.Singleton
import ru.quavotia.multtv.domain.ISystemInfo
import ru.quavotia.multtv.domain.model.api.IDataSource
import ru.quavotia.multtv.domain.model.cache.AboutCache
import ru.quavotia.multtv.domain.model.cache.EpisodesCache
import ru.quavotia.multtv.domain.model.cache.INetworkCache
import ru.quavotia.multtv.domain.model.cache.LocalizationCache
import ru.quavotia.multtv.domain.model.cache.MainPageCache
import ru.quavotia.multtv.domain.model.cache.MoviesCache
import ru.quavotia.multtv.domain.model.cache.MusicCache
import ru.quavotia.multtv.domain.model.cache.PromoblocksCache
import ru.quavotia.multtv.domain.model.cache.PurchasesCache
import ru.quavotia.multtv.domain.model.cache.SessionCache
import ru.quavotia.multtv.domain.model.cache.SettingsCache
import ru.quavotia.multtv.domain.model.cache.StreamsPageCache
import ru.quavotia.multtv.domain.model.cache.ThemesCache
import ru.quavotia.multtv.domain.model.push.PushTokenSource
import ru.quavotia.multtv.domain.repositories.AboutRepo
import ru.quavotia.multtv.domain.repositories.EpisodesRepo
import ru.quavotia.multtv.domain.repositories.LocalizationRepo
import ru.quavotia.multtv.domain.repositories.MainPageRepo
import ru.quavotia.multtv.domain.repositories.MoviesRepo
import ru.quavotia.multtv.domain.repositories.MusicRepo
import ru.quavotia.multtv.domain.repositories.PromoRepo
import ru.quavotia.multtv.domain.repositories.PurchasesRepo
import ru.quavotia.multtv.domain.repositories.SessionRepo
import ru.quavotia.multtv.domain.repositories.SettingsRepo
import ru.quavotia.multtv.domain.repositories.StreamsPageRepo
import ru.quavotia.multtv.domain.repositories.ThemesRepo
import ru.quavotia.multtv.utils.Vendor
import ru.quavotia.multtv.utils.network.INetworkStatus

@Module(includes = [
    ApiModule::class,
    NetworkStatusModule::class,
    CacheModule::class,
    PushModule::class
])
class RepoModule {

    /**
     * Bound by its return type despite the name, so it supplies SessionRepo wherever that type is
     * injected, including UserSessionModule's touchRepo parameter. It takes the widest set of
     * inputs here: besides network status, API and cache, it uses settings, system info, the
     * network cache, Vendor and the push token source.
     */
    @Provides
    @Singleton
    fun touchRepo(networkStatus: INetworkStatus,
               api: IDataSource,
               cache: SessionCache,
               settingsRepo: SettingsRepo,
               systemInfo: ISystemInfo,
               networkCache: INetworkCache,
               vendor: Vendor,
               pushTokenSource: PushTokenSource
    ): SessionRepo = SessionRepo(networkStatus,
            api, cache, settingsRepo, systemInfo, networkCache, vendor, pushTokenSource)

    /**
     * The localization and purchases repositories add Vendor to the common network status, API and
     * cache inputs.
     */
    @Provides
    @Singleton
    fun localizationRepo(networkStatus: INetworkStatus,
                         api: IDataSource,
                         cache: LocalizationCache,
                         vendor: Vendor
    ): LocalizationRepo = LocalizationRepo(networkStatus,
            api, cache, vendor)

    /**
     * The only repository here built from its cache alone, with no network status or API.
     * SessionRepo, LocalizationModule and UserSessionModule all consume this one instance.
     */
    @Provides
    @Singleton
    fun settingsRepo(
        cache: SettingsCache
    ): SettingsRepo = SettingsRepo(cache)

    @Provides
    @Singleton
    fun purchasesRepo(networkStatus: INetworkStatus,
                      api: IDataSource,
                      cache: PurchasesCache,
                      vendor: Vendor
    ): PurchasesRepo = PurchasesRepo(networkStatus,
            api, cache, vendor)

    /**
     * The movies, themes, episodes, promo blocks, music and streams page repositories share one
     * three-argument shape: network status, API and their own cache.
     */
    @Provides
    @Singleton
    fun moviesRepo(networkStatus: INetworkStatus,
                   api: IDataSource,
                   cache: MoviesCache,
    ): MoviesRepo = MoviesRepo(networkStatus, api, cache)

    @Provides
    @Singleton
    fun themesRepo(networkStatus: INetworkStatus,
                   api: IDataSource,
                   cache: ThemesCache,
    ): ThemesRepo = ThemesRepo(networkStatus, api, cache)

    @Provides
    @Singleton
    fun episodesRepo(networkStatus: INetworkStatus,
                     api: IDataSource,
                     cache: EpisodesCache,
    ): EpisodesRepo = EpisodesRepo(networkStatus, api, cache)

    @Provides
    @Singleton
    fun promoblocksRepo(networkStatus: INetworkStatus,
                        api: IDataSource,
                        cache: PromoblocksCache,
    ): PromoRepo = PromoRepo(networkStatus, api, cache)

    /**
     * Besides its own MainPageCache, MainPageRepo also receives the MoviesCache binding that
     * MoviesRepo gets.
     */
    @Provides
    @Singleton
    fun mainPageRepo(networkStatus: INetworkStatus,
                     api: IDataSource,
                     cache: MainPageCache,
                     moviesCache: MoviesCache
    ): MainPageRepo = MainPageRepo(networkStatus, api, cache, moviesCache)

    @Provides
    @Singleton
    fun musicRepo(networkStatus: INetworkStatus,
                  api: IDataSource,
                  cache: MusicCache,
    ): MusicRepo = MusicRepo(networkStatus, api, cache)

    @Provides
    @Singleton
    fun streamsPageRepo(networkStatus: INetworkStatus,
                        api: IDataSource,
                        cache: StreamsPageCache,
    ): StreamsPageRepo = StreamsPageRepo(networkStatus, api, cache)

    /**
     * The log path is the named logPath and logFile joined with File.separator. For example,
     * logPath "/data/files" and logFile "log.html" give "/data/files/log.html". logPath is
     * unscoped, but this repo is a singleton, so the directory it holds is fixed when the repo is
     * first built.
     */
    @Provides
    @Singleton
    fun aboutRepo(networkStatus: INetworkStatus,
                  api: IDataSource,
                  cache: AboutCache,
                  @Named("logPath") logPath: String,
                  @Named("logFile") logFilename: String,
                  vendor: Vendor
    ): AboutRepo = AboutRepo(networkStatus, api, cache,
            logPath + File.separator + logFilename, vendor)
}
