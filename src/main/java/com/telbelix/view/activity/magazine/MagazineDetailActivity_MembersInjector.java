/*
 * Sets MagazineDetailActivity's presenter field for Dagger. injectMembers takes a value from the
 * provider on each call and passes it to the static setter, which component code can also call
 * directly. The field it writes must stay non-private so this same-package assignment compiles.
 */
package com.telbelix.view.activity.magazine;

import com.telbelix.presenter.magazine.MagazineDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MagazineDetailActivity_MembersInjector implements MembersInjector<MagazineDetailActivity> {
  private final Provider<MagazineDetailPresenter> magazineDetailPresenterProvider;

  public MagazineDetailActivity_MembersInjector(
      Provider<MagazineDetailPresenter> magazineDetailPresenterProvider) {
    this.magazineDetailPresenterProvider = magazineDetailPresenterProvider;
  }

  public static MembersInjector<MagazineDetailActivity> create(
      Provider<MagazineDetailPresenter> magazineDetailPresenterProvider) {
    return new MagazineDetailActivity_MembersInjector(magazineDetailPresenterProvider);
  }

  @Override
  public void injectMembers(MagazineDetailActivity instance) {
    // One provider get per injection; whether that yields a new presenter depends on the
    // provider's scope.
    injectMagazineDetailPresenter(instance, magazineDetailPresenterProvider.get());
  }

  public static void injectMagazineDetailPresenter(MagazineDetailActivity instance,
      MagazineDetailPresenter magazineDetailPresenter) {
    instance.magazineDetailPresenter = magazineDetailPresenter;
  }
}
