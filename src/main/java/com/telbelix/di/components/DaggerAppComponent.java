/*
 * Implements AppComponent by wiring NetModule and AppModule factories into a chain of providers
 * built once in initialize. The interceptor, certificate and hostname-verifier providers feed the
 * OkHttpClient provider, which together with the base URL feeds Retrofit, which in turn feeds
 * ApiService. The builder must receive the application and the base URL before build. After that,
 * each provider-backed getter returns one cached instance per component.
 */
package com.telbelix.di.components;

import android.content.SharedPreferences;

import com.braredex.foreignexchangeeye.MyApplication;
import com.telbelix.di.modules.AppModule;
import com.telbelix.di.modules.AppModule_ProvidesSharedPreferencesFactory;
import com.telbelix.di.modules.NetModule;
import com.telbelix.di.modules.NetModule_ProvideApiServiceFactory;
import com.telbelix.di.modules.NetModule_ProvideCustomInterceptorFactory;
import com.telbelix.di.modules.NetModule_ProvideHttpLoggingInterceptorFactory;
import com.telbelix.di.modules.NetModule_ProvideOkHttpClientFactory;
import com.telbelix.di.modules.NetModule_ProvideRetrofitFactory;
import com.telbelix.di.modules.NetModule_ProvideTrustAllCertsFactory;
import com.telbelix.di.modules.NetModule_ProvideTrustAllHostnameVerifierFactory;
import com.telbelix.model.api.ApiService;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
    private Provider<HttpLoggingInterceptor> provideHttpLoggingInterceptorProvider;

    private Provider<NetModule.TrustAllCerts> provideTrustAllCertsProvider;

    private Provider<NetModule.TrustAllHostnameVerifier> provideTrustAllHostnameVerifierProvider;

    private Provider<NetModule.CustomInterceptor> provideCustomInterceptorProvider;

    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<String> baseUrlProvider;

    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<ApiService> provideApiServiceProvider;

    private Provider<MyApplication> applicationProvider;

    private Provider<SharedPreferences> providesSharedPreferencesProvider;

    private MyApplication application;

    /**
     * The constructor only delegates to initialize, so all providers exist before any getter can
     * run.
     */
    private DaggerAppComponent(Builder builder) {

        initialize(builder);
    }

    public static AppComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here: each provider is created after the providers it receives, because the
     * factories capture those references at creation time. Reordering would hand a still-null
     * field to a factory.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // SingleCheck wraps each factory so the module method's first result is memoized without
        // locking, and later get() calls reuse it.
        this.provideHttpLoggingInterceptorProvider =
                SingleCheck.provider(
                        NetModule_ProvideHttpLoggingInterceptorFactory.create(builder.netModule));

        this.provideTrustAllCertsProvider =
                SingleCheck.provider(
                        NetModule_ProvideTrustAllCertsFactory.create(builder.netModule));

        this.provideTrustAllHostnameVerifierProvider =
                SingleCheck.provider(
                        NetModule_ProvideTrustAllHostnameVerifierFactory.create(builder.netModule));

        this.provideCustomInterceptorProvider =
                SingleCheck.provider(
                        NetModule_ProvideCustomInterceptorFactory.create(builder.netModule));

        // The client factory receives the four providers, not their values, so none of them is
        // built until the client is first requested.
        this.provideOkHttpClientProvider =
                SingleCheck.provider(
                        NetModule_ProvideOkHttpClientFactory.create(
                                builder.netModule,
                                provideHttpLoggingInterceptorProvider,
                                provideTrustAllCertsProvider,
                                provideTrustAllHostnameVerifierProvider,
                                provideCustomInterceptorProvider));

        // InstanceFactory just hands back the bound string; it is not wrapped in SingleCheck
        // because nothing needs computing.
        this.baseUrlProvider = InstanceFactory.create(builder.baseUrl);

        this.provideRetrofitProvider =
                SingleCheck.provider(
                        NetModule_ProvideRetrofitFactory.create(
                                builder.netModule, provideOkHttpClientProvider, baseUrlProvider));

        // ApiService depends on Retrofit, so the first getApiService call builds the whole chain
        // down to the interceptors, and later calls share those same objects.
        this.provideApiServiceProvider =
                SingleCheck.provider(
                        NetModule_ProvideApiServiceFactory.create(
                                builder.netModule, provideRetrofitProvider));

        this.applicationProvider = InstanceFactory.create(builder.application);

        // SharedPreferences come from AppModule, using the bound application instance.
        this.providesSharedPreferencesProvider =
                SingleCheck.provider(
                        AppModule_ProvidesSharedPreferencesFactory.create(
                                builder.appModule, applicationProvider));

        // The raw application is also kept in a field so that application() can return it without
        // going through a provider.
        this.application = builder.application;
    }

    @Override
    public ApiService getApiService() {
        return provideApiServiceProvider.get();
    }

    @Override
    public OkHttpClient getOkHttp() {
        return provideOkHttpClientProvider.get();
    }

    @Override
    public Retrofit getRetrofit() {
        return provideRetrofitProvider.get();
    }

    @Override
    public SharedPreferences sharedPreferences() {
        return providesSharedPreferencesProvider.get();
    }

    @Override
    public MyApplication application() {
        return application;
    }

    /**
     * The body is empty, so calling inject leaves the application unchanged.
     */
    @Override
    public void inject(MyApplication application) {

    }

    /**
     * Collects the bound instances. The modules have no setters, so build always creates fresh
     * default NetModule and AppModule objects.
     */
    private static final class Builder implements AppComponent.Builder {
        private NetModule netModule;
        private AppModule appModule;
        private MyApplication application;
        private String baseUrl;

        private Builder() {
        }

        @Override
        public Builder application(MyApplication application) {
            // checkNotNull throws at once on a null argument, so a null value is reported at this
            // call rather than at build.
            this.application = Preconditions.checkNotNull(application);
            return this;
        }

        @Override
        public Builder baseUrl(String baseUrl) {
            this.baseUrl = Preconditions.checkNotNull(baseUrl);
            return this;
        }

        @Override
        public AppComponent build() {
            if (netModule == null) {
                this.netModule = new NetModule();
            }
            if (appModule == null) {
                this.appModule = new AppModule();
            }
            // The two bound instances have no defaults, so build throws IllegalStateException
            // naming the missing type. For example, calling only application(app) and then build()
            // fails with "java.lang.String must be set".
            if (application == null) {
                throw new IllegalStateException(MyApplication.class.getCanonicalName() + " must be set");
            }
            if (baseUrl == null) {
                throw new IllegalStateException(String.class.getCanonicalName() + " must be set");
            }
            return new DaggerAppComponent(this);
        }
    }
}
