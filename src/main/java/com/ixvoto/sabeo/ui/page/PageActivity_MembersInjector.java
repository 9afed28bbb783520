/*
 * Sets the presenter field of a PageActivity from the provider, asking for a value on each call.
 * injectMembers rejects a null activity with a NullPointerException, while the static
 * injectPresenter writes the field without that check. create only wraps the provider.
 */
package com.ixvoto.sabeo.ui.page;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PageActivity_MembersInjector implements MembersInjector<PageActivity> {
  private final Provider<PageContract.Presenter> presenterProvider;

  public PageActivity_MembersInjector(Provider<PageContract.Presenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PageActivity> create(Provider<PageContract.Presenter> presenterProvider) {
    return new PageActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PageActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(PageActivity instance, Provider<PageContract.Presenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
