package com.telbelix.di.modules;

import com.telbelix.presenter.fieldsurvey.FieldSurveyContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FieldSurveyModule_ProvideViewFactory implements Factory<FieldSurveyContract.View> {
  private final FieldSurveyModule module;

  public FieldSurveyModule_ProvideViewFactory(FieldSurveyModule module) {
    this.module = module;
  }

  @Override
  public FieldSurveyContract.View get() {
    // Returns the view the module was built with; a null view throws NullPointerException with
    // the message below instead of being injected.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FieldSurveyModule_ProvideViewFactory create(FieldSurveyModule module) {
    return new FieldSurveyModule_ProvideViewFactory(module);
  }

  /**
   * Same check as get(), for callers that hold a module instance but no factory.
   */
  public static FieldSurveyContract.View proxyProvideView(FieldSurveyModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
