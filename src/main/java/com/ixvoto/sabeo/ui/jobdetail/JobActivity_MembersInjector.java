/*
 * Dagger member injector that fills JobActivity's presenter field from a provider, asking the
 * provider for an instance on each injection.
 */
package com.ixvoto.sabeo.ui.jobdetail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JobActivity_MembersInjector implements MembersInjector<JobActivity> {
  private final Provider<JobContract.Presenter> presenterProvider;

  public JobActivity_MembersInjector(Provider<JobContract.Presenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Factory with the same effect as the constructor.
   */
  public static MembersInjector<JobActivity> create(
      Provider<JobContract.Presenter> presenterProvider) {
    return new JobActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(JobActivity instance) {
    // A null activity throws here; the static injectPresenter below assigns directly without this
    // check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(JobActivity instance,
      Provider<JobContract.Presenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
