/*
 * Supplies the BillingBridge by collecting six dependencies from their providers and passing them
 * to the module's billingBridge method: purchases repo, billing provider hub, settings repo,
 * system info, session repo and analytics tracker. The constructor and create() take the providers
 * in the same order in which billingBridge takes the values, and get() keeps that order when it
 * resolves them. Nothing is cached, so each get() call resolves every dependency again and asks
 * the module again.
 */
package ru.quavotia.multtv.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.quavotia.multtv.domain.ISystemInfo;
import ru.quavotia.multtv.domain.model.billing.BillingBridge;
import ru.quavotia.multtv.domain.model.billing.BillingProviderHub;
import ru.quavotia.multtv.domain.repositories.PurchasesRepo;
import ru.quavotia.multtv.domain.repositories.SessionRepo;
import ru.quavotia.multtv.domain.repositories.SettingsRepo;
import ru.quavotia.multtv.modules.analytics.AnalyticsTracker;

public final class BillingModule_BillingBridgeFactory implements Factory<BillingBridge> {
  private final BillingModule module;

  private final Provider<PurchasesRepo> purchasesRepoProvider;

  private final Provider<BillingProviderHub> billingProviderHubProvider;

  private final Provider<SettingsRepo> settingsRepoProvider;

  private final Provider<ISystemInfo> systemInfoProvider;

  private final Provider<SessionRepo> sessionRepoProvider;

  /**
   * Although named analyticsProvider, this supplies an AnalyticsTracker, which becomes the last
   * argument of billingBridge.
   */
  private final Provider<AnalyticsTracker> analyticsProvider;

  public BillingModule_BillingBridgeFactory(BillingModule module,
      Provider<PurchasesRepo> purchasesRepoProvider,
      Provider<BillingProviderHub> billingProviderHubProvider,
      Provider<SettingsRepo> settingsRepoProvider, Provider<ISystemInfo> systemInfoProvider,
      Provider<SessionRepo> sessionRepoProvider, Provider<AnalyticsTracker> analyticsProvider) {
    this.module = module;
    this.purchasesRepoProvider = purchasesRepoProvider;
    this.billingProviderHubProvider = billingProviderHubProvider;
    this.settingsRepoProvider = settingsRepoProvider;
    this.systemInfoProvider = systemInfoProvider;
    this.sessionRepoProvider = sessionRepoProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public BillingBridge get() {
    // The six providers are resolved in parameter order on each call; if one throws, the module
    // method never runs, and a null from the module is rejected in billingBridge below.
    return billingBridge(module, purchasesRepoProvider.get(), billingProviderHubProvider.get(), settingsRepoProvider.get(), systemInfoProvider.get(), sessionRepoProvider.get(), analyticsProvider.get());
  }

  public static BillingModule_BillingBridgeFactory create(BillingModule module,
      Provider<PurchasesRepo> purchasesRepoProvider,
      Provider<BillingProviderHub> billingProviderHubProvider,
      Provider<SettingsRepo> settingsRepoProvider, Provider<ISystemInfo> systemInfoProvider,
      Provider<SessionRepo> sessionRepoProvider, Provider<AnalyticsTracker> analyticsProvider) {
    return new BillingModule_BillingBridgeFactory(module, purchasesRepoProvider, billingProviderHubProvider, settingsRepoProvider, systemInfoProvider, sessionRepoProvider, analyticsProvider);
  }

  public static BillingBridge billingBridge(BillingModule instance, PurchasesRepo purchasesRepo,
      BillingProviderHub billingProviderHub, SettingsRepo settingsRepo, ISystemInfo systemInfo,
      SessionRepo sessionRepo, AnalyticsTracker analytics) {
    // A null from the module's billingBridge raises an exception here, so this factory never hands
    // out a null BillingBridge.
    return Preconditions.checkNotNullFromProvides(instance.billingBridge(purchasesRepo, billingProviderHub, settingsRepo, systemInfo, sessionRepo, analytics));
  }
}
