/*
 * Builds the OkHttpClient for Dagger: it pulls each interceptor from its Provider and passes all
 * three to AppModule.provideOkHttpClient. It keeps only the module and the providers, so each
 * get() builds a fresh client, and the providers decide whether the interceptors are shared.
 */
package com.ixvoto.sabeo.dagger.modules;

import com.ixvoto.sabeo.server.interceptors.CompanyInterceptor;
import com.ixvoto.sabeo.server.interceptors.UserAgentInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class AppModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final AppModule module;

  private final Provider<UserAgentInterceptor> userAgentInterceptorProvider;

  private final Provider<CompanyInterceptor> companyInterceptorProvider;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  /**
   * Each assert runs only when assertions are enabled; with them off, a null argument is stored
   * and fails at get().
   */
  public AppModule_ProvideOkHttpClientFactory(
      AppModule module,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider,
      Provider<CompanyInterceptor> companyInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    assert module != null;
    this.module = module;
    assert userAgentInterceptorProvider != null;
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
    assert companyInterceptorProvider != null;
    this.companyInterceptorProvider = companyInterceptorProvider;
    assert loggingInterceptorProvider != null;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Providers are read in the module method's parameter order (user agent, company, logging),
    // which is also the order the interceptors run in the client. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(userAgentInterceptorProvider.get(), companyInterceptorProvider.get(), loggingInterceptorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only calls the constructor with the same four arguments.
   */
  public static Factory<OkHttpClient> create(
      AppModule module,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider,
      Provider<CompanyInterceptor> companyInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    return new AppModule_ProvideOkHttpClientFactory(module, userAgentInterceptorProvider, companyInterceptorProvider, loggingInterceptorProvider);
  }
}
