/*
 * Supplies the log path string by resolving a Context from its provider and handing it to
 * MiscModule.logPath(Context). The context is fetched anew on each get() call, and a null path
 * from the module is rejected with a NullPointerException.
 */
package ru.quavotia.multtv.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MiscModule_LogPathFactory implements Factory<String> {
  private final MiscModule module;

  private final Provider<Context> contextProvider;

  public MiscModule_LogPathFactory(MiscModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return logPath(module, contextProvider.get());
  }

  public static MiscModule_LogPathFactory create(MiscModule module,
      Provider<Context> contextProvider) {
    return new MiscModule_LogPathFactory(module, contextProvider);
  }

  public static String logPath(MiscModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.logPath(context));
  }
}
