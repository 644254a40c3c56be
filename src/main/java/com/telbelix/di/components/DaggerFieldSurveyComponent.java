/*
 * Builds a presenter for FieldSurveyActivity from FieldSurveyModule and the parent AppComponent,
 * injecting a new FieldSurveyPresenter on every inject call. Both the module and AppComponent must
 * be given to the builder before build.
 */
package com.telbelix.di.components;

import com.telbelix.di.modules.FieldSurveyModule;
import com.telbelix.di.modules.FieldSurveyModule_ProvideViewFactory;
import com.telbelix.presenter.fieldsurvey.FieldSurveyPresenter;
import com.telbelix.view.activity.fieldsurvey.FieldSurveyActivity;
import com.telbelix.view.activity.fieldsurvey.FieldSurveyActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerFieldSurveyComponent implements FieldSurveyComponent {
  private AppComponent appComponent;

  private FieldSurveyModule fieldSurveyModule;

  private DaggerFieldSurveyComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The presenter is created fresh each time, taking the view from the module and the ApiService
   * from AppComponent. A null ApiService stops creation with a NullPointerException carrying the
   * message shown.
   */
  @SuppressWarnings("unchecked")
  private FieldSurveyPresenter getFieldSurveyPresenter() {
    return new FieldSurveyPresenter(
        FieldSurveyModule_ProvideViewFactory.proxyProvideView(fieldSurveyModule),
        Preconditions.checkNotNull(
            appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * initialize only stores references; nothing is resolved until inject asks for a presenter.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.fieldSurveyModule = builder.fieldSurveyModule;

    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(FieldSurveyActivity fieldSurveyActivity) {
      injectFieldSurveyActivity(fieldSurveyActivity);
  }

  /**
   * Sets the presenter on the activity via the generated members injector and returns the same
   * instance.
   */
  private FieldSurveyActivity injectFieldSurveyActivity(FieldSurveyActivity instance) {
    FieldSurveyActivity_MembersInjector.injectFieldSurveyPresenter(
        instance, getFieldSurveyPresenter());
    return instance;
  }

  public static final class Builder {
    private FieldSurveyModule fieldSurveyModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * There are no defaults here: a missing module or AppComponent makes build throw
     * IllegalStateException naming that type.
     */
    public FieldSurveyComponent build() {
      if (fieldSurveyModule == null) {
        throw new IllegalStateException(FieldSurveyModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFieldSurveyComponent(this);
    }

    public Builder fieldSurveyModule(FieldSurveyModule fieldSurveyModule) {
      this.fieldSurveyModule = Preconditions.checkNotNull(fieldSurveyModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
