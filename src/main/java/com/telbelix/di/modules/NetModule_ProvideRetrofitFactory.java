/*
 * Dagger Factory producing Retrofit from NetModule.provideRetrofit. It is fed by one Provider for
 * the OkHttpClient and one for the base URL string. Each get() reads both Providers and calls the
 * module again.
 */
package com.telbelix.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetModule module;

  private final Provider<OkHttpClient> okhttpClientProvider;

  /**
   * Supplies the String passed as baseUrl to provideRetrofit.
   */
  private final Provider<String> mBaseUrlProvider;

  public NetModule_ProvideRetrofitFactory(
      NetModule module,
      Provider<OkHttpClient> okhttpClientProvider,
      Provider<String> mBaseUrlProvider) {
    this.module = module;
    this.okhttpClientProvider = okhttpClientProvider;
    this.mBaseUrlProvider = mBaseUrlProvider;
  }

  /**
   * A null Retrofit from the module is turned into a NullPointerException with the message below.
   */
  @Override
  public Retrofit get() {
    return Preconditions.checkNotNull(
        module.provideRetrofit(okhttpClientProvider.get(), mBaseUrlProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetModule_ProvideRetrofitFactory create(
      NetModule module,
      Provider<OkHttpClient> okhttpClientProvider,
      Provider<String> mBaseUrlProvider) {
    return new NetModule_ProvideRetrofitFactory(module, okhttpClientProvider, mBaseUrlProvider);
  }

  /**
   * Takes an OkHttpClient and base URL already in hand; the same null check applies.
   */
  public static Retrofit proxyProvideRetrofit(
      NetModule instance, OkHttpClient okHttpClient, String baseUrl) {
    return Preconditions.checkNotNull(
        instance.provideRetrofit(okHttpClient, baseUrl), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
