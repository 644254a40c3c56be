/*
 * Builds MagazineDetailPresenter instances as a Dagger Factory. create or the constructor only
 * stores three providers. Each get() then pulls one View, one ApiService and one
 * MagazineDetailsBuyPopupWindow and passes them to the presenter constructor in that order.
 */
package com.telbelix.presenter.magazine;

import com.telbelix.model.api.ApiService;
import com.telbelix.view.Comm.MagazineDetailsBuyPopupWindow;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MagazineDetailPresenter_Factory implements Factory<MagazineDetailPresenter> {
  private final Provider<MagazineDetailContract.View> viewProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<MagazineDetailsBuyPopupWindow> magazineDetailsBuyPopupWindowProvider;

  public MagazineDetailPresenter_Factory(
      Provider<MagazineDetailContract.View> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<MagazineDetailsBuyPopupWindow> magazineDetailsBuyPopupWindowProvider) {
    this.viewProvider = viewProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.magazineDetailsBuyPopupWindowProvider = magazineDetailsBuyPopupWindowProvider;
  }

  @Override
  public MagazineDetailPresenter get() {
    // The providers are asked again on every call. Whether two presenters share a view, service or
    // popup depends on how those providers are scoped, not on this class.
    return new MagazineDetailPresenter(
        viewProvider.get(), apiServiceProvider.get(), magazineDetailsBuyPopupWindowProvider.get());
  }

  /**
   * Static counterpart of the constructor. Neither calls the providers, so nothing is resolved
   * until get().
   */
  public static MagazineDetailPresenter_Factory create(
      Provider<MagazineDetailContract.View> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<MagazineDetailsBuyPopupWindow> magazineDetailsBuyPopupWindowProvider) {
    return new MagazineDetailPresenter_Factory(
        viewProvider, apiServiceProvider, magazineDetailsBuyPopupWindowProvider);
  }
}
