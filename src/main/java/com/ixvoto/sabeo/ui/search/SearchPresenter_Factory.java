/*
 * Builds SearchPresenter instances for injection. get asks each of the three providers for a
 * dependency, passes them to the constructor, then runs the members injector over the new
 * presenter and returns it. Every get call constructs a new presenter, so whether one is shared
 * depends on whatever holds this factory. create is a static shortcut to the constructor with the
 * same four arguments.
 */
package com.ixvoto.sabeo.ui.search;

import com.ixvoto.sabeo.preferences.AppPreferences;
import com.ixvoto.sabeo.preferences.SearchPreferences;
import com.ixvoto.sabeo.server.RetrofitComm;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
  private final MembersInjector<SearchPresenter> searchPresenterMembersInjector;

  private final Provider<RetrofitComm> serverCommProvider;

  private final Provider<SearchPreferences> searchPreferencesProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public SearchPresenter_Factory(
      MembersInjector<SearchPresenter> searchPresenterMembersInjector,
      Provider<RetrofitComm> serverCommProvider,
      Provider<SearchPreferences> searchPreferencesProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    // These checks run only when JVM assertions are enabled. Otherwise a null argument is stored
    // and fails at the first get call.
    assert searchPresenterMembersInjector != null;
    this.searchPresenterMembersInjector = searchPresenterMembersInjector;
    assert serverCommProvider != null;
    this.serverCommProvider = serverCommProvider;
    assert searchPreferencesProvider != null;
    this.searchPreferencesProvider = searchPreferencesProvider;
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public SearchPresenter get() {
    // The constructor runs first and member injection second, so any field-injected members are
    // set only after construction.
    return MembersInjectors.injectMembers(
        searchPresenterMembersInjector,
        new SearchPresenter(
            serverCommProvider.get(),
            searchPreferencesProvider.get(),
            appPreferencesProvider.get()));
  }

  public static Factory<SearchPresenter> create(
      MembersInjector<SearchPresenter> searchPresenterMembersInjector,
      Provider<RetrofitComm> serverCommProvider,
      Provider<SearchPreferences> searchPreferencesProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new SearchPresenter_Factory(
        searchPresenterMembersInjector,
        serverCommProvider,
        searchPreferencesProvider,
        appPreferencesProvider);
  }
}
