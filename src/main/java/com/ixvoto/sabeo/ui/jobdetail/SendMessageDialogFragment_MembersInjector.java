package com.ixvoto.sabeo.ui.jobdetail;

import com.ixvoto.sabeo.server.RetrofitComm;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets serverApi on an existing fragment, asking the provider for a value on every injection.
 */
public final class SendMessageDialogFragment_MembersInjector implements MembersInjector<SendMessageDialogFragment> {
  private final Provider<RetrofitComm> serverApiProvider;

  public SendMessageDialogFragment_MembersInjector(Provider<RetrofitComm> serverApiProvider) {
    assert serverApiProvider != null;
    this.serverApiProvider = serverApiProvider;
  }

  public static MembersInjector<SendMessageDialogFragment> create(Provider<RetrofitComm> serverApiProvider) {
    return new SendMessageDialogFragment_MembersInjector(serverApiProvider);
  }

  @Override
  public void injectMembers(SendMessageDialogFragment instance) {
    // A null instance fails at once with a clear message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.serverApi = serverApiProvider.get();
  }

  /**
   * Static variant that sets only serverApi and skips the null check.
   */
  public static void injectServerApi(SendMessageDialogFragment instance, Provider<RetrofitComm> serverApiProvider) {
    instance.serverApi = serverApiProvider.get();
  }
}
