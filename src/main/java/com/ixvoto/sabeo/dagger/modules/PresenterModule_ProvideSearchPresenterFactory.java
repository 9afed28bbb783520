/*
 * Resolves SearchContract.Presenter for Dagger by taking a SearchPresenter from the provider on
 * every get() and returning it through PresenterModule.provideSearchPresenter, which does not
 * alter it. Sharing of the presenter rests with the provider, not with this class.
 */
package com.ixvoto.sabeo.dagger.modules;

import com.ixvoto.sabeo.ui.search.SearchContract;
import com.ixvoto.sabeo.ui.search.SearchPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideSearchPresenterFactory implements Factory<SearchContract.Presenter> {
  private final PresenterModule module;

  private final Provider<SearchPresenter> presenterProvider;

  public PresenterModule_ProvideSearchPresenterFactory(
      PresenterModule module,
      Provider<SearchPresenter> presenterProvider) {
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SearchContract.Presenter get() {
    // A null from the provider ends in a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideSearchPresenter(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchContract.Presenter> create(
      PresenterModule module,
      Provider<SearchPresenter> presenterProvider) {
    return new PresenterModule_ProvideSearchPresenterFactory(module, presenterProvider);
  }
}
