/*
 * Supplies the Set<String> from OkHttpClientModule.cookiesHashSet(). This factory caches nothing,
 * so each get() calls the module method again and whether callers share one set depends on that
 * method; a null set is rejected with a NullPointerException.
 */
package ru.quavotia.multtv.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

public final class OkHttpClientModule_CookiesHashSetFactory implements Factory<Set<String>> {
  private final OkHttpClientModule module;

  public OkHttpClientModule_CookiesHashSetFactory(OkHttpClientModule module) {
    this.module = module;
  }

  @Override
  public Set<String> get() {
    return cookiesHashSet(module);
  }

  public static OkHttpClientModule_CookiesHashSetFactory create(OkHttpClientModule module) {
    return new OkHttpClientModule_CookiesHashSetFactory(module);
  }

  public static Set<String> cookiesHashSet(OkHttpClientModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.cookiesHashSet());
  }
}
