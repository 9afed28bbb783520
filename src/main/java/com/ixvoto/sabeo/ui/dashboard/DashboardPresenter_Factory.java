/*
 * Builds DashboardPresenter for injection: get() takes a value from each provider, calls the
 * constructor and then runs the members injector on the new presenter. Each get() yields a new
 * presenter unless a caller caches it. create is a static shortcut to the constructor.
 */
package com.ixvoto.sabeo.ui.dashboard;

import com.ixvoto.sabeo.preferences.SearchPreferences;
import com.ixvoto.sabeo.server.RetrofitComm;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DashboardPresenter_Factory implements Factory<DashboardPresenter> {
  private final MembersInjector<DashboardPresenter> dashboardPresenterMembersInjector;

  private final Provider<RetrofitComm> serverCommProvider;

  private final Provider<SearchPreferences> searchPreferencesProvider;

  public DashboardPresenter_Factory(
      MembersInjector<DashboardPresenter> dashboardPresenterMembersInjector,
      Provider<RetrofitComm> serverCommProvider,
      Provider<SearchPreferences> searchPreferencesProvider) {
    // Null arguments are caught here only with assertions enabled; otherwise they surface when
    // get() uses them.
    assert dashboardPresenterMembersInjector != null;
    this.dashboardPresenterMembersInjector = dashboardPresenterMembersInjector;
    assert serverCommProvider != null;
    this.serverCommProvider = serverCommProvider;
    assert searchPreferencesProvider != null;
    this.searchPreferencesProvider = searchPreferencesProvider;
  }

  @Override
  public DashboardPresenter get() {
    // Member injection runs after construction, and the same presenter instance is returned.
    return MembersInjectors.injectMembers(
        dashboardPresenterMembersInjector,
        new DashboardPresenter(serverCommProvider.get(), searchPreferencesProvider.get()));
  }

  public static Factory<DashboardPresenter> create(
      MembersInjector<DashboardPresenter> dashboardPresenterMembersInjector,
      Provider<RetrofitComm> serverCommProvider,
      Provider<SearchPreferences> searchPreferencesProvider) {
    return new DashboardPresenter_Factory(
        dashboardPresenterMembersInjector, serverCommProvider, searchPreferencesProvider);
  }
}
