package com.ixvoto.sabeo.ui.jobdetail;

import com.ixvoto.sabeo.server.RetrofitComm;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets serverComm on an existing fragment, asking the provider for a value on every injection.
 */
public final class SendMessageDialogFragment_MembersInjector implements MembersInjector<SendMessageDialogFragment> {
  private final Provider<RetrofitComm> serverCommProvider;

  public SendMessageDialogFragment_MembersInjector(Provider<RetrofitComm> serverCommProvider) {
    assert serverCommProvider != null;
    this.serverCommProvider = serverCommProvider;
  }

  public static MembersInjector<SendMessageDialogFragment> create(Provider<RetrofitComm> serverCommProvider) {
    return new SendMessageDialogFragment_MembersInjector(serverCommProvider);
  }

  @Override
  public void injectMembers(SendMessageDialogFragment instance) {
    // A null instance fails at once with a clear message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.serverComm = serverCommProvider.get();
  }

  /**
   * Static variant that sets only serverComm and skips the null check.
   */
  public static void injectServerComm(SendMessageDialogFragment instance, Provider<RetrofitComm> serverCommProvider) {
    instance.serverComm = serverCommProvider.get();
  }
}
