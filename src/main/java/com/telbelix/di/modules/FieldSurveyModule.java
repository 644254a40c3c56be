/*
 * Keeps the field-survey view passed to its constructor and hands that same object to Dagger
 * wherever FieldSurveyContract.View is injected.
 */
package com.telbelix.di.modules;

import com.telbelix.presenter.fieldsurvey.FieldSurveyContract;

import dagger.Module;
import dagger.Provides;

@Module
public class FieldSurveyModule {

    private FieldSurveyContract.View view;

    public FieldSurveyModule(FieldSurveyContract.View view) {
        this.view = view;
    }

    @Provides
    public FieldSurveyContract.View provideView() {
        return this.view;
    }
}
