/*
 * Supplies SearchPreferences for dependency injection. On each get() it pulls a Context and a Gson
 * from their providers, constructs a new object through the package-private constructor, and runs
 * the members injector on it before returning it.
 */
package com.ixvoto.sabeo.preferences;

import android.content.Context;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SearchPreferences_Factory implements Factory<SearchPreferences> {
  private final MembersInjector<SearchPreferences> searchPreferencesMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public SearchPreferences_Factory(
      MembersInjector<SearchPreferences> searchPreferencesMembersInjector,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    // Asserts run only with JVM assertions enabled, so null providers are not rejected otherwise.
    assert searchPreferencesMembersInjector != null;
    this.searchPreferencesMembersInjector = searchPreferencesMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SearchPreferences get() {
    return MembersInjectors.injectMembers(
        searchPreferencesMembersInjector,
        new SearchPreferences(contextProvider.get(), gsonProvider.get()));
  }

  /**
   * Static entry point equivalent to the constructor, taking the same three arguments.
   */
  public static Factory<SearchPreferences> create(
      MembersInjector<SearchPreferences> searchPreferencesMembersInjector,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new SearchPreferences_Factory(
        searchPreferencesMembersInjector, contextProvider, gsonProvider);
  }
}
