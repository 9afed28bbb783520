/*
 * Builds RetrofitComm for Dagger: each get() pulls a ServerApi from its provider and hands it to
 * AppModule.provideRetrofitCommunication, storing nothing between calls.
 */
package com.ixvoto.sabeo.dagger.modules;

import com.ixvoto.sabeo.server.RetrofitComm;
import com.ixvoto.sabeo.server.ServerApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideRetrofitCommunicationFactory implements Factory<RetrofitComm> {
  private final AppModule module;

  /**
   * Looked up on each get(), so with a scoped provider every RetrofitComm wraps the same
   * ServerApi.
   */
  private final Provider<ServerApi> serverApiProvider;

  public AppModule_ProvideRetrofitCommunicationFactory(
      AppModule module,
      Provider<ServerApi> serverApiProvider) {
    assert module != null;
    this.module = module;
    assert serverApiProvider != null;
    this.serverApiProvider = serverApiProvider;
  }

  @Override
  public RetrofitComm get() {
    // Rejects a null result with NullPointerException, since the module method is not @Nullable.
    return Preconditions.checkNotNull(
        module.provideRetrofitCommunication(serverApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RetrofitComm> create(
      AppModule module,
      Provider<ServerApi> serverApiProvider) {
    return new AppModule_ProvideRetrofitCommunicationFactory(module, serverApiProvider);
  }
}
