/*
 * Loads a job's details for the job screen and keeps the job's saved state in SearchPreferences.
 * Every call to the view goes through a helper that first checks isViewAttached, so nothing is
 * sent to a detached view.
 */
package com.ixvoto.sabeo.ui.jobdetail;

import android.support.annotation.NonNull;

import com.ixvoto.sabeo.preferences.SearchPreferences;
import com.ixvoto.sabeo.server.RetrofitComm;
import com.ixvoto.sabeo.server.data.JobDetail;
import com.ixvoto.sabeo.ui.mvp.BasePresenter;

import javax.inject.Inject;

/**
 * Presenter for job detail
 */

public class JobPresenter extends BasePresenter<JobContract.View> implements JobContract.Presenter {
    private final RetrofitComm serverComm;
    private final SearchPreferences searchPreferences;

    @Inject
    JobPresenter(@NonNull RetrofitComm serverComm, @NonNull SearchPreferences searchPreferences) {
        this.serverComm = serverComm;
        this.searchPreferences = searchPreferences;
    }

    private void showLoading(boolean showLoading) {
        if (isViewAttached()) {
            getView().showLoadingProgress(showLoading);
        }
    }

    private void updateJob(JobDetail jobDetail) {
        if (isViewAttached()) {
            getView().updateJob(jobDetail);
        }
    }

    @Override
    public void loadJobDetail(long jobId) {
        showLoading(true);
        // Progress is hidden on every response. A successful one fills the page and then reports
        // the saved state with changedState false, using the id from the returned data.
        serverComm.jobDetail(jobId).subscribe(response -> {
            showLoading(false);
            if (response.isSuccessful()) {
                updateJob(response.data());
                showJobSavedStatus(response.data().getId(), false);
            } else {
                showLoadingDataFailed();
            }
        });
    }

    private void showLoadingDataFailed() {
        if (isViewAttached()) {
            getView().showLoadingDataFailed();
        }
    }

    @Override
    public void changeJobSavedStatus(long jobId) {
        // Toggles the stored state, then reads it again so the view shows what the preferences now
        // hold.
        if (searchPreferences.isJobSaved(jobId)) {
            searchPreferences.removeJob(jobId);
        } else {
            searchPreferences.saveJob(jobId);
        }
        showJobSavedStatus(jobId, true);
    }

    private void showJobSavedStatus(long jobId, boolean changedState) {
        if (isViewAttached()) {
            getView().showJobSavedStatus(searchPreferences.isJobSaved(jobId), changedState);
        }
    }

}
