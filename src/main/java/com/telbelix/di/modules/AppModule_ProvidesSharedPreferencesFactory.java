/*
 * Supplies SharedPreferences to Dagger: get() takes the application from its provider and calls
 * AppModule.providesSharedPreferences anew on each call, keeping no result of its own. create
 * builds the factory from the module and the provider, and the static proxy makes the same call
 * for an application already in hand. Both paths turn a null result into a NullPointerException.
 */
package com.telbelix.di.modules;

import android.content.SharedPreferences;

import com.braredex.foreignexchangeeye.MyApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  private final Provider<MyApplication> applicationProvider;

  public AppModule_ProvidesSharedPreferencesFactory(
      AppModule module, Provider<MyApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    // The application is fetched on each call; a null preferences object throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.providesSharedPreferences(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory on each call, sharing the given module and provider.
   */
  public static AppModule_ProvidesSharedPreferencesFactory create(
      AppModule module, Provider<MyApplication> applicationProvider) {
    return new AppModule_ProvidesSharedPreferencesFactory(module, applicationProvider);
  }

  /**
   * Direct call with a ready application, bypassing the provider.
   */
  public static SharedPreferences proxyProvidesSharedPreferences(
      AppModule instance, MyApplication application) {
    return Preconditions.checkNotNull(
        instance.providesSharedPreferences(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
