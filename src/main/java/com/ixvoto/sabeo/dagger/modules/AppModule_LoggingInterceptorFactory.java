/*
 * Lets Dagger obtain AppModule.loggingInterceptor() through a Factory; it keeps no instance, so
 * each get() calls the module method again.
 */
package com.ixvoto.sabeo.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class AppModule_LoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final AppModule module;

  public AppModule_LoggingInterceptorFactory(
      AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    // A null result fails here with NullPointerException and the given message, since the method
    // is not @Nullable.
    return Preconditions.checkNotNull(
        module.loggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpLoggingInterceptor> create(
      AppModule module) {
    return new AppModule_LoggingInterceptorFactory(module);
  }
}
