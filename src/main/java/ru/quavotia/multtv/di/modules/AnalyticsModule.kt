/*
 * Provides the analytics objects as singletons: a YandexAnalytics built from the context, system
 * info, a fresh Gson and the build's API key, an AnalyticsTracker fed with it, and a separate
 * FirebaseAnalytics.
 */
package ru.quavotia.multtv.di.modules

import android.content.Context

import com.google.gson.Gson

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import ru.quavotia.multtv.BuildConfig
import ru.quavotia.multtv.domain.ISystemInfo
import ru.quavotia.multtv.modules.analytics.AnalyticsTracker
import ru.quavotia.multtv.modules.analytics.FirebaseAnalytics
import ru.quavotia.multtv.modules.analytics.YandexAnalytics

@Module
class AnalyticsModule {

	@Provides
	@Singleton
	fun analyticsTracker(yandexAnalytics: YandexAnalytics): AnalyticsTracker{
		// Only the Yandex instance is registered, so events sent through the tracker reach no
		// other analytics object.
		var tracker  = AnalyticsTracker()
		tracker.addAnalytics(yandexAnalytics)

		return tracker
	}

	@Provides
	@Singleton
	fun yandexAnalytics(
			context: Context,
			systemInfo: ISystemInfo
	): YandexAnalytics {
		return YandexAnalytics(systemInfo, context, Gson(),
				BuildConfig.YANDEX_METRICA_API_KEY)
	}

	@Provides
	@Singleton
	fun firebaseAnalytics(
			context: Context
	): ru.quavotia.multtv.modules.analytics.FirebaseAnalytics {
		return ru.quavotia.multtv.modules.analytics.FirebaseAnalytics(context)
	}
}
