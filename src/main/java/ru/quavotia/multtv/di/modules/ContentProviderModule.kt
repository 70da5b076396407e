/*
 * Provides the repositories and caches that MovieContentProvider's component needs. Each
 * repository is built from the network status, the API and its own cache, and SessionRepo also
 * takes settings, system info, a network cache, a vendor and a push token source. Every binding is
 * a singleton of that component, so these caches are separate objects from the caches of any other
 * component, even where the types match.
 */
package ru.quavotia.multtv.di.modules

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.quavotia.multtv.domain.ISystemInfo
import ru.quavotia.multtv.domain.model.api.IDataSource
import ru.quavotia.multtv.domain.model.cache.INetworkCache
import ru.quavotia.multtv.domain.model.cache.MoviesCache
import ru.quavotia.multtv.domain.model.cache.PurchasesCache
import ru.quavotia.multtv.domain.model.cache.SessionCache
import ru.quavotia.multtv.domain.model.cache.SettingsCache
import ru.quavotia.multtv.domain.model.push.PushTokenSource
import ru.quavotia.multtv.domain.repositories.MoviesRepo
import ru.quavotia.multtv.domain.repositories.PurchasesRepo
import ru.quavotia.multtv.domain.repositories.SessionRepo
import ru.quavotia.multtv.domain.repositories.SettingsRepo
import ru.quavotia.multtv.utils.Vendor
import ru.quavotia.multtv.utils.network.INetworkStatus

@Module
class ContentProviderModule {
	@Provides
	@Singleton
	fun moviesRepo(
			networkStatus: INetworkStatus,
			api: IDataSource,
			cache: MoviesCache
	): MoviesRepo {
		return MoviesRepo(networkStatus, api, cache)
	}

	@Provides
	@Singleton
	fun moviesCache(): MoviesCache {
		return MoviesCache()
	}

	/**
	 * SessionRepo's INetworkCache, Vendor, ISystemInfo and PushTokenSource must come from other
	 * modules of the component; if any of them is unbound, Dagger fails at compile time.
	 */
	@Provides
	@Singleton
	fun touchRepo(
			networkStatus: INetworkStatus,
			api: IDataSource,
			cache: SessionCache,
			settingsRepo: SettingsRepo,
			systemInfo: ISystemInfo,
			networkCache: INetworkCache,
			vendor: Vendor,
			pushTokenSource: PushTokenSource
	): SessionRepo {
		return SessionRepo(networkStatus, api, cache, settingsRepo, systemInfo, networkCache, vendor, pushTokenSource)
	}

	@Provides
	@Singleton
	fun touchCache(): SessionCache {
		return SessionCache()
	}

	@Provides
	@Singleton
	fun settingsRepo(cache: SettingsCache): SettingsRepo {
		return SettingsRepo(cache)
	}

	@Provides
	@Singleton
	fun settingsCache(): SettingsCache {
		return SettingsCache()
	}

	@Provides
	@Singleton
	fun purchasesRepo(
			networkStatus: INetworkStatus,
			api: IDataSource,
			cache: PurchasesCache,
			vendor: Vendor
	): PurchasesRepo {
		return PurchasesRepo(networkStatus, api, cache, vendor)
	}

	@Provides
	@Singleton
	fun purchasesCache(): PurchasesCache {
		return PurchasesCache()
	}

}
