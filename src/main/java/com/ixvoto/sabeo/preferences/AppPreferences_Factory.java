/*
 * Builds AppPreferences instances for dependency injection: each get() asks the Context provider
 * for a value, constructs a new preferences object, then passes it through the members injector
 * before returning it.
 */
package com.ixvoto.sabeo.preferences;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AppPreferences_Factory implements Factory<AppPreferences> {
  private final MembersInjector<AppPreferences> appPreferencesMembersInjector;

  private final Provider<Context> contextProvider;

  public AppPreferences_Factory(
      MembersInjector<AppPreferences> appPreferencesMembersInjector,
      Provider<Context> contextProvider) {
    // These checks run only when JVM assertions are enabled; otherwise a null argument is stored
    // without complaint.
    assert appPreferencesMembersInjector != null;
    this.appPreferencesMembersInjector = appPreferencesMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppPreferences get() {
    return MembersInjectors.injectMembers(
        appPreferencesMembersInjector, new AppPreferences(contextProvider.get()));
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static Factory<AppPreferences> create(
      MembersInjector<AppPreferences> appPreferencesMembersInjector,
      Provider<Context> contextProvider) {
    return new AppPreferences_Factory(appPreferencesMembersInjector, contextProvider);
  }
}
