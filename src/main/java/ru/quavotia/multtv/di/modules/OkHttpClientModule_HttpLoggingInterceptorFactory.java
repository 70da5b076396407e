/*
 * Supplies the logging interceptor to the graph by calling
 * OkHttpClientModule.httpLoggingInterceptor. That method takes no arguments, so this factory holds
 * only the module and no providers.
 */
package ru.quavotia.multtv.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Supplies the logging interceptor of the main OkHttpClient; each get() calls the module again.
 */
public final class OkHttpClientModule_HttpLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final OkHttpClientModule module;

  public OkHttpClientModule_HttpLoggingInterceptorFactory(OkHttpClientModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return httpLoggingInterceptor(module);
  }

  public static OkHttpClientModule_HttpLoggingInterceptorFactory create(OkHttpClientModule module) {
    return new OkHttpClientModule_HttpLoggingInterceptorFactory(module);
  }

  public static HttpLoggingInterceptor httpLoggingInterceptor(OkHttpClientModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so every
    // interceptor handed out is non-null.
    return Preconditions.checkNotNullFromProvides(instance.httpLoggingInterceptor());
  }
}
