/*
 * Declares a Dagger component that depends on AppComponent and uses FieldSurveyModule to inject a
 * FieldSurveyActivity.
 */
package com.telbelix.di.components;

import com.telbelix.di.modules.FieldSurveyModule;
import com.telbelix.view.activity.fieldsurvey.FieldSurveyActivity;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = {FieldSurveyModule.class})
public interface FieldSurveyComponent {
  void inject(FieldSurveyActivity fieldSurveyActivity);
}
