/*
 * Supplies a Retrofit instance by taking three inputs from providers, a base URL string, an
 * OkHttpClient and a GsonConverterFactory, and handing them to the module's retrofit method. get()
 * pulls all three inputs on each call, and the shared static method rejects a null result with an
 * exception.
 */
package ru.quavotia.multtv.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiModule_RetrofitFactory implements Factory<Retrofit> {
  private final ApiModule module;

  /**
   * Source of the string passed to the module as the base URL, the first argument of retrofit.
   */
  private final Provider<String> baseUrlProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  public ApiModule_RetrofitFactory(ApiModule module, Provider<String> baseUrlProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // Providers are called left to right, base URL, then client, then converter factory, before
    // the module method runs, so an exception from any one of them stops the Retrofit from being
    // built.
    return retrofit(module, baseUrlProvider.get(), okHttpClientProvider.get(), gsonConverterFactoryProvider.get());
  }

  public static ApiModule_RetrofitFactory create(ApiModule module, Provider<String> baseUrlProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    return new ApiModule_RetrofitFactory(module, baseUrlProvider, okHttpClientProvider, gsonConverterFactoryProvider);
  }

  public static Retrofit retrofit(ApiModule instance, String baseUrl, OkHttpClient okHttpClient,
      GsonConverterFactory gsonConverterFactory) {
    return Preconditions.checkNotNullFromProvides(instance.retrofit(baseUrl, okHttpClient, gsonConverterFactory));
  }
}
