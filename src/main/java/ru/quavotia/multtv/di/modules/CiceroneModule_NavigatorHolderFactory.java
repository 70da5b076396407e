/*
 * Supplies the NavigatorHolder by delegating to the held CiceroneModule on each get(). The factory
 * keeps no instance of its own, so any reuse depends on what the module returns.
 */
package ru.quavotia.multtv.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.terrakok.cicerone.NavigatorHolder;

public final class CiceroneModule_NavigatorHolderFactory
    implements Factory<NavigatorHolder> {
  private final CiceroneModule module;

  public CiceroneModule_NavigatorHolderFactory(CiceroneModule module) {
    this.module = module;
  }

  @Override
  public NavigatorHolder get() {
    return navigatorHolder(module);
  }

  public static CiceroneModule_NavigatorHolderFactory create(CiceroneModule module) {
    return new CiceroneModule_NavigatorHolderFactory(module);
  }

  /**
   * A null from the module becomes a NullPointerException here instead of reaching the caller.
   */
  public static NavigatorHolder navigatorHolder(CiceroneModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.navigatorHolder());
  }
}
