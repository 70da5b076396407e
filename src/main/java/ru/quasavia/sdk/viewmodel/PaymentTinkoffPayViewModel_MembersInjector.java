/*
 * Gives a PaymentTinkoffPayViewModel its api field through Dagger member injection: create wraps a
 * Provider, and injectMembers takes a QuasaviaApi from it and passes it to injectApi, which sets
 * the field.
 */
package ru.quasavia.sdk.viewmodel;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.quasavia.sdk.api.QuasaviaApi;

public final class PaymentTinkoffPayViewModel_MembersInjector implements MembersInjector<PaymentTinkoffPayViewModel> {
  private final Provider<QuasaviaApi> apiProvider;

  public PaymentTinkoffPayViewModel_MembersInjector(Provider<QuasaviaApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<PaymentTinkoffPayViewModel> create(
      Provider<QuasaviaApi> apiProvider) {
    return new PaymentTinkoffPayViewModel_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(PaymentTinkoffPayViewModel instance) {
    // get() runs on every injection, so whether view models share one QuasaviaApi depends on the
    // provider's scope.
    injectApi(instance, apiProvider.get());
  }

  public static void injectApi(PaymentTinkoffPayViewModel instance, QuasaviaApi api) {
    // This direct write requires api to be non-private and reachable from this package.
    instance.api = api;
  }
}
