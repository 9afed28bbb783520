/*
 * Loads favourite jobs and saved searches, deletes them and switches search alerts on or off,
 * keeping SearchPreferences in step with the server. loadSavedFavourites pairs the job request
 * with the alert request, then merges the alert data into the locally stored searches before
 * handing both lists to the view. Every report to the view goes through a helper that checks
 * isViewAttached, so responses that arrive after detach are dropped. Local alert records change
 * only after a successful server response.
 */
package com.ixvoto.sabeo.ui.favourites;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ixvoto.sabeo.preferences.AppPreferences;
import com.ixvoto.sabeo.preferences.SearchPreferences;
import com.ixvoto.sabeo.preferences.data.SearchData;
import com.ixvoto.sabeo.server.RetrofitComm;
import com.ixvoto.sabeo.server.ServerResult;
import com.ixvoto.sabeo.server.data.Alert;
import com.ixvoto.sabeo.server.data.Job;
import com.ixvoto.sabeo.ui.jobdetail.JobActivity;
import com.ixvoto.sabeo.ui.mvp.BasePresenter;
import com.ixvoto.sabeo.ui.page.PageActivity;
import com.ixvoto.sabeo.ui.search.SearchActivity;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class FavouritesPresenter extends BasePresenter<FavouritesContract.View> implements FavouritesContract.Presenter {
	
	/**
	 * Page id passed to PageActivity to open the help screen.
	 */
	private static final int HELP_PAGE_ID = 17;
	
	private final RetrofitComm serverComm;
	private final SearchPreferences searchPreferences;
	private final AppPreferences appPreferences;
	
	@Inject
	FavouritesPresenter(@NonNull RetrofitComm serverComm, @NonNull SearchPreferences searchPreferences, @NonNull AppPreferences appPreferences) {
		this.serverComm = serverComm;
		
		this.searchPreferences = searchPreferences;
		this.appPreferences = appPreferences;
	}
	
	/**
	 * Goes through each stored search and finds the server alerts whose id matches that search's
	 * alert id. For each match it copies the sent-job count onto the search, stamps the alert with
	 * the search's location name and stores the alert. Each search is saved back whether or not a
	 * match was found, and the list read from preferences is returned with these updates.
	 */
	private List<SearchData> generateSearchesList(List<Alert> response) {
		final List<SearchData> searches = searchPreferences.getSavedSearchesList();
		for (SearchData search : searches) {
			searchPreferences.getAlertId(search);
			for (Alert alert : response) {
				if (alert.getId() == search.getAlertId()) {
					search.setSentJobs(alert.getSentJobs());
					alert.setLocationName(search.getLocation().getName());
					searchPreferences.saveAlert(alert);
				}
			}
			searchPreferences.saveSearch(search);
		}
		
		return searches;
	}
	
	@Override
	public void loadSavedFavourites() {
		showLoading(true);
		
		// zip emits only after both the job request and the alert request have produced a result,
		// and pairs them in an UpdateResult.
		Observable.zip(
				serverComm.loadJobsById(searchPreferences.getSavedJobsList()),
				serverComm.loadAlerts(appPreferences.getFcmToken()),
				UpdateResult::new
		)
				.subscribe(updateResult -> {
					showLoading(false);
					
					// Both results must succeed. If either fails, the view shows the connection
					// failure and keeps its current list.
					if (updateResult.jobResult.isSuccessful() && updateResult.alertsResults.isSuccessful()) {
						updateFavouritesLists(updateResult.jobResult.data(), generateSearchesList(updateResult.alertsResults.data()));
					} else {
						showConnectionFailed();
					}
				});
	}
	
	@Override
	public void deleteFavouriteJob(Job job) {
		searchPreferences.removeJob(job.getId());
		// When the last saved job is gone, a reload gives the view a fresh, empty job list. The
		// deleted-job notice is shown either way.
		if (searchPreferences.getSavedJobsList().size() == 0) {
			loadSavedFavourites();
		}
		showJobItemDeleted(job);
	}
	
	private void showJobItemDeleted(Job job) {
		if (isViewAttached()) {
			getView().showJobDeleted(job);
		}
		
	}
	
	private void showSearchDeleted(SearchData searchData) {
		if (isViewAttached()) {
			getView().showSearchDeleted(searchData);
		}
		
	}
	
	@Override
	public void deleteFavouriteSearch(SearchData search) {
		// The alert id is read from this new Alert after the lookup, so an id of zero or less
		// means no server alert is known for this search.
		final Alert alert = new Alert(search.getKeyword(), search.getLocation());
		searchPreferences.getAlertId(alert);
		
		if (searchPreferences.getSavedJobsList().size() == 0) {
			loadSavedFavourites();
		}
		
		// If the search has a server alert, the local alert and search are removed only after the
		// server confirms the delete, and a failure shows the connection error. Without a server
		// alert, the search is removed locally at once.
		if (alert.getId() > 0) {
			serverComm.deleteAlert(alert.getId(), appPreferences.getFcmToken())
					.subscribe(response -> {
						if (response.isSuccessful()) {
							searchPreferences.removeAlert(alert);
							searchPreferences.removeSearch(search);
							showSearchDeleted(search);
						} else {
							showConnectionFailed();
						}
					});
		} else {
			searchPreferences.removeSearch(search);
			showSearchDeleted(search);
		}
	}
	
	@Override
	public void changeSearchAlertStatus(SearchData search) {
		final Alert alert = new Alert(search.getKeyword(), search.getLocation());
		searchPreferences.getAlertId(alert);
		// An unsaved alert is created on the server and stored with the id the server returns. A
		// saved alert is deleted on the server and then removed locally. A failed response changes
		// nothing and shows nothing.
		if (!searchPreferences.isAlertSaved(alert)) {
			serverComm.createAlert(appPreferences.getFcmToken(), alert.getKeyword(), alert.getLocationId())
					.subscribe(response -> {
						if (response.isSuccessful()) {
							alert.setId(response.data().getId());
							searchPreferences.saveAlert(alert);
							showAlertStatus(alert);
						}
					});
		} else {
			serverComm.deleteAlert(alert.getId(), appPreferences.getFcmToken())
					.subscribe(response -> {
						if (response.isSuccessful()) {
							searchPreferences.removeAlert(alert);
							showAlertStatus(alert);
						}
					});
		}
		
	}
	
	@Override
	public void goToJobDetail(@NonNull Context context, long id) {
		context.startActivity(JobActivity.getIntent(context, id));
	}
	
	@Override
	public void goToSearch(@NonNull Context context, SearchData search) {
		// Opens the search screen with the search's keyword and its location name and id.
		context.startActivity(SearchActivity.getIntent(context,
				search.getKeyword(),
				search.getLocation().getName(),
				search.getLocation().getId()));
	}
	
	@Override
	public void showHelpPage(@NonNull Context context) {
		context.startActivity(PageActivity.getIntent(context, HELP_PAGE_ID));
	}
	
	private void showLoading(boolean isLoading) {
		if (isViewAttached()) {
			getView().showLoadingProgress(isLoading);
		}
	}
	
	private void showConnectionFailed() {
		if (isViewAttached()) {
			getView().showConnectionFailed();
		}
	}
	
	private void updateFavouritesLists(List<Job> jobs, List<SearchData> searches) {
		if (isViewAttached()) {
			getView().showFavouriteJobsAndSearches(jobs, searches);
		}
	}
	
	private void showAlertStatus(Alert alert) {
		if (isViewAttached()) {
			// isAlertSaved is read after the change, so it reflects the new state; from here,
			// changedState is always true.
			getView().showAlertStatus(searchPreferences.isAlertSaved(alert), true);
		}
		
	}
	
	/**
	 * Holds the two server results paired by zip so the subscriber can check both of them.
	 */
	private static class UpdateResult {
		ServerResult<List<Job>> jobResult;
		ServerResult<List<Alert>> alertsResults;
		
		UpdateResult(ServerResult<List<Job>> jobResult, ServerResult<List<Alert>> alertsResults) {
			this.jobResult = jobResult;
			this.alertsResults = alertsResults;
		}
	}
}
