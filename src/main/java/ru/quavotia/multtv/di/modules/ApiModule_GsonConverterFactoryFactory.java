/*
 * Lets the dependency graph obtain a GsonConverterFactory by passing a Gson to
 * ApiModule.gsonConverterFactory. create builds the factory that the graph holds. The static
 * gsonConverterFactory method does the same call for code that already has the module and a Gson.
 */
package ru.quavotia.multtv.di.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Wraps the Gson from its provider in a converter factory; each get() asks for Gson again.
 */
public final class ApiModule_GsonConverterFactoryFactory implements Factory<GsonConverterFactory> {
  private final ApiModule module;

  private final Provider<Gson> gsonProvider;

  public ApiModule_GsonConverterFactoryFactory(ApiModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public GsonConverterFactory get() {
    return gsonConverterFactory(module, gsonProvider.get());
  }

  public static ApiModule_GsonConverterFactoryFactory create(ApiModule module,
      Provider<Gson> gsonProvider) {
    return new ApiModule_GsonConverterFactoryFactory(module, gsonProvider);
  }

  public static GsonConverterFactory gsonConverterFactory(ApiModule instance, Gson gson) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null result fails here instead of later inside Retrofit.
    return Preconditions.checkNotNullFromProvides(instance.gsonConverterFactory(gson));
  }
}
