/*
 * Dagger Factory for NetModule's TrustAllCerts. Each get() asks the module for a new checker and
 * rejects null with a NullPointerException.
 */
package com.telbelix.di.modules;

import com.telbelix.di.modules.NetModule.TrustAllCerts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetModule_ProvideTrustAllCertsFactory implements Factory<TrustAllCerts> {
  private final NetModule module;

  public NetModule_ProvideTrustAllCertsFactory(NetModule module) {
    this.module = module;
  }

  @Override
  public TrustAllCerts get() {
    return Preconditions.checkNotNull(
        module.provideTrustAllCerts(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetModule_ProvideTrustAllCertsFactory create(NetModule module) {
    return new NetModule_ProvideTrustAllCertsFactory(module);
  }

  /**
   * Makes the same null-checked call on a given module, without a factory object.
   */
  public static TrustAllCerts proxyProvideTrustAllCerts(NetModule instance) {
    return Preconditions.checkNotNull(
        instance.provideTrustAllCerts(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
