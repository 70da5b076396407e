/*
 * Supplies the base URL string by calling the module's baseUrl method, which takes no other
 * dependencies, on every get() call.
 */
package ru.quavotia.multtv.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_BaseUrlFactory implements Factory<String> {
  private final ApiModule module;

  public ApiModule_BaseUrlFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return baseUrl(module);
  }

  public static ApiModule_BaseUrlFactory create(ApiModule module) {
    return new ApiModule_BaseUrlFactory(module);
  }

  public static String baseUrl(ApiModule instance) {
    // A null URL fails with an exception here.
    return Preconditions.checkNotNullFromProvides(instance.baseUrl());
  }
}
