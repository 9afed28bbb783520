/*
 * Runs job searches and saved-job loads through the server client, and keeps saved searches in
 * step with server alerts. Each request reports loading to the view, then either the results or a
 * connection failure. The private helpers forward to the view only while one is attached, so
 * responses that arrive after detach are dropped. Toggling a saved search deletes or creates the
 * matching alert using the stored FCM token. Local preferences and the view are updated only after
 * a successful response.
 */
package com.ixvoto.sabeo.ui.search;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ixvoto.sabeo.preferences.AppPreferences;
import com.ixvoto.sabeo.preferences.SearchPreferences;
import com.ixvoto.sabeo.preferences.data.SearchData;
import com.ixvoto.sabeo.server.RetrofitComm;
import com.ixvoto.sabeo.server.data.Alert;
import com.ixvoto.sabeo.server.data.Job;
import com.ixvoto.sabeo.ui.jobdetail.JobActivity;
import com.ixvoto.sabeo.ui.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SearchPresenter extends BasePresenter<SearchContract.View> implements SearchContract.Presenter {
    private final RetrofitComm serverComm;
    private final SearchPreferences searchPreferences;
    private final AppPreferences appPreferences;

    @Inject
    SearchPresenter(@NonNull RetrofitComm serverComm, @NonNull SearchPreferences searchPreferences, @NonNull AppPreferences appPreferences) {
        this.serverComm = serverComm;
        this.searchPreferences = searchPreferences;
        this.appPreferences = appPreferences;
    }

    @Override
    public void searchJobs(String keyword, int locationId) {
        showLoading(true);
        // A null or empty keyword is sent as null, and a negative locationId is also sent as null.
        // For example, "" and -1 become searchJobs(null, null). A locationId of 0, the activity's
        // default, is sent as a real id.
        serverComm.searchJobs(keyword == null || keyword.isEmpty() ? null : keyword,
                locationId >= 0 ? locationId : null)
                .subscribe(response -> {
                    showLoading(false);
                    // Any unsuccessful response is shown as a connection failure.
                    if (response.isSuccessful()) {
                        updateSearchResult(response.data());
                    } else {
                        showConnectionFailed();
                    }

                });
    }

    @Override
    public void loadSavedJobs() {
        showLoading(true);
        // With no saved ids, no request is made. An empty list is reported instead, so the view
        // shows its no-result state.
        if (searchPreferences.getSavedJobsList().size() == 0) {
            showLoading(false);
            updateSearchResult(new ArrayList<>());
        } else {
            serverComm.loadJobsById(searchPreferences.getSavedJobsList())
                    .subscribe(response -> {
                        showLoading(false);
                        if (response.isSuccessful()) {
                            updateSearchResult(response.data());
                        } else {
                            showConnectionFailed();
                        }
                    });
        }
    }

    private void showConnectionFailed() {
        if (isViewAttached()) {
            getView().showConnectionFailed();
        }
    }

    @Override
    public void goToJobDetail(@NonNull Context context, long jobId) {
        context.startActivity(JobActivity.getIntent(context, jobId));
    }

    @Override
    public void changeSearchSavedStatus(SearchData searchData) {
        Alert alert = new Alert(searchData.getKeyword(), searchData.getLocation());
        searchPreferences.getAlertId(alert);
        // The choice between delete and create rests on the saved state of the search data, not of
        // the alert.
        if (searchPreferences.isSearchSaved(searchData)) {
            serverComm.deleteAlert(alert.getId(), appPreferences.getFcmToken())
                    .subscribe(response -> {
                        // Local state is removed only when the server confirms. After a failed
                        // delete the search stays saved and the view is not told anything.
                        if (response.isSuccessful()) {
                            searchPreferences.removeAlert(alert);
                            searchPreferences.removeSearch(searchData);
                            showSearchSavedStatus(searchData, true);
                        }
                    });
        } else {
            serverComm.createAlert(appPreferences.getFcmToken(), alert.getKeyword(), alert.getLocationId())
                    .subscribe(response -> {
                        if (response.isSuccessful()) {
                            // Copies the id the server returns onto the alert before the alert is
                            // stored locally.
                            alert.setId(response.data().getId());
                            searchPreferences.saveAlert(alert);
                            searchPreferences.saveSearch(searchData);
                            showSearchSavedStatus(searchData, true);
                        }
                    });
        }
    }

    //------------------------------private methods ----------------------------------------
    private void showLoading(boolean isLoading) {
        if (isViewAttached()) {
            getView().showLoadingProgress(isLoading);
        }
    }

    private void updateSearchResult(List<Job> searchedJobs) {
        if (isViewAttached()) {
            getView().updateSearchResults(searchedJobs);
        }
    }

    private void showSearchSavedStatus(SearchData searchData, boolean changedState) {
        if (isViewAttached()) {
            // The saved state is read back from preferences instead of being assumed from the
            // toggle, so the icon matches what was stored.
            getView().showSearchSavedStatus(searchPreferences.isSearchSaved(searchData), changedState);
        }
    }
}
