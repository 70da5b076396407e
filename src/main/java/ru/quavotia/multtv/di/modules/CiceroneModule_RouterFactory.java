/*
 * Hands out the Router that CiceroneModule.router() returns, calling it again on each get() and
 * failing with NullPointerException if it is null.
 */
package ru.quavotia.multtv.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.terrakok.cicerone.Router;

public final class CiceroneModule_RouterFactory implements Factory<Router> {
  private final CiceroneModule module;

  public CiceroneModule_RouterFactory(CiceroneModule module) {
    this.module = module;
  }

  @Override
  public Router get() {
    return router(module);
  }

  /**
   * Equivalent to calling the constructor directly.
   */
  public static CiceroneModule_RouterFactory create(CiceroneModule module) {
    return new CiceroneModule_RouterFactory(module);
  }

  public static Router router(CiceroneModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.router());
  }
}
