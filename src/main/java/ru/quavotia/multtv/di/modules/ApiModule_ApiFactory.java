/*
 * Supplies the IDataSource by passing the Retrofit instance from its provider to the module's api
 * method.
 */
package ru.quavotia.multtv.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.quavotia.multtv.domain.model.api.IDataSource;

public final class ApiModule_ApiFactory implements Factory<IDataSource> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IDataSource get() {
    // Retrofit is fetched from its provider on every call, so whether one Retrofit is reused
    // depends on how that provider is bound, not on this class.
    return api(module, retrofitProvider.get());
  }

  public static ApiModule_ApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ApiFactory(module, retrofitProvider);
  }

  public static IDataSource api(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.api(retrofit));
  }
}
