/*
 * Defines the calls between the favourites screen and its presenter. The presenter loads, deletes
 * and toggles alerts and opens other screens, then reports results, loading state, failures and
 * deletions back through View.
 */
package com.ixvoto.sabeo.ui.favourites;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ixvoto.sabeo.preferences.data.SearchData;
import com.ixvoto.sabeo.server.data.Job;
import com.ixvoto.sabeo.ui.mvp.IPresenter;

import java.util.List;

public interface FavouritesContract {
	interface View {
		
		void showFavouriteJobsAndSearches(List<Job> jobs, List<SearchData> searches);
		
		void showLoadingProgress(boolean isLoading);
		
		void showConnectionFailed();
		
		/**
		 * searchSaved tells whether the alert is stored after the change; changedState asks the
		 * view to announce that change with a message.
		 */
		void showAlertStatus(boolean searchSaved, boolean changedState);
		
		void showJobDeleted(Job job);
		
		void showSearchDeleted(SearchData searchData);
	}
	
	interface Presenter extends IPresenter<View> {
		void loadSavedFavourites();
		
		void deleteFavouriteJob(Job job);
		
		void deleteFavouriteSearch(SearchData search);
		
		void changeSearchAlertStatus(SearchData search);
		
		void goToJobDetail(@NonNull Context context, long id);
		
		void goToSearch(@NonNull Context context, SearchData search);
		
		void showHelpPage(@NonNull Context context);
	}
}
