/*
 * Declares the application-wide Dagger graph built from AppModule and NetModule. It exposes the
 * shared network stack, preferences and application object, which dependent components read
 * through these getters.
 */
package com.telbelix.di.components;

import android.content.SharedPreferences;

import com.braredex.foreignexchangeeye.MyApplication;
import com.telbelix.di.modules.AppModule;
import com.telbelix.di.modules.NetModule;
import com.telbelix.model.api.ApiService;

import dagger.BindsInstance;
import dagger.Component;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@Component(modules = {AppModule.class, NetModule.class})
public interface AppComponent {

    Retrofit getRetrofit();

    OkHttpClient getOkHttp();

    ApiService getApiService();

    SharedPreferences sharedPreferences();

    MyApplication application();

    void inject(MyApplication application);

    interface Builder {
        @BindsInstance
        Builder application(MyApplication application);

        /**
         * The base URL is bound as a plain String instance and feeds the Retrofit provider in the
         * generated component.
         */
        @BindsInstance
        Builder baseUrl(String baseUrl);

        AppComponent build();
    }
}
