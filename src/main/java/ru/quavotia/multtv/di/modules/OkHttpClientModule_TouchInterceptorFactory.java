/*
 * Supplies a TouchInterceptor, the type that both OkHttpClient factories take, from
 * OkHttpClientModule.touchInterceptor() with no inputs. Each get() calls the module again, and a
 * null interceptor is rejected with a NullPointerException.
 */
package ru.quavotia.multtv.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.quavotia.multtv.domain.model.api.TouchInterceptor;

public final class OkHttpClientModule_TouchInterceptorFactory implements Factory<TouchInterceptor> {
  private final OkHttpClientModule module;

  public OkHttpClientModule_TouchInterceptorFactory(OkHttpClientModule module) {
    this.module = module;
  }

  @Override
  public TouchInterceptor get() {
    return touchInterceptor(module);
  }

  public static OkHttpClientModule_TouchInterceptorFactory create(OkHttpClientModule module) {
    return new OkHttpClientModule_TouchInterceptorFactory(module);
  }

  public static TouchInterceptor touchInterceptor(OkHttpClientModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.touchInterceptor());
  }
}
