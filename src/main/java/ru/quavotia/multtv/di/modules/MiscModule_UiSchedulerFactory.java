/*
 * Supplies the RxJava Scheduler returned by MiscModule.uiScheduler(). It needs no other inputs, so
 * the factory keeps only the module, and a null scheduler is rejected with a NullPointerException.
 */
package ru.quavotia.multtv.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.rxjava3.core.Scheduler;

public final class MiscModule_UiSchedulerFactory implements Factory<Scheduler> {
  private final MiscModule module;

  public MiscModule_UiSchedulerFactory(MiscModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return uiScheduler(module);
  }

  public static MiscModule_UiSchedulerFactory create(MiscModule module) {
    return new MiscModule_UiSchedulerFactory(module);
  }

  public static Scheduler uiScheduler(MiscModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.uiScheduler());
  }
}
