/*
 * Supplies a Gson instance from the module's gson method; because that method has no dependencies,
 * only the module reference is stored.
 */
package ru.quavotia.multtv.di.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_GsonFactory implements Factory<Gson> {
  private final ApiModule module;

  public ApiModule_GsonFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    // Each get() call invokes the module again, so this class keeps no Gson of its own.
    return gson(module);
  }

  public static ApiModule_GsonFactory create(ApiModule module) {
    return new ApiModule_GsonFactory(module);
  }

  public static Gson gson(ApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.gson());
  }
}
