/*
 * Fills seven fields of an existing SubscriptionPresenter, including the purchases repository and
 * a Vendor value, from the Providers stored when the injector was built. Nothing is fetched at
 * construction. injectMembers asks each provider once and passes the result to a static inject
 * method that writes one field. Those static methods can also be called alone to set a single
 * dependency.
 */
package ru.quavotia.multtv.app.presenters;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.quavotia.multtv.domain.repositories.AboutRepo;
import ru.quavotia.multtv.domain.repositories.MoviesRepo;
import ru.quavotia.multtv.domain.repositories.PurchasesRepo;
import ru.quavotia.multtv.modules.i18n.ILocalization;
import ru.quavotia.multtv.modules.user.UserSession;
import ru.quavotia.multtv.utils.Vendor;
import ru.terrakok.cicerone.Router;

/**
 * Apart from the seven final providers it keeps no state, so one injector can serve many
 * presenters.
 */
public final class SubscriptionPresenter_MembersInjector
    implements MembersInjector<SubscriptionPresenter> {
  private final Provider<ILocalization> localizationProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<MoviesRepo> moviesRepoProvider;

  private final Provider<AboutRepo> aboutRepoProvider;

  private final Provider<Router> routerProvider;

  private final Provider<PurchasesRepo> purchasesRepoProvider;

  private final Provider<Vendor> vendorProvider;

  /**
   * Parameters are matched to fields purely by position, and none of them is checked for null at
   * this point.
   */
  public SubscriptionPresenter_MembersInjector(Provider<ILocalization> localizationProvider,
      Provider<UserSession> userSessionProvider,
      Provider<MoviesRepo> moviesRepoProvider,
      Provider<AboutRepo> aboutRepoProvider,
      Provider<Router> routerProvider,
      Provider<PurchasesRepo> purchasesRepoProvider,
      Provider<Vendor> vendorProvider) {
    this.localizationProvider = localizationProvider;
    this.userSessionProvider = userSessionProvider;
    this.moviesRepoProvider = moviesRepoProvider;
    this.aboutRepoProvider = aboutRepoProvider;
    this.routerProvider = routerProvider;
    this.purchasesRepoProvider = purchasesRepoProvider;
    this.vendorProvider = vendorProvider;
  }

  /**
   * Adds nothing beyond the constructor and returns the object through the MembersInjector
   * interface.
   */
  public static MembersInjector<SubscriptionPresenter> create(
      Provider<ILocalization> localizationProvider,
      Provider<UserSession> userSessionProvider,
      Provider<MoviesRepo> moviesRepoProvider,
      Provider<AboutRepo> aboutRepoProvider,
      Provider<Router> routerProvider,
      Provider<PurchasesRepo> purchasesRepoProvider,
      Provider<Vendor> vendorProvider) {
    return new SubscriptionPresenter_MembersInjector(
        localizationProvider,
        userSessionProvider,
        moviesRepoProvider,
        aboutRepoProvider,
        routerProvider,
        purchasesRepoProvider,
        vendorProvider);
  }

  /**
   * The order is localization, userSession, moviesRepo, aboutRepo, router, purchasesRepo and
   * finally vendor. If purchasesRepoProvider.get throws, the first five fields are set and vendor
   * keeps its old value.
   */
  @Override
  public void injectMembers(SubscriptionPresenter instance) {
    injectLocalization(instance, localizationProvider.get());
    injectUserSession(instance, userSessionProvider.get());
    injectMoviesRepo(instance, moviesRepoProvider.get());
    injectAboutRepo(instance, aboutRepoProvider.get());
    injectRouter(instance, routerProvider.get());
    // Each get call asks its provider again on every injection, so whether the presenter receives
    // a shared or a new object depends on that provider.
    injectPurchasesRepo(instance, purchasesRepoProvider.get());
    injectVendor(instance, vendorProvider.get());
  }

  public static void injectLocalization(
      SubscriptionPresenter instance, ILocalization localization) {
    instance.localization = localization;
  }

  public static void injectUserSession(
      SubscriptionPresenter instance, UserSession userSession) {
    instance.userSession = userSession;
  }

  public static void injectMoviesRepo(
      SubscriptionPresenter instance, MoviesRepo moviesRepo) {
    instance.moviesRepo = moviesRepo;
  }

  public static void injectAboutRepo(
      SubscriptionPresenter instance, AboutRepo aboutRepo) {
    instance.aboutRepo = aboutRepo;
  }

  public static void injectRouter(
      SubscriptionPresenter instance, Router router) {
    instance.router = router;
  }

  /**
   * Directly overwrites the presenter's purchasesRepo field; a null instance throws
   * NullPointerException.
   */
  public static void injectPurchasesRepo(
      SubscriptionPresenter instance, PurchasesRepo purchasesRepo) {
    instance.purchasesRepo = purchasesRepo;
  }

  /**
   * The Vendor comes from its provider like every other dependency, and the field is replaced each
   * time this runs.
   */
  public static void injectVendor(
      SubscriptionPresenter instance, Vendor vendor) {
    instance.vendor = vendor;
  }
}
