/*
 * Supplies a DeviceId from MiscModule.deviceId(context), taking the Context from its provider on
 * each get() and throwing NullPointerException if the module returns null.
 */
package ru.quavotia.multtv.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.quavotia.multtv.utils.DeviceId;

public final class MiscModule_DeviceIdFactory implements Factory<DeviceId> {
  private final MiscModule module;

  private final Provider<Context> contextProvider;

  public MiscModule_DeviceIdFactory(MiscModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceId get() {
    return deviceId(module, contextProvider.get());
  }

  public static MiscModule_DeviceIdFactory create(MiscModule module,
      Provider<Context> contextProvider) {
    return new MiscModule_DeviceIdFactory(module, contextProvider);
  }

  /**
   * Static form that takes the Context directly, with the same null check as get().
   */
  public static DeviceId deviceId(MiscModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.deviceId(context));
  }
}
