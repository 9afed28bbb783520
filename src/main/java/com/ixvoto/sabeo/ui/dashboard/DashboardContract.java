/*
 * Pairs the dashboard view and presenter interfaces. The presenter pushes pages, locations, recent
 * searches and a connection error into the View, and the View calls back to open a page or run a
 * search; attaching and detaching come from IPresenter.
 */
package com.ixvoto.sabeo.ui.dashboard;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ixvoto.sabeo.preferences.data.SearchData;
import com.ixvoto.sabeo.server.data.Location;
import com.ixvoto.sabeo.server.data.Page;
import com.ixvoto.sabeo.ui.mvp.IPresenter;

import java.util.List;

public interface DashboardContract {

    interface View {
        void updatePages(List<Page> pagesList);

        void updateLocations(List<Location> loadedLocations);

        void showConnectionFailed();
        void showRecentSearches(List<SearchData> searchData);
    }

    interface Presenter extends IPresenter<View> {
        void showPage(@NonNull Context context, int pageId);

        /**
         * location may be null, meaning a search across all locations.
         */
        void searchItems(@NonNull Context context, String query, Location location);
    }
}
