/*
 * Dagger Factory for the magazine buy popup window. Each get() asks the held MagazineDetailModule
 * again, and it throws NullPointerException with the message below if the module returns null.
 */
package com.telbelix.di.modules;

import com.telbelix.view.Comm.MagazineDetailsBuyPopupWindow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MagazineDetailModule_ProvideMagazineDetailsBuyPopupWindowFactory implements Factory<MagazineDetailsBuyPopupWindow> {
  private final MagazineDetailModule module;

  public MagazineDetailModule_ProvideMagazineDetailsBuyPopupWindowFactory(MagazineDetailModule module) {
    this.module = module;
  }

  @Override
  public MagazineDetailsBuyPopupWindow get() {
    return Preconditions.checkNotNull(
        module.provideMagazineDetailsBuyPopupWindow(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * create only wraps the module; nothing is fetched until get() runs.
   */
  public static MagazineDetailModule_ProvideMagazineDetailsBuyPopupWindowFactory create(
      MagazineDetailModule module) {
    return new MagazineDetailModule_ProvideMagazineDetailsBuyPopupWindowFactory(module);
  }

  /**
   * Makes the same null-checked call on a given module without building a factory.
   */
  public static MagazineDetailsBuyPopupWindow proxyProvideMagazineDetailsBuyPopupWindow(
      MagazineDetailModule instance) {
    return Preconditions.checkNotNull(
        instance.provideMagazineDetailsBuyPopupWindow(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
