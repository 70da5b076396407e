/*
 * Turns the App instance into a Context by passing it to ContextModule.context(app), with the App
 * taken from its provider on each get().
 */
package ru.quavotia.multtv.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.quavotia.multtv.app.App;

public final class ContextModule_ContextFactory implements Factory<Context> {
  private final ContextModule module;

  private final Provider<App> appProvider;

  public ContextModule_ContextFactory(ContextModule module, Provider<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public Context get() {
    return context(module, appProvider.get());
  }

  public static ContextModule_ContextFactory create(ContextModule module,
      Provider<App> appProvider) {
    return new ContextModule_ContextFactory(module, appProvider);
  }

  /**
   * The module's Context is passed through unchanged unless it is null, in which case
   * NullPointerException is thrown.
   */
  public static Context context(ContextModule instance, App app) {
    return Preconditions.checkNotNullFromProvides(instance.context(app));
  }
}
