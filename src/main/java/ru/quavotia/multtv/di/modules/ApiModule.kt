/*
 * Assembles the HTTP API. A Gson configured for the server's JSON shape feeds a converter factory,
 * which, together with the named base URL and the "default" OkHttpClient, builds a Retrofit, and
 * Retrofit then generates the IDataSource implementation. Only IDataSource is scoped, so each
 * injection of Gson or Retrofit creates a new instance.
 */
package ru.quavotia.multtv.di.modules

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

import okhttp3.OkHttpClient

import org.joda.time.DateTime

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

import ru.quavotia.multtv.BuildConfig
import ru.quavotia.multtv.domain.model.api.IDataSource
import ru.quavotia.multtv.utils.gson.BooleanTypeAdapter
import ru.quavotia.multtv.utils.gson.DateTimeTypeAdapter

@Module
class ApiModule {

	@Provides
	fun gson(): Gson =
			GsonBuilder()
					.registerTypeAdapter(java.lang.Boolean.TYPE, BooleanTypeAdapter())
					.registerTypeAdapter(DateTime::class.java, DateTimeTypeAdapter())
					.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
					.excludeFieldsWithoutExposeAnnotation()
					.create()


	@Provides
	fun gsonConverterFactory(gson: Gson): GsonConverterFactory{
		return GsonConverterFactory.create(gson)
	}

	@Provides
	fun retrofit(
			@Named("baseUrl") baseUrl: String,
			@Named("default") okHttpClient: OkHttpClient,
			gsonConverterFactory: GsonConverterFactory
	): Retrofit {
		return Retrofit.Builder().baseUrl(baseUrl)
				.client(okHttpClient)
				.addCallAdapterFactory(RxJava3CallAdapterFactory.create())
				.addConverterFactory(ScalarsConverterFactory.create())
				.addConverterFactory(gsonConverterFactory)
				.build()
	}

	@Provides
	@Singleton
	fun api(retrofit: Retrofit): IDataSource {
		return retrofit.create(IDataSource::class.java)
	}

	/**
	 * Retrofit rejects a base URL without a trailing slash. Endpoint paths in IDataSource resolve
	 * relative to it. The system property app.base_url, when set, overrides the build's URL.
	 */
	@Provides
	@Named("baseUrl")
	fun baseUrl(): String {
		return System.getProperty("app.base_url") ?: BuildConfig.API_BASE_URL
	}
}
