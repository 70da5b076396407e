/*
 * Supplies the BillingProviderHub from the module's billingHub method, which needs no other
 * dependencies, so the factory keeps only the module.
 */
package ru.quavotia.multtv.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.quavotia.multtv.domain.model.billing.BillingProviderHub;

public final class BillingModule_BillingHubFactory implements Factory<BillingProviderHub> {
  private final BillingModule module;

  public BillingModule_BillingHubFactory(BillingModule module) {
    this.module = module;
  }

  @Override
  public BillingProviderHub get() {
    return billingHub(module);
  }

  public static BillingModule_BillingHubFactory create(BillingModule module) {
    return new BillingModule_BillingHubFactory(module);
  }

  public static BillingProviderHub billingHub(BillingModule instance) {
    // A null hub from the module raises an exception here instead of reaching the code that
    // injects it.
    return Preconditions.checkNotNullFromProvides(instance.billingHub());
  }
}
