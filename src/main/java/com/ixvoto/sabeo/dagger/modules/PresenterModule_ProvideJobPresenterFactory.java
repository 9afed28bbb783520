/*
 * Resolves JobContract.Presenter by fetching a JobPresenter from its provider and routing it
 * through PresenterModule.provideJobPresenter, which returns it as is. The factory has no cache of
 * its own, so each get() returns whatever the provider gives.
 */
package com.ixvoto.sabeo.dagger.modules;

import com.ixvoto.sabeo.ui.jobdetail.JobContract;
import com.ixvoto.sabeo.ui.jobdetail.JobPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideJobPresenterFactory implements Factory<JobContract.Presenter> {
  private final PresenterModule module;

  private final Provider<JobPresenter> presenterProvider;

  public PresenterModule_ProvideJobPresenterFactory(
      PresenterModule module,
      Provider<JobPresenter> presenterProvider) {
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public JobContract.Presenter get() {
    // Throws NullPointerException if the provider yields null, as the binding is not @Nullable.
    return Preconditions.checkNotNull(
        module.provideJobPresenter(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<JobContract.Presenter> create(
      PresenterModule module,
      Provider<JobPresenter> presenterProvider) {
    return new PresenterModule_ProvideJobPresenterFactory(module, presenterProvider);
  }
}
