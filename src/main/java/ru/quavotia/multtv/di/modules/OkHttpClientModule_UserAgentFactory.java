/*
 * Produces the user-agent String by combining ISystemInfo and Vendor, each resolved from its
 * provider, through OkHttpClientModule.userAgent(). Both input types are also produced by
 * MiscModule factories, and both are fetched again on every get() call.
 */
package ru.quavotia.multtv.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.quavotia.multtv.domain.ISystemInfo;
import ru.quavotia.multtv.utils.Vendor;

public final class OkHttpClientModule_UserAgentFactory implements Factory<String> {
  private final OkHttpClientModule module;

  private final Provider<ISystemInfo> systemInfoProvider;

  private final Provider<Vendor> vendorProvider;

  public OkHttpClientModule_UserAgentFactory(OkHttpClientModule module,
      Provider<ISystemInfo> systemInfoProvider, Provider<Vendor> vendorProvider) {
    this.module = module;
    this.systemInfoProvider = systemInfoProvider;
    this.vendorProvider = vendorProvider;
  }

  @Override
  public String get() {
    // A null user agent from the module throws NullPointerException here, before the OkHttpClient
    // factories that take a String user agent ever see it.
    return userAgent(module, systemInfoProvider.get(), vendorProvider.get());
  }

  public static OkHttpClientModule_UserAgentFactory create(OkHttpClientModule module,
      Provider<ISystemInfo> systemInfoProvider, Provider<Vendor> vendorProvider) {
    return new OkHttpClientModule_UserAgentFactory(module, systemInfoProvider, vendorProvider);
  }

  public static String userAgent(OkHttpClientModule instance, ISystemInfo systemInfo,
      Vendor vendor) {
    return Preconditions.checkNotNullFromProvides(instance.userAgent(systemInfo, vendor));
  }
}
