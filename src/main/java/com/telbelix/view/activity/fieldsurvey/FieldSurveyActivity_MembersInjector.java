/*
 * Fills FieldSurveyActivity's presenter field from a Provider: injectMembers takes one instance
 * and hands it to injectFieldSurveyPresenter, which assigns the field directly.
 */
package com.telbelix.view.activity.fieldsurvey;

import com.telbelix.presenter.fieldsurvey.FieldSurveyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FieldSurveyActivity_MembersInjector implements MembersInjector<FieldSurveyActivity> {
  private final Provider<FieldSurveyPresenter> fieldSurveyPresenterProvider;

  public FieldSurveyActivity_MembersInjector(
      Provider<FieldSurveyPresenter> fieldSurveyPresenterProvider) {
    this.fieldSurveyPresenterProvider = fieldSurveyPresenterProvider;
  }

  /**
   * Factory equivalent to the constructor, so callers need not call new.
   */
  public static MembersInjector<FieldSurveyActivity> create(
      Provider<FieldSurveyPresenter> fieldSurveyPresenterProvider) {
    return new FieldSurveyActivity_MembersInjector(fieldSurveyPresenterProvider);
  }

  @Override
  public void injectMembers(FieldSurveyActivity instance) {
    // Calls get() once per injection. Whether instances are shared depends on the provider's
    // scope.
    injectFieldSurveyPresenter(instance, fieldSurveyPresenterProvider.get());
  }

  /**
   * Static so that it can also inject a presenter obtained elsewhere, for example a test double.
   */
  public static void injectFieldSurveyPresenter(FieldSurveyActivity instance,
      FieldSurveyPresenter fieldSurveyPresenter) {
    // Writes the field directly, so fieldSurveyPresenter cannot be private.
    instance.fieldSurveyPresenter = fieldSurveyPresenter;
  }
}
