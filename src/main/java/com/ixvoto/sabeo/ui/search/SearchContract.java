/*
 * Declares both sides of the search screen: the commands the view gives its presenter, and the
 * callbacks the presenter uses to report loading, results, failure and saved-search state. In
 * showSearchSavedStatus, changedState tells a user toggle apart from a plain refresh of the state.
 */
package com.ixvoto.sabeo.ui.search;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ixvoto.sabeo.preferences.data.SearchData;
import com.ixvoto.sabeo.server.data.Job;
import com.ixvoto.sabeo.ui.mvp.IPresenter;

import java.util.List;

public class SearchContract {
    public interface Presenter extends IPresenter<View> {
        void searchJobs(String keyword, int locationId);

        void loadSavedJobs();

        void goToJobDetail(@NonNull Context context, long id);

        void changeSearchSavedStatus(SearchData searchData);
    }

    public interface View {
        void updateSearchResults(List<Job> jobList);

        void showConnectionFailed();

        void showLoadingProgress(boolean isLoading);

        void showSearchSavedStatus(boolean searchSaved, boolean changedState);
    }
}
