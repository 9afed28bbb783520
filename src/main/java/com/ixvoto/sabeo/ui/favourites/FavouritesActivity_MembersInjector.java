/*
 * Sets the three @Inject fields of a FavouritesActivity, each from its own Provider. The
 * constructor and create take the providers once. injectMembers then reads one value from each
 * provider on every call, while the static inject methods each set a single field from a provider
 * passed in.
 */
package com.ixvoto.sabeo.ui.favourites;

import com.ixvoto.sabeo.preferences.AppPreferences;
import com.ixvoto.sabeo.preferences.SearchPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavouritesActivity_MembersInjector implements MembersInjector<FavouritesActivity> {
	private final Provider<FavouritesContract.Presenter> presenterProvider;
	
	private final Provider<SearchPreferences> searchPreferencesProvider;
	
	private final Provider<AppPreferences> appPreferencesProvider;
	
	public FavouritesActivity_MembersInjector(
			Provider<FavouritesContract.Presenter> presenterProvider,
			Provider<SearchPreferences> searchPreferencesProvider,
			Provider<AppPreferences> appPreferencesProvider) {
		// Java assertions run only when they are enabled, so otherwise a null provider is not
		// caught here and fails later inside injectMembers.
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
		assert searchPreferencesProvider != null;
		this.searchPreferencesProvider = searchPreferencesProvider;
		assert appPreferencesProvider != null;
		this.appPreferencesProvider = appPreferencesProvider;
	}
	
	public static MembersInjector<FavouritesActivity> create(
			Provider<FavouritesContract.Presenter> presenterProvider,
			Provider<SearchPreferences> searchPreferencesProvider,
			Provider<AppPreferences> appPreferencesProvider) {
		return new FavouritesActivity_MembersInjector(
				presenterProvider, searchPreferencesProvider, appPreferencesProvider);
	}
	
	@Override
	public void injectMembers(FavouritesActivity instance) {
		// A null activity is rejected with an explicit message before any provider is read, so no
		// field is half-set.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Providers are read on every injection; whether the same presenter or preferences
		// instance comes back depends on how each provider is scoped.
		instance.presenter = presenterProvider.get();
		instance.searchPreferences = searchPreferencesProvider.get();
		instance.appPreferences = appPreferencesProvider.get();
	}
	
	/**
	 * Sets one field without needing an injector instance. Unlike injectMembers, it does not check
	 * instance for null.
	 */
	public static void injectPresenter(
			FavouritesActivity instance, Provider<FavouritesContract.Presenter> presenterProvider) {
		instance.presenter = presenterProvider.get();
	}
	
	public static void injectSearchPreferences(
			FavouritesActivity instance, Provider<SearchPreferences> searchPreferencesProvider) {
		instance.searchPreferences = searchPreferencesProvider.get();
	}
	
	public static void injectAppPreferences(
			FavouritesActivity instance, Provider<AppPreferences> appPreferencesProvider) {
		instance.appPreferences = appPreferencesProvider.get();
	}
}
