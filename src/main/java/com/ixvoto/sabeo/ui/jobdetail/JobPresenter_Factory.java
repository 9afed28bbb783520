/*
 * Builds a JobPresenter on each get() call: it asks the two providers for a RetrofitComm and a
 * SearchPreferences and passes them to the constructor. It then runs the members injector on the
 * new object before returning it. The static create method only wraps the three dependencies in a
 * new factory.
 */
package com.ixvoto.sabeo.ui.jobdetail;

import com.ixvoto.sabeo.preferences.SearchPreferences;
import com.ixvoto.sabeo.server.RetrofitComm;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class JobPresenter_Factory implements Factory<JobPresenter> {
  private final MembersInjector<JobPresenter> jobPresenterMembersInjector;
  private final Provider<RetrofitComm> serverCommProvider;
  private final Provider<SearchPreferences> searchPreferencesProvider;

  public JobPresenter_Factory(
      MembersInjector<JobPresenter> jobPresenterMembersInjector,
      Provider<RetrofitComm> serverCommProvider,
      Provider<SearchPreferences> searchPreferencesProvider) {
    // These asserts only run when Java assertions are enabled; otherwise a null is stored and
    // fails later, when get() calls it.
    assert jobPresenterMembersInjector != null;
    this.jobPresenterMembersInjector = jobPresenterMembersInjector;
    assert serverCommProvider != null;
    this.serverCommProvider = serverCommProvider;
    assert searchPreferencesProvider != null;
    this.searchPreferencesProvider = searchPreferencesProvider;
  }

  @Override
  public JobPresenter get() {
    // The constructor runs first and member injection second, so the JobPresenter constructor
    // cannot rely on injected fields.
    return MembersInjectors.injectMembers(
        jobPresenterMembersInjector,
        new JobPresenter(serverCommProvider.get(), searchPreferencesProvider.get()));
  }

  public static Factory<JobPresenter> create(
      MembersInjector<JobPresenter> jobPresenterMembersInjector,
      Provider<RetrofitComm> serverCommProvider,
      Provider<SearchPreferences> searchPreferencesProvider) {
    return new JobPresenter_Factory(jobPresenterMembersInjector, serverCommProvider, searchPreferencesProvider);
  }
}
