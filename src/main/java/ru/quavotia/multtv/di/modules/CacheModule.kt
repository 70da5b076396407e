/*
 * Each cache is a component-wide singleton built with a no-argument constructor, except
 * MusicCache, which receives a Paper storage book. Repositories injected from the same component
 * therefore share one instance per cache type.
 */
package ru.quavotia.multtv.di.modules

import dagger.Module
import dagger.Provides

import io.paperdb.Paper

import javax.inject.Singleton

import ru.quavotia.multtv.domain.model.cache.AboutCache
import ru.quavotia.multtv.domain.model.cache.EpisodesCache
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

@Module
class CacheModule {
	/**
	 * The method name differs from the type it returns. Dagger binds by return type, so this
	 * provides the component's SessionCache.
	 */
	@Provides
	@Singleton
	fun touchCache(): SessionCache {
		return SessionCache()
	}

	@Provides
	@Singleton
	fun localizationCache(): LocalizationCache {
		return LocalizationCache()
	}

	@Provides
	@Singleton
	fun settingsCache(): SettingsCache {
		return SettingsCache()
	}

	@Provides
	@Singleton
	fun purchasesCache(): PurchasesCache {
		return PurchasesCache()
	}

	@Provides
	@Singleton
	fun moviesCache(): MoviesCache {
		return MoviesCache()
	}

	@Provides
	@Singleton
	fun episodesCache(): EpisodesCache {
		return EpisodesCache()
	}

	@Provides
	@Singleton
	fun themesCache(): ThemesCache {
		return ThemesCache()
	}

	@Provides
	@Singleton
	fun mainPageCache(): MainPageCache {
		return MainPageCache()
	}

	@Provides
	@Singleton
	fun promoblocksCache(): PromoblocksCache {
		return PromoblocksCache()
	}

	@Provides
	@Singleton
	fun musicCache(): MusicCache {
		// Paper.book returns the named store "music", whose contents are kept on the device.
		// Paper.init must have been called before this provider runs, or the call throws.
		val book = Paper.book("music")
		return MusicCache(book)
	}

	@Provides
	@Singleton
	fun streamsPageCache(): StreamsPageCache {
		return StreamsPageCache()
	}

	@Provides
	@Singleton
	fun aboutCache(): AboutCache {
		return AboutCache()
	}
}
