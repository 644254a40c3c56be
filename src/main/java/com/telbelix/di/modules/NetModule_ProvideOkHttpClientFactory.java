/*
 * Dagger Factory that builds an OkHttpClient. It takes four dependencies from Providers kept since
 * construction and passes them to NetModule.provideOkHttpClient. Nothing is cached here, so each
 * get() reaches the module again and builds a new client.
 */
package com.telbelix.di.modules;

import com.telbelix.di.modules.NetModule.CustomInterceptor;
import com.telbelix.di.modules.NetModule.TrustAllCerts;
import com.telbelix.di.modules.NetModule.TrustAllHostnameVerifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetModule module;

  /**
   * Each Provider feeds one parameter of provideOkHttpClient. Its own binding decides whether
   * get() returns a new or a reused object.
   */
  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<TrustAllCerts> trustAllCertsProvider;

  private final Provider<TrustAllHostnameVerifier> trustAllHostnameVerifierProvider;

  private final Provider<CustomInterceptor> customInterceptorProvider;

  public NetModule_ProvideOkHttpClientFactory(
      NetModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<TrustAllCerts> trustAllCertsProvider,
      Provider<TrustAllHostnameVerifier> trustAllHostnameVerifierProvider,
      Provider<CustomInterceptor> customInterceptorProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.trustAllCertsProvider = trustAllCertsProvider;
    this.trustAllHostnameVerifierProvider = trustAllHostnameVerifierProvider;
    this.customInterceptorProvider = customInterceptorProvider;
  }

  /**
   * Providers are read in parameter order: logging interceptor, certificate checker, hostname
   * verifier, then custom interceptor. A null client from the module becomes a
   * NullPointerException carrying the message below.
   */
  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(
          loggingInterceptorProvider.get(), 
          trustAllCertsProvider.get(), 
          trustAllHostnameVerifierProvider.get(), 
          customInterceptorProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; it only stores the module and the four Providers.
   */
  public static NetModule_ProvideOkHttpClientFactory create(
      NetModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<TrustAllCerts> trustAllCertsProvider,
      Provider<TrustAllHostnameVerifier> trustAllHostnameVerifierProvider,
      Provider<CustomInterceptor> customInterceptorProvider) {
    return new NetModule_ProvideOkHttpClientFactory(module, loggingInterceptorProvider, trustAllCertsProvider, trustAllHostnameVerifierProvider, customInterceptorProvider);
  }

  /**
   * Calls provideOkHttpClient with values already in hand, skipping the Providers, and applies the
   * same null check.
   */
  public static OkHttpClient proxyProvideOkHttpClient(
      NetModule instance,
      HttpLoggingInterceptor loggingInterceptor,
      TrustAllCerts trustAllCerts,
      TrustAllHostnameVerifier hostnameVerifier,
      CustomInterceptor customInterceptor) {
    return Preconditions.checkNotNull(
        instance.provideOkHttpClient(loggingInterceptor, trustAllCerts, hostnameVerifier, customInterceptor), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
