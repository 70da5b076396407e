/*
 * Provides INetworkStatus by passing a Context, resolved from its provider at each get(), to
 * NetworkStatusModule.networkStatus(). create() and the constructor are interchangeable ways to
 * wire the factory, since create() only wraps the constructor.
 */
package ru.quavotia.multtv.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.quavotia.multtv.utils.network.INetworkStatus;

public final class NetworkStatusModule_NetworkStatusFactory implements Factory<INetworkStatus> {
  private final NetworkStatusModule module;

  private final Provider<Context> contextProvider;

  public NetworkStatusModule_NetworkStatusFactory(NetworkStatusModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public INetworkStatus get() {
    return networkStatus(module, contextProvider.get());
  }

  public static NetworkStatusModule_NetworkStatusFactory create(NetworkStatusModule module,
      Provider<Context> contextProvider) {
    return new NetworkStatusModule_NetworkStatusFactory(module, contextProvider);
  }

  /**
   * This can be used without a factory instance when the caller already has a Context; a null
   * return from the module becomes a NullPointerException here.
   */
  public static INetworkStatus networkStatus(NetworkStatusModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.networkStatus(context));
  }
}
