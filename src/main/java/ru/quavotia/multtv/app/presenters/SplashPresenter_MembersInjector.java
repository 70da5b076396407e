/*
 * Instead of assigning fields, hands four dependencies to SplashPresenter through a single call to
 * its initActions method. The providers are stored when the injector is built and read only when
 * injectMembers runs. The presenter therefore receives all four values together, in one call.
 */
package ru.quavotia.multtv.app.presenters;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.quavotia.multtv.domain.ISystemInfo;
import ru.quavotia.multtv.modules.i18n.ILocalization;
import ru.quavotia.multtv.modules.user.UserSession;
import ru.quavotia.multtv.utils.network.INetworkStatus;

public final class SplashPresenter_MembersInjector implements MembersInjector<SplashPresenter> {
  private final Provider<UserSession> userSessionProvider;

  private final Provider<INetworkStatus> networkStatusProvider;

  private final Provider<ILocalization> localizationProvider;

  private final Provider<ISystemInfo> systemInfoProvider;

  public SplashPresenter_MembersInjector(Provider<UserSession> userSessionProvider,
      Provider<INetworkStatus> networkStatusProvider,
      Provider<ILocalization> localizationProvider,
      Provider<ISystemInfo> systemInfoProvider) {
    this.userSessionProvider = userSessionProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.localizationProvider = localizationProvider;
    this.systemInfoProvider = systemInfoProvider;
  }

  public static MembersInjector<SplashPresenter> create(
      Provider<UserSession> userSessionProvider,
      Provider<INetworkStatus> networkStatusProvider,
      Provider<ILocalization> localizationProvider,
      Provider<ISystemInfo> systemInfoProvider) {
    return new SplashPresenter_MembersInjector(
        userSessionProvider, networkStatusProvider, localizationProvider, systemInfoProvider);
  }

  /**
   * Java evaluates the arguments from left to right, so all four get calls finish before
   * initActions starts. If any of them throws, initActions is not called at all.
   */
  @Override
  public void injectMembers(SplashPresenter instance) {
    injectInitActions(
        instance,
        userSessionProvider.get(),
        networkStatusProvider.get(),
        localizationProvider.get(),
        systemInfoProvider.get());
  }

  /**
   * Passes the values on unchanged in the same parameter order; what initActions does with them
   * depends on SplashPresenter.
   */
  public static void injectInitActions(
      SplashPresenter instance,
      UserSession userSession,
      INetworkStatus networkStatus,
      ILocalization localization,
      ISystemInfo systemInfo) {
    instance.initActions(userSession, networkStatus, localization, systemInfo);
  }
}
