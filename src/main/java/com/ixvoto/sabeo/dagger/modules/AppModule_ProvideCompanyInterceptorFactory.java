/*
 * Exposes AppModule.provideCompanyInterceptor() as a Dagger Factory and calls the module afresh on
 * each get(). Whether one interceptor is shared depends on the component's scoping, not on this
 * class.
 */
package com.ixvoto.sabeo.dagger.modules;

import com.ixvoto.sabeo.server.interceptors.CompanyInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideCompanyInterceptorFactory implements Factory<CompanyInterceptor> {
  private final AppModule module;

  public AppModule_ProvideCompanyInterceptorFactory(
      AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CompanyInterceptor get() {
    // Turns a null from the module into a NullPointerException carrying the message.
    return Preconditions.checkNotNull(
        module.provideCompanyInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CompanyInterceptor> create(
      AppModule module) {
    return new AppModule_ProvideCompanyInterceptorFactory(module);
  }
}
