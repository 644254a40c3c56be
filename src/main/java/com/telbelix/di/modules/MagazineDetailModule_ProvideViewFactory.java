/*
 * Dagger factory for the MagazineDetailContract.View that a MagazineDetailModule holds. Each get()
 * asks the module again. A null view is refused with NullPointerException.
 */
package com.telbelix.di.modules;

import com.telbelix.presenter.magazine.MagazineDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MagazineDetailModule_ProvideViewFactory implements Factory<MagazineDetailContract.View> {
  private final MagazineDetailModule module;

  public MagazineDetailModule_ProvideViewFactory(MagazineDetailModule module) {
    this.module = module;
  }

  @Override
  public MagazineDetailContract.View get() {
    // Returns the view the module was built with; a null view throws NullPointerException with
    // the message below instead of being injected.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call builds a new factory around the given module.
   */
  public static MagazineDetailModule_ProvideViewFactory create(MagazineDetailModule module) {
    return new MagazineDetailModule_ProvideViewFactory(module);
  }

  /**
   * Same call and null check as get(), for callers that hold a module instance but no factory.
   */
  public static MagazineDetailContract.View proxyProvideView(MagazineDetailModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
