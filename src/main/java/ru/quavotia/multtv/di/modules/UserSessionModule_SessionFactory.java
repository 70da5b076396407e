/*
 * Builds a UserSession by calling UserSessionModule.session with eight collaborators: a
 * SessionRepo, ISystemInfo, SettingsRepo, PurchasesRepo, BillingBridge, AnalyticsTracker,
 * TouchInterceptor and INetworkStatus. Three of these are repository types also bound by the
 * RepoModule factories, so a single get() can pull several repositories and their own dependencies
 * into being. Construction only stores the module and eight providers. get() resolves every
 * provider once per call, left to right, and passes the values through the static session helper,
 * which converts a null UserSession into NullPointerException.
 */
package ru.quavotia.multtv.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.quavotia.multtv.domain.ISystemInfo;
import ru.quavotia.multtv.domain.model.api.TouchInterceptor;
import ru.quavotia.multtv.domain.model.billing.BillingBridge;
import ru.quavotia.multtv.domain.repositories.PurchasesRepo;
import ru.quavotia.multtv.domain.repositories.SessionRepo;
import ru.quavotia.multtv.domain.repositories.SettingsRepo;
import ru.quavotia.multtv.modules.analytics.AnalyticsTracker;
import ru.quavotia.multtv.modules.user.UserSession;
import ru.quavotia.multtv.utils.network.INetworkStatus;

public final class UserSessionModule_SessionFactory implements Factory<UserSession> {
  private final UserSessionModule module;

  /**
   * Although named touchRepoProvider, this field yields a SessionRepo, the type
   * RepoModule_TouchRepoFactory binds. The name mirrors the module method's parameter.
   */
  private final Provider<SessionRepo> touchRepoProvider;

  private final Provider<ISystemInfo> systemInfoProvider;

  private final Provider<SettingsRepo> settingsRepoProvider;

  private final Provider<PurchasesRepo> purchasesRepoProvider;

  private final Provider<BillingBridge> billingBridgeProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<TouchInterceptor> touchInterceptorProvider;

  private final Provider<INetworkStatus> networkStatusProvider;

  /**
   * The constructor and create take the same nine arguments in the same order as the fields. Each
   * provider has its own generic type, so swapping two fails to compile.
   */
  public UserSessionModule_SessionFactory(UserSessionModule module,
      Provider<SessionRepo> touchRepoProvider, Provider<ISystemInfo> systemInfoProvider,
      Provider<SettingsRepo> settingsRepoProvider, Provider<PurchasesRepo> purchasesRepoProvider,
      Provider<BillingBridge> billingBridgeProvider, Provider<AnalyticsTracker> analyticsProvider,
      Provider<TouchInterceptor> touchInterceptorProvider,
      Provider<INetworkStatus> networkStatusProvider) {
    this.module = module;
    this.touchRepoProvider = touchRepoProvider;
    this.systemInfoProvider = systemInfoProvider;
    this.settingsRepoProvider = settingsRepoProvider;
    this.purchasesRepoProvider = purchasesRepoProvider;
    this.billingBridgeProvider = billingBridgeProvider;
    this.analyticsProvider = analyticsProvider;
    this.touchInterceptorProvider = touchInterceptorProvider;
    this.networkStatusProvider = networkStatusProvider;
  }

  /**
   * The providers are queried in the order they appear, starting with the SessionRepo and ending
   * with the network status. An exception from any of them stops the chain before
   * UserSessionModule.session runs. A fresh call to session happens on every invocation, with no
   * instance kept here.
   */
  @Override
  public UserSession get() {
    return session(module, touchRepoProvider.get(), systemInfoProvider.get(), settingsRepoProvider.get(), purchasesRepoProvider.get(), billingBridgeProvider.get(), analyticsProvider.get(), touchInterceptorProvider.get(), networkStatusProvider.get());
  }

  public static UserSessionModule_SessionFactory create(UserSessionModule module,
      Provider<SessionRepo> touchRepoProvider, Provider<ISystemInfo> systemInfoProvider,
      Provider<SettingsRepo> settingsRepoProvider, Provider<PurchasesRepo> purchasesRepoProvider,
      Provider<BillingBridge> billingBridgeProvider, Provider<AnalyticsTracker> analyticsProvider,
      Provider<TouchInterceptor> touchInterceptorProvider,
      Provider<INetworkStatus> networkStatusProvider) {
    return new UserSessionModule_SessionFactory(module, touchRepoProvider, systemInfoProvider, settingsRepoProvider, purchasesRepoProvider, billingBridgeProvider, analyticsProvider, touchInterceptorProvider, networkStatusProvider);
  }

  /**
   * Forwards the eight resolved collaborators to the module unchanged. Callers that already hold
   * them can build a UserSession without providers. A null from the module method surfaces as a
   * NullPointerException instead of an injected null session.
   */
  public static UserSession session(UserSessionModule instance, SessionRepo touchRepo,
      ISystemInfo systemInfo, SettingsRepo settingsRepo, PurchasesRepo purchasesRepo,
      BillingBridge billingBridge, AnalyticsTracker analytics, TouchInterceptor touchInterceptor,
      INetworkStatus networkStatus) {
    return Preconditions.checkNotNullFromProvides(instance.session(touchRepo, systemInfo, settingsRepo, purchasesRepo, billingBridge, analytics, touchInterceptor, networkStatus));
  }
}
