/*
 * Dagger factory for FieldSurveyPresenter. It keeps providers for the view and the API service,
 * and each call to get resolves both and builds a new presenter. The static create wraps the same
 * two providers.
 */
package com.telbelix.presenter.fieldsurvey;

import com.telbelix.model.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * dagger需要管理的presenter
 */

public final class FieldSurveyPresenter_Factory implements Factory<FieldSurveyPresenter> {
    /**
     * The providers are resolved only when get is called, not here.
     */
    private final Provider<FieldSurveyContract.View> viewProvider;
    private final Provider<ApiService> apiServiceProvider;

    public FieldSurveyPresenter_Factory(Provider<FieldSurveyContract.View> viewProvider, Provider<ApiService> apiServiceProvider) {
        this.viewProvider = viewProvider;
        this.apiServiceProvider = apiServiceProvider;
    }


    @Override
    public FieldSurveyPresenter get() {
        // Builds a new presenter on every call, and the constructor immediately asks the view for
        // its Activity.
        return new FieldSurveyPresenter(viewProvider.get(), apiServiceProvider.get());
      }

    public static FieldSurveyPresenter_Factory create(Provider<FieldSurveyContract.View> viewProvider, Provider<ApiService> apiServiceProvider) {
        return new FieldSurveyPresenter_Factory(viewProvider,apiServiceProvider);
    }
}
