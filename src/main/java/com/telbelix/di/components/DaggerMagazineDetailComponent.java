/*
 * Supplies MagazineDetailActivity with a MagazineDetailPresenter assembled from
 * MagazineDetailModule and the parent AppComponent's ApiService. The builder stores both
 * dependencies and build checks them. Each inject call then creates a new presenter and hands it
 * to the activity's members injector.
 */
package com.telbelix.di.components;

import com.telbelix.di.modules.MagazineDetailModule;
import com.telbelix.di.modules.MagazineDetailModule_ProvideMagazineDetailsBuyPopupWindowFactory;
import com.telbelix.di.modules.MagazineDetailModule_ProvideViewFactory;
import com.telbelix.presenter.magazine.MagazineDetailPresenter;
import com.telbelix.view.activity.magazine.MagazineDetailActivity;
import com.telbelix.view.activity.magazine.MagazineDetailActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerMagazineDetailComponent implements MagazineDetailComponent {
    private AppComponent appComponent;

    private MagazineDetailModule magazineDetailModule;

    private DaggerMagazineDetailComponent(Builder builder) {

        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Arguments are evaluated in order: the module's view, then the ApiService, which must not be
     * null, then the buy popup window from the same module. Each call yields a new presenter,
     * calling the module methods again.
     */
    @SuppressWarnings("unchecked")
    private MagazineDetailPresenter getMagazineDetailPresenter() {
        return new MagazineDetailPresenter(
                MagazineDetailModule_ProvideViewFactory.proxyProvideView(magazineDetailModule),
                Preconditions.checkNotNull(
                        appComponent.getApiService(),
                        "Cannot return null from a non-@Nullable component method"),
                MagazineDetailModule_ProvideMagazineDetailsBuyPopupWindowFactory
                        .proxyProvideMagazineDetailsBuyPopupWindow(magazineDetailModule));
    }

    /**
     * Only copies the builder's references, so the module and AppComponent passed in are the ones
     * used on every later inject.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        this.magazineDetailModule = builder.magazineDetailModule;
        this.appComponent = builder.appComponent;
    }

    @Override
    public void inject(MagazineDetailActivity magazineDetailActivity) {
        injectMagazineDetailActivity(magazineDetailActivity);
    }

    /**
     * Returns the same activity it was given, after setting its presenter through the generated
     * injector.
     */
    private MagazineDetailActivity injectMagazineDetailActivity(MagazineDetailActivity instance) {
        MagazineDetailActivity_MembersInjector.injectMagazineDetailPresenter(
                instance, getMagazineDetailPresenter());
        return instance;
    }

    public static final class Builder {
        private MagazineDetailModule magazineDetailModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Both setters must be called first. For example, calling only appComponent(...) makes
         * build throw IllegalStateException naming MagazineDetailModule.
         */
        public MagazineDetailComponent build() {
            if (magazineDetailModule == null) {
                throw new IllegalStateException(
                        MagazineDetailModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerMagazineDetailComponent(this);
        }

        /**
         * A null argument is rejected here at once with a NullPointerException rather than
         * deferred to build.
         */
        public Builder magazineDetailModule(MagazineDetailModule magazineDetailModule) {
            this.magazineDetailModule = Preconditions.checkNotNull(magazineDetailModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
