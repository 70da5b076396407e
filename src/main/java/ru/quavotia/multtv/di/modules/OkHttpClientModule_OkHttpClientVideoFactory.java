/*
 * Builds the second OkHttpClient binding from only the cookie set, the user-agent string and the
 * TouchInterceptor; unlike the main client factory, it takes no logging interceptor and no Cache.
 * Inputs are resolved at each get() and passed to OkHttpClientModule.okHttpClientVideo(), and a
 * null result becomes a NullPointerException.
 */
package ru.quavotia.multtv.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.quavotia.multtv.domain.model.api.TouchInterceptor;

public final class OkHttpClientModule_OkHttpClientVideoFactory implements Factory<OkHttpClient> {
  private final OkHttpClientModule module;

  /**
   * Here the cookies come first, before the user agent, which matches okHttpClientVideo's
   * parameter order rather than okHttpClient's.
   */
  private final Provider<Set<String>> cookiesSetProvider;

  private final Provider<String> userAgentProvider;

  private final Provider<TouchInterceptor> touchInterceptorProvider;

  public OkHttpClientModule_OkHttpClientVideoFactory(OkHttpClientModule module,
      Provider<Set<String>> cookiesSetProvider, Provider<String> userAgentProvider,
      Provider<TouchInterceptor> touchInterceptorProvider) {
    this.module = module;
    this.cookiesSetProvider = cookiesSetProvider;
    this.userAgentProvider = userAgentProvider;
    this.touchInterceptorProvider = touchInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The cookie set and the TouchInterceptor are looked up through their own providers, so
    // whether they are the same objects the main client gets depends on how those bindings are
    // scoped.
    return okHttpClientVideo(module, cookiesSetProvider.get(), userAgentProvider.get(), touchInterceptorProvider.get());
  }

  public static OkHttpClientModule_OkHttpClientVideoFactory create(OkHttpClientModule module,
      Provider<Set<String>> cookiesSetProvider, Provider<String> userAgentProvider,
      Provider<TouchInterceptor> touchInterceptorProvider) {
    return new OkHttpClientModule_OkHttpClientVideoFactory(module, cookiesSetProvider, userAgentProvider, touchInterceptorProvider);
  }

  public static OkHttpClient okHttpClientVideo(OkHttpClientModule instance, Set<String> cookiesSet,
      String userAgent, TouchInterceptor touchInterceptor) {
    return Preconditions.checkNotNullFromProvides(instance.okHttpClientVideo(cookiesSet, userAgent, touchInterceptor));
  }
}
