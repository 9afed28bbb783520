/*
 * Supplies PageContract.Presenter to Dagger: get() asks the provider for a PagePresenter and
 * passes it through PresenterModule.providePagePresenter unchanged. Each call goes back to the
 * provider, since the factory stores only the module and the provider.
 */
package com.ixvoto.sabeo.dagger.modules;

import com.ixvoto.sabeo.ui.page.PageContract;
import com.ixvoto.sabeo.ui.page.PagePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvidePagePresenterFactory implements Factory<PageContract.Presenter> {
  private final PresenterModule module;

  private final Provider<PagePresenter> presenterProvider;

  public PresenterModule_ProvidePagePresenterFactory(
      PresenterModule module,
      Provider<PagePresenter> presenterProvider) {
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public PageContract.Presenter get() {
    // Rejects null with NullPointerException; the module itself returns null only if the provider
    // does.
    return Preconditions.checkNotNull(
        module.providePagePresenter(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PageContract.Presenter> create(
      PresenterModule module,
      Provider<PagePresenter> presenterProvider) {
    return new PresenterModule_ProvidePagePresenterFactory(module, presenterProvider);
  }
}
