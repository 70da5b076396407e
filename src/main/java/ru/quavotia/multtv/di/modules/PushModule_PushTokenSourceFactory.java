/*
 * Provides the PushTokenSource by passing a Context, resolved from its provider on each get(), to
 * PushModule.pushTokenSource(). The factory caches neither the context nor the token source, so
 * every get() call reaches the module method again.
 */
package ru.quavotia.multtv.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.quavotia.multtv.domain.model.push.PushTokenSource;

public final class PushModule_PushTokenSourceFactory implements Factory<PushTokenSource> {
  private final PushModule module;

  private final Provider<Context> contextProvider;

  public PushModule_PushTokenSourceFactory(PushModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PushTokenSource get() {
    return pushTokenSource(module, contextProvider.get());
  }

  public static PushModule_PushTokenSourceFactory create(PushModule module,
      Provider<Context> contextProvider) {
    return new PushModule_PushTokenSourceFactory(module, contextProvider);
  }

  /**
   * A null PushTokenSource from the module is turned into a NullPointerException instead of being
   * returned.
   */
  public static PushTokenSource pushTokenSource(PushModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.pushTokenSource(context));
  }
}
