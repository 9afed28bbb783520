/*
 * Exposes AppModule.provideUserAgentInterceptor() as a Dagger Factory; it stores only the module,
 * so each get() calls the module and yields a new interceptor.
 */
package com.ixvoto.sabeo.dagger.modules;

import com.ixvoto.sabeo.server.interceptors.UserAgentInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideUserAgentInterceptorFactory implements Factory<UserAgentInterceptor> {
  private final AppModule module;

  public AppModule_ProvideUserAgentInterceptorFactory(
      AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public UserAgentInterceptor get() {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideUserAgentInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserAgentInterceptor> create(
      AppModule module) {
    return new AppModule_ProvideUserAgentInterceptorFactory(module);
  }
}
