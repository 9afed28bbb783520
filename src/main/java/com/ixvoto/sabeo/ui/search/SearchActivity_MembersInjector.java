/*
 * Fills the two injected fields of SearchActivity from providers. injectMembers sets both fields
 * in one call and throws NullPointerException for a null activity. The two static methods each set
 * a single field. Each assignment asks its provider for a value, so whether the activity gets a
 * shared or a fresh object depends on the providers passed in.
 */
package com.ixvoto.sabeo.ui.search;

import com.ixvoto.sabeo.preferences.SearchPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<SearchContract.Presenter> presenterProvider;

  private final Provider<SearchPreferences> searchPreferencesProvider;

  public SearchActivity_MembersInjector(
      Provider<SearchContract.Presenter> presenterProvider,
      Provider<SearchPreferences> searchPreferencesProvider) {
    // These checks run only when JVM assertions are enabled. Otherwise a null provider is stored
    // and fails at its first get call.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert searchPreferencesProvider != null;
    this.searchPreferencesProvider = searchPreferencesProvider;
  }

  public static MembersInjector<SearchActivity> create(
      Provider<SearchContract.Presenter> presenterProvider,
      Provider<SearchPreferences> searchPreferencesProvider) {
    return new SearchActivity_MembersInjector(presenterProvider, searchPreferencesProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.searchPreferences = searchPreferencesProvider.get();
  }

  public static void injectPresenter(
      SearchActivity instance, Provider<SearchContract.Presenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectSearchPreferences(
      SearchActivity instance, Provider<SearchPreferences> searchPreferencesProvider) {
    instance.searchPreferences = searchPreferencesProvider.get();
  }
}
