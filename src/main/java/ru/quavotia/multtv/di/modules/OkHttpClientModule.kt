/*
 * Builds the app's HTTP clients from shared parts. Both named clients start from
 * sessionClientBuilder, so they share the singleton cookie set, the singleton touch interceptor
 * and the same User-Agent. The "default" client adds logging, a cache-control network interceptor
 * and the 10 MiB disk cache in the http folder under the app's cache directory. The "video" client
 * adds nothing more. The same Cache instance is also offered as INetworkCache.
 */
package ru.quavotia.multtv.di.modules

import android.content.Context

import dagger.Module
import dagger.Provides

import java.io.File

import javax.inject.Named
import javax.inject.Singleton

import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import ru.quavotia.multtv.BuildConfig
import ru.quavotia.multtv.domain.ISystemInfo
import ru.quavotia.multtv.domain.model.api.TouchInterceptor
import ru.quavotia.multtv.domain.model.api.interceptors.AddCookiesInterceptor
import ru.quavotia.multtv.domain.model.api.interceptors.CacheControlInterceptor
import ru.quavotia.multtv.domain.model.api.interceptors.ReceiveCookiesInterceptor
import ru.quavotia.multtv.domain.model.cache.INetworkCache
import ru.quavotia.multtv.domain.model.cache.OkHttpCache
import ru.quavotia.multtv.utils.Vendor

import timber.log.Timber

@Module
class OkHttpClientModule {

	/**
	 * With appName "App", appVersionName "1.2", osVersion "11", deviceModel "X" and vendor value
	 * "v", the string is "App/1.2 (Android 11; X; v)".
	 */
	@Provides
	fun userAgent(systemInfo: ISystemInfo, vendor: Vendor): String =
			"${systemInfo.appName}/${systemInfo.appVersionName} " +
					"(Android ${systemInfo.osVersion}; ${systemInfo.deviceModel}; ${vendor.value})"

	/**
	 * ReceiveCookiesInterceptor fills this set and AddCookiesInterceptor sends it back.
	 */
	@Provides
	@Singleton
	fun cookiesHashSet(): MutableSet<String> = HashSet()

	/**
	 * This is not a singleton, so each injection gets a new interceptor. BODY logs the headers and
	 * bodies of each call in debug builds, while NONE logs nothing.
	 */
	@Provides
	fun httpLoggingInterceptor(): HttpLoggingInterceptor =
			HttpLoggingInterceptor { Timber.tag("OkHttp").d(it) }.apply {
				level = if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY
				else HttpLoggingInterceptor.Level.NONE
			}

	/**
	 * UserSessionModule gives this same interceptor its session.
	 */
	@Provides
	@Singleton
	fun touchInterceptor(): TouchInterceptor = TouchInterceptor()

	/**
	 * The folder depends on the Context it is given: it is the http subfolder of that Context's
	 * cacheDir.
	 */
	@Provides
	fun file(context: Context): File = File(context.cacheDir, "http")

	/**
	 * 10L * 1024 * 1024 is 10,485,760 bytes, the largest size the cache may grow to on disk.
	 */
	@Provides
	@Singleton
	fun cache(file: File): Cache = Cache(file, 10L * 1024 * 1024)

	/**
	 * The touch interceptor comes first, so requests held back until touch is done pick up the
	 * cookies that touch receives.
	 */
	@Provides
	@Singleton
	@Named("default")
	fun okHttpClient(
			userAgent: String,
			cookiesSet: MutableSet<String>,
			httpLoggingInterceptor: HttpLoggingInterceptor,
			touchInterceptor: TouchInterceptor,
			cache: Cache
	): OkHttpClient {
		// Logging is added after the shared interceptors, so it sees requests that already carry
		// the cookies and User-Agent. CacheControlInterceptor is a network interceptor, so OkHttp
		// runs it only for calls that reach the network, not for responses served from the cache.
		return sessionClientBuilder(cookiesSet, userAgent, touchInterceptor)
				.addInterceptor(httpLoggingInterceptor)
				.addNetworkInterceptor(CacheControlInterceptor())
				.cache(cache)
				.build()
	}

	@Provides
	@Singleton
	@Named("video")
	fun okHttpClientVideo(
			cookiesSet: MutableSet<String>,
			userAgent: String,
			touchInterceptor: TouchInterceptor
	): OkHttpClient {
		// This client has no logging and no cache, so its responses are never written to the disk
		// cache.
		return sessionClientBuilder(cookiesSet, userAgent, touchInterceptor).build()
	}

	/**
	 * The same singleton Cache used by the default client is wrapped here.
	 */
	@Provides
	@Singleton
	fun networkCache(cache: Cache): INetworkCache = OkHttpCache(cache)

	/** Touch first, then the session cookies and the User-Agent: what both clients share. */
	private fun sessionClientBuilder(cookiesSet: MutableSet<String>, userAgent: String, touchInterceptor: TouchInterceptor) =
		OkHttpClient.Builder()
				.addInterceptor(touchInterceptor)
				.addInterceptor(AddCookiesInterceptor(cookiesSet))
				.addInterceptor(ReceiveCookiesInterceptor(cookiesSet))
				.addInterceptor(userAgentInterceptor(userAgent))

	/**
	 * header() replaces any User-Agent the request already has. OkHttp adds its own default only
	 * when none is present, so this value is the one sent.
	 */
	private fun userAgentInterceptor(userAgent: String) = Interceptor { chain ->
		chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build())
	}
}
