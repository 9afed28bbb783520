/*
 * Produces ServerApi for Dagger by fetching the Gson and the OkHttpClient from their providers and
 * passing them to AppModule.provideRetrofit. Nothing is cached here, so each get() runs a full
 * Retrofit build.
 */
package com.ixvoto.sabeo.dagger.modules;

import com.google.gson.Gson;
import com.ixvoto.sabeo.server.ServerApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideRetrofitFactory implements Factory<ServerApi> {
  private final AppModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public AppModule_ProvideRetrofitFactory(
      AppModule module,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    assert module != null;
    this.module = module;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ServerApi get() {
    // Gson is fetched before the client, matching the parameter order. Both come from providers at
    // call time, so the component's scoping decides whether they are shared. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideRetrofit(gsonProvider.get(), okHttpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ServerApi> create(
      AppModule module,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new AppModule_ProvideRetrofitFactory(module, gsonProvider, okHttpClientProvider);
  }
}
