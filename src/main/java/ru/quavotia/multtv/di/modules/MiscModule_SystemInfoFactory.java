/*
 * Builds the ISystemInfo binding from a Context and a DeviceId, both pulled from their providers
 * at each get() call and passed to MiscModule.systemInfo(). The static systemInfo() helper makes
 * the same call for callers that already hold both values, and it turns a null result into a
 * NullPointerException.
 */
package ru.quavotia.multtv.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.quavotia.multtv.domain.ISystemInfo;
import ru.quavotia.multtv.utils.DeviceId;

public final class MiscModule_SystemInfoFactory implements Factory<ISystemInfo> {
  private final MiscModule module;

  private final Provider<Context> contextProvider;

  private final Provider<DeviceId> deviceIdProvider;

  public MiscModule_SystemInfoFactory(MiscModule module, Provider<Context> contextProvider,
      Provider<DeviceId> deviceIdProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.deviceIdProvider = deviceIdProvider;
  }

  @Override
  public ISystemInfo get() {
    // Java evaluates arguments left to right, so the Context provider is queried before the
    // DeviceId provider, and a failure in either one stops the module call.
    return systemInfo(module, contextProvider.get(), deviceIdProvider.get());
  }

  public static MiscModule_SystemInfoFactory create(MiscModule module,
      Provider<Context> contextProvider, Provider<DeviceId> deviceIdProvider) {
    return new MiscModule_SystemInfoFactory(module, contextProvider, deviceIdProvider);
  }

  public static ISystemInfo systemInfo(MiscModule instance, Context context, DeviceId deviceId) {
    return Preconditions.checkNotNullFromProvides(instance.systemInfo(context, deviceId));
  }
}
