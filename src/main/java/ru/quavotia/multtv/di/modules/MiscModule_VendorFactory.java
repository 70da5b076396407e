/*
 * Supplies the Vendor value from MiscModule.vendor(), calling the module method again on every
 * get(). It throws NullPointerException if that method returns null, rather than handing null to
 * dependants.
 */
package ru.quavotia.multtv.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.quavotia.multtv.utils.Vendor;

public final class MiscModule_VendorFactory implements Factory<Vendor> {
  private final MiscModule module;

  public MiscModule_VendorFactory(MiscModule module) {
    this.module = module;
  }

  @Override
  public Vendor get() {
    return vendor(module);
  }

  public static MiscModule_VendorFactory create(MiscModule module) {
    return new MiscModule_VendorFactory(module);
  }

  public static Vendor vendor(MiscModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.vendor());
  }
}
