/*
 * Sets the appPreferences field of a MessagingService from a Provider, calling get() once per
 * injection. create builds the injector; injectMembers rejects a null instance with
 * NullPointerException, while the static injectAppPreferences assigns without that check.
 */
package com.ixvoto.sabeo.server.FCM;

import com.ixvoto.sabeo.preferences.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessagingService_MembersInjector
    implements MembersInjector<MessagingService> {
  private final Provider<AppPreferences> appPreferencesProvider;

  public MessagingService_MembersInjector(Provider<AppPreferences> appPreferencesProvider) {
    // The assert only runs when assertions are enabled; otherwise a null provider fails later, at
    // get().
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static MembersInjector<MessagingService> create(
      Provider<AppPreferences> appPreferencesProvider) {
    return new MessagingService_MembersInjector(appPreferencesProvider);
  }

  @Override
  public void injectMembers(MessagingService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appPreferences = appPreferencesProvider.get();
  }

  public static void injectAppPreferences(
      MessagingService instance, Provider<AppPreferences> appPreferencesProvider) {
    instance.appPreferences = appPreferencesProvider.get();
  }
}
