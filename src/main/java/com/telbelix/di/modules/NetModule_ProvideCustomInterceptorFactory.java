/*
 * Dagger Factory for NetModule's CustomInterceptor. Each get() calls provideCustomInterceptor on
 * the held module and throws NullPointerException if the result is null.
 */
package com.telbelix.di.modules;

import com.telbelix.di.modules.NetModule.CustomInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetModule_ProvideCustomInterceptorFactory implements Factory<CustomInterceptor> {
  private final NetModule module;

  public NetModule_ProvideCustomInterceptorFactory(NetModule module) {
    this.module = module;
  }

  @Override
  public CustomInterceptor get() {
    return Preconditions.checkNotNull(
        module.provideCustomInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * create only wraps the module; no interceptor is built until get().
   */
  public static NetModule_ProvideCustomInterceptorFactory create(NetModule module) {
    return new NetModule_ProvideCustomInterceptorFactory(module);
  }

  /**
   * Makes the same null-checked call on a given module without a factory object.
   */
  public static CustomInterceptor proxyProvideCustomInterceptor(NetModule instance) {
    return Preconditions.checkNotNull(
        instance.provideCustomInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
