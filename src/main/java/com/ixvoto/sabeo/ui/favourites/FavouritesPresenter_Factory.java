/*
 * Builds FavouritesPresenter instances for dependency injection. Each get call constructs a new
 * presenter from the current values of the three providers and passes it through the members
 * injector before returning it. create is a static shortcut for the constructor.
 */
package com.ixvoto.sabeo.ui.favourites;

import com.ixvoto.sabeo.preferences.AppPreferences;
import com.ixvoto.sabeo.preferences.SearchPreferences;
import com.ixvoto.sabeo.server.RetrofitComm;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FavouritesPresenter_Factory implements Factory<FavouritesPresenter> {
	private final MembersInjector<FavouritesPresenter> favouritesPresenterMembersInjector;
	
	private final Provider<RetrofitComm> serverCommProvider;
	
	private final Provider<SearchPreferences> searchPreferencesProvider;
	
	private final Provider<AppPreferences> appPreferencesProvider;
	
	public FavouritesPresenter_Factory(
			MembersInjector<FavouritesPresenter> favouritesPresenterMembersInjector,
			Provider<RetrofitComm> serverCommProvider,
			Provider<SearchPreferences> searchPreferencesProvider,
			Provider<AppPreferences> appPreferencesProvider) {
		// These null checks run only when Java assertions are enabled; otherwise a null argument
		// first fails inside get.
		assert favouritesPresenterMembersInjector != null;
		this.favouritesPresenterMembersInjector = favouritesPresenterMembersInjector;
		assert serverCommProvider != null;
		this.serverCommProvider = serverCommProvider;
		assert searchPreferencesProvider != null;
		this.searchPreferencesProvider = searchPreferencesProvider;
		assert appPreferencesProvider != null;
		this.appPreferencesProvider = appPreferencesProvider;
	}
	
	@Override
	public FavouritesPresenter get() {
		// A new presenter is made on every call. The members injector runs on the fully
		// constructed object and returns that same object.
		return MembersInjectors.injectMembers(
				favouritesPresenterMembersInjector,
				new FavouritesPresenter(
						serverCommProvider.get(), searchPreferencesProvider.get(), appPreferencesProvider.get()));
	}
	
	public static Factory<FavouritesPresenter> create(
			MembersInjector<FavouritesPresenter> favouritesPresenterMembersInjector,
			Provider<RetrofitComm> serverCommProvider,
			Provider<SearchPreferences> searchPreferencesProvider,
			Provider<AppPreferences> appPreferencesProvider) {
		return new FavouritesPresenter_Factory(
				favouritesPresenterMembersInjector,
				serverCommProvider,
				searchPreferencesProvider,
				appPreferencesProvider);
	}
}
