/*
 * Sets the two @Inject fields of DashboardActivity from providers: injectMembers fills both at
 * once, and each static method fills one. Every call takes a fresh get() from its provider, so
 * whether values are shared depends on how the providers are scoped.
 */
package com.ixvoto.sabeo.ui.dashboard;

import com.ixvoto.sabeo.preferences.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DashboardActivity_MembersInjector
    implements MembersInjector<DashboardActivity> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<DashboardContract.Presenter> presenterProvider;

  public DashboardActivity_MembersInjector(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<DashboardContract.Presenter> presenterProvider) {
    // These checks run only with Java assertions enabled; otherwise a null provider fails later,
    // at get().
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DashboardActivity> create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<DashboardContract.Presenter> presenterProvider) {
    return new DashboardActivity_MembersInjector(appPreferencesProvider, presenterProvider);
  }

  @Override
  public void injectMembers(DashboardActivity instance) {
    // A null activity is rejected with a message before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appPreferences = appPreferencesProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static void injectAppPreferences(
      DashboardActivity instance, Provider<AppPreferences> appPreferencesProvider) {
    instance.appPreferences = appPreferencesProvider.get();
  }

  public static void injectPresenter(
      DashboardActivity instance, Provider<DashboardContract.Presenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
