/*
 * Feeds the dashboard: on each attach it pushes a fixed list of locations, requests the page list
 * from the server and pushes the stored recent searches. Every push goes through an isViewAttached
 * check, so a result arriving with no view is dropped. searchItems saves the search in
 * SearchPreferences and opens SearchActivity, and showPage opens PageActivity.
 */
package com.ixvoto.sabeo.ui.dashboard;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ixvoto.sabeo.preferences.SearchPreferences;
import com.ixvoto.sabeo.preferences.data.SearchData;
import com.ixvoto.sabeo.server.RetrofitComm;
import com.ixvoto.sabeo.server.data.Location;
import com.ixvoto.sabeo.server.data.Page;
import com.ixvoto.sabeo.ui.mvp.BasePresenter;
import com.ixvoto.sabeo.ui.page.PageActivity;
import com.ixvoto.sabeo.ui.search.SearchActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DashboardPresenter extends BasePresenter<DashboardContract.View> implements DashboardContract.Presenter {
    private final RetrofitComm serverComm;

    private final SearchPreferences searchPreferences;

    @Inject
    DashboardPresenter(@NonNull RetrofitComm serverComm,
                       @NonNull SearchPreferences searchPreferences) {
        this.searchPreferences = searchPreferences;
        this.serverComm = serverComm;
    }

    @Override
    public void attachView(DashboardContract.View view) {
        // super.attachView must run first so the isViewAttached checks in the loads see the view;
        // locations and recent searches are pushed at once, pages whenever the server replies.
        super.attachView(view);

        loadLocations();
        loadPages();
        showRecentSearches();
    }

    private void showRecentSearches() {
        if (isViewAttached()) {
            getView().showRecentSearches(getRecentSearches());
        }
    }

    private void loadPages() {

        // A reply that is not successful leads to the connection-failed dialog instead of an empty
        // page list.
        serverComm.pagesList()
                .subscribe(response -> {
                    if (response.isSuccessful()) {
                        updatePagesList(response.data());
                    } else {
                        showConnectionFailed();
                    }
                });
    }

    private void showConnectionFailed() {
        if (isViewAttached()) {
            getView().showConnectionFailed();
        }
    }

    private void loadLocations() {
        updateLocationsList(getLocationsList());
    }

    private void updatePagesList(List<Page> pagesList) {
        if (isViewAttached()) {
            getView().updatePages(pagesList);
        }
    }

    private void updateLocationsList(List<Location> locationsList) {
        if (isViewAttached()) {
            getView().updateLocations(locationsList);
        }
    }

    @Override
    public void searchItems(@NonNull Context context, String keyword, Location location) {
        // The search is saved before the next screen starts, so it is listed on the next resume of
        // the dashboard.
        searchPreferences.addRecentSearch(new SearchData(keyword, location));

        // A null location passes a null name and id 0, and so does a location with a null id for
        // the id; a location with id 96 passes its name and 96.
        context.startActivity(SearchActivity.getIntent(
                context,
                keyword,
                location != null ? location.getName() : null,
                location != null && location.getId() != null ? location.getId() : 0));
    }

    private List<SearchData> getRecentSearches() {
        return searchPreferences.getRecentSearchesList();
    }

    @Override
    public void showPage(@NonNull Context context, int pageId) {
        context.startActivity(PageActivity.getIntent(context, pageId));
    }

    /**
     * Built fresh on each call; its ids become item ids in the activity's location popup.
     */
    private List<Location> getLocationsList() {
        List<Location> list = new ArrayList<>();
        list.add(new Location(42, "Cork"));
        list.add(new Location(43, "Cork City"));
        list.add(new Location(96, "Dublin City Centre"));
        list.add(new Location(97, "Dublin North"));
        list.add(new Location(98, "Dublin South"));
        list.add(new Location(91, "Dublin West"));
        list.add(new Location(45, "Limerick"));

        return list;
    }
}
