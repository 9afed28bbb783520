/*
 * Resolves FavouritesContract.Presenter for Dagger: each get() takes a FavouritesPresenter from
 * the provider and returns it through PresenterModule.provideFavouritesPresenter, which hands it
 * back unchanged. No instance is kept here.
 */
package com.ixvoto.sabeo.dagger.modules;

import com.ixvoto.sabeo.ui.favourites.FavouritesContract;
import com.ixvoto.sabeo.ui.favourites.FavouritesPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideFavouritesPresenterFactory implements Factory<FavouritesContract.Presenter> {
  private final PresenterModule module;

  private final Provider<FavouritesPresenter> presenterProvider;

  public PresenterModule_ProvideFavouritesPresenterFactory(
      PresenterModule module,
      Provider<FavouritesPresenter> presenterProvider) {
    // The asserts check only when assertions are enabled; otherwise a null provider fails at the
    // first get().
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public FavouritesContract.Presenter get() {
    // A null presenter from the provider is reported as a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideFavouritesPresenter(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FavouritesContract.Presenter> create(
      PresenterModule module,
      Provider<FavouritesPresenter> presenterProvider) {
    return new PresenterModule_ProvideFavouritesPresenterFactory(module, presenterProvider);
  }
}
