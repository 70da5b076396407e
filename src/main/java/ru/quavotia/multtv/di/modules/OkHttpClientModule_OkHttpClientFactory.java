/*
 * Assembles the main OkHttpClient from five inputs: the user-agent string, the cookie set, the
 * logging interceptor, the TouchInterceptor and the HTTP cache. Each input comes from its own
 * provider, is resolved on every get(), and is handed to OkHttpClientModule.okHttpClient() in that
 * fixed order. The factory itself holds no client, and a null client from the module is rejected
 * with a NullPointerException.
 */
package ru.quavotia.multtv.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import ru.quavotia.multtv.domain.model.api.TouchInterceptor;

public final class OkHttpClientModule_OkHttpClientFactory implements Factory<OkHttpClient> {
  private final OkHttpClientModule module;

  /**
   * This is the only String input, and its provider must yield the user-agent value, since the
   * type alone does not tell it apart from the other String bindings such as the log path and file
   * name.
   */
  private final Provider<String> userAgentProvider;

  private final Provider<Set<String>> cookiesSetProvider;

  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  private final Provider<TouchInterceptor> touchInterceptorProvider;

  private final Provider<Cache> cacheProvider;

  public OkHttpClientModule_OkHttpClientFactory(OkHttpClientModule module,
      Provider<String> userAgentProvider, Provider<Set<String>> cookiesSetProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<TouchInterceptor> touchInterceptorProvider, Provider<Cache> cacheProvider) {
    this.module = module;
    this.userAgentProvider = userAgentProvider;
    this.cookiesSetProvider = cookiesSetProvider;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    this.touchInterceptorProvider = touchInterceptorProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OkHttpClient get() {
    // Arguments are evaluated left to right, so the providers are queried user agent first and
    // cache last, all before the module method runs.
    return okHttpClient(module, userAgentProvider.get(), cookiesSetProvider.get(), httpLoggingInterceptorProvider.get(), touchInterceptorProvider.get(), cacheProvider.get());
  }

  public static OkHttpClientModule_OkHttpClientFactory create(OkHttpClientModule module,
      Provider<String> userAgentProvider, Provider<Set<String>> cookiesSetProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<TouchInterceptor> touchInterceptorProvider, Provider<Cache> cacheProvider) {
    return new OkHttpClientModule_OkHttpClientFactory(module, userAgentProvider, cookiesSetProvider, httpLoggingInterceptorProvider, touchInterceptorProvider, cacheProvider);
  }

  /**
   * The parameter order here must match the module's okHttpClient signature, where userAgent comes
   * before cookiesSet; the video client factory uses the reverse order.
   */
  public static OkHttpClient okHttpClient(OkHttpClientModule instance, String userAgent,
      Set<String> cookiesSet, HttpLoggingInterceptor httpLoggingInterceptor,
      TouchInterceptor touchInterceptor, Cache cache) {
    return Preconditions.checkNotNullFromProvides(instance.okHttpClient(userAgent, cookiesSet, httpLoggingInterceptor, touchInterceptor, cache));
  }
}
