/*
 * Creates a PagePresenter on each get() by passing a RetrofitComm from the provider to the
 * constructor. It then runs the members injector on the new object and returns it, while create
 * only wraps the injector and the provider. Both constructor arguments are checked with assert, so
 * a null is caught only when Java assertions are enabled.
 */
package com.ixvoto.sabeo.ui.page;

import com.ixvoto.sabeo.server.RetrofitComm;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PagePresenter_Factory implements Factory<PagePresenter> {
  private final MembersInjector<PagePresenter> pagePresenterMembersInjector;
  private final Provider<RetrofitComm> serverCommProvider;

  public PagePresenter_Factory(
      MembersInjector<PagePresenter> pagePresenterMembersInjector,
      Provider<RetrofitComm> serverCommProvider) {
    assert pagePresenterMembersInjector != null;
    this.pagePresenterMembersInjector = pagePresenterMembersInjector;
    assert serverCommProvider != null;
    this.serverCommProvider = serverCommProvider;
  }

  @Override
  public PagePresenter get() {
    return MembersInjectors.injectMembers(
        pagePresenterMembersInjector, new PagePresenter(serverCommProvider.get()));
  }

  public static Factory<PagePresenter> create(
      MembersInjector<PagePresenter> pagePresenterMembersInjector,
      Provider<RetrofitComm> serverCommProvider) {
    return new PagePresenter_Factory(pagePresenterMembersInjector, serverCommProvider);
  }
}
