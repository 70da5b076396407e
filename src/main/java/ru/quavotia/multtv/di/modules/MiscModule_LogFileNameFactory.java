/*
 * Supplies the log file name by delegating to MiscModule.logFileName(); get() and the static
 * logFileName() both reject a null result with a NullPointerException instead of passing it on.
 */
package ru.quavotia.multtv.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MiscModule_LogFileNameFactory implements Factory<String> {
  private final MiscModule module;

  public MiscModule_LogFileNameFactory(MiscModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return logFileName(module);
  }

  public static MiscModule_LogFileNameFactory create(MiscModule module) {
    return new MiscModule_LogFileNameFactory(module);
  }

  public static String logFileName(MiscModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.logFileName());
  }
}
