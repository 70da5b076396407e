/*
 * Supplies the Cicerone<Router> by asking the held CiceroneModule for it on every get() call, and
 * rejects a null result.
 */
package ru.quavotia.multtv.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.terrakok.cicerone.Cicerone;
import ru.terrakok.cicerone.Router;

public final class CiceroneModule_CiceroneFactory implements Factory<Cicerone<Router>> {
  private final CiceroneModule module;

  public CiceroneModule_CiceroneFactory(CiceroneModule module) {
    this.module = module;
  }

  @Override
  public Cicerone<Router> get() {
    return cicerone(module);
  }

  public static CiceroneModule_CiceroneFactory create(CiceroneModule module) {
    return new CiceroneModule_CiceroneFactory(module);
  }

  /**
   * Throws NullPointerException if module.cicerone() returns null, so callers never receive null.
   */
  public static Cicerone<Router> cicerone(CiceroneModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.cicerone());
  }
}
