/*
 * Dagger Factory for NetModule's TrustAllHostnameVerifier. Each get() calls
 * provideTrustAllHostnameVerifier on the held module and throws NullPointerException with the
 * message below if the result is null.
 */
package com.telbelix.di.modules;

import com.telbelix.di.modules.NetModule.TrustAllHostnameVerifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetModule_ProvideTrustAllHostnameVerifierFactory implements Factory<TrustAllHostnameVerifier> {
  private final NetModule module;

  public NetModule_ProvideTrustAllHostnameVerifierFactory(NetModule module) {
    this.module = module;
  }

  @Override
  public TrustAllHostnameVerifier get() {
    return Preconditions.checkNotNull(
        module.provideTrustAllHostnameVerifier(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * create only wraps the module; no verifier is built until get() is called.
   */
  public static NetModule_ProvideTrustAllHostnameVerifierFactory create(NetModule module) {
    return new NetModule_ProvideTrustAllHostnameVerifierFactory(module);
  }

  /**
   * Makes the same null-checked call on a given module without keeping a factory.
   */
  public static TrustAllHostnameVerifier proxyProvideTrustAllHostnameVerifier(NetModule instance) {
    return Preconditions.checkNotNull(
        instance.provideTrustAllHostnameVerifier(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
