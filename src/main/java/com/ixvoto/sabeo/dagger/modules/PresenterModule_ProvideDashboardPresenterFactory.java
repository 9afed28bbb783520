/*
 * Gives Dagger a DashboardContract.Presenter by taking a DashboardPresenter from its provider and
 * passing it through PresenterModule.provideDashboardPresenter. The factory caches nothing, so on
 * each get() the provider alone decides whether the same presenter comes back.
 */
package com.ixvoto.sabeo.dagger.modules;

import com.ixvoto.sabeo.ui.dashboard.DashboardContract;
import com.ixvoto.sabeo.ui.dashboard.DashboardPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideDashboardPresenterFactory implements Factory<DashboardContract.Presenter> {
  private final PresenterModule module;

  /**
   * Supplies the concrete presenter and is asked again on every get().
   */
  private final Provider<DashboardPresenter> presenterProvider;

  public PresenterModule_ProvideDashboardPresenterFactory(
      PresenterModule module,
      Provider<DashboardPresenter> presenterProvider) {
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public DashboardContract.Presenter get() {
    // The module returns its argument, so a null here can only come from the provider; it throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideDashboardPresenter(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DashboardContract.Presenter> create(
      PresenterModule module,
      Provider<DashboardPresenter> presenterProvider) {
    return new PresenterModule_ProvideDashboardPresenterFactory(module, presenterProvider);
  }
}
