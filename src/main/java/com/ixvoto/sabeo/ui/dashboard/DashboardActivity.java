/*
 * Shows the dashboard where the user types a job title, picks a location from a popup and starts a
 * search, with toolbar entries for favourites and pages and a panel of recent searches. onCreate
 * injects the presenter and preferences, binds views and sets up the toolbar and location popup.
 * onResume attaches the presenter, which pushes locations, pages and recent searches back through
 * the View methods, and onPause detaches it. The chosen location and the page list live in fields
 * that those callbacks fill and the click handlers read.
 */
package com.ixvoto.sabeo.ui.dashboard;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvoto.sabeo.R;
import com.ixvoto.sabeo.app.App;
import com.ixvoto.sabeo.preferences.AppPreferences;
import com.ixvoto.sabeo.preferences.data.SearchData;
import com.ixvoto.sabeo.server.data.Location;
import com.ixvoto.sabeo.server.data.Page;
import com.ixvoto.sabeo.ui.favourites.FavouritesActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.leolin.shortcutbadger.ShortcutBadger;

public class DashboardActivity extends AppCompatActivity implements DashboardContract.View {
    /**
     * Item id of the all-locations entry; picking it clears selectedLocation, so no real location
     * id may equal it.
     */
    private static final int ALL_LOCATIONS_ID = -1;

    @BindView(R.id.dashboardJobTitleEdit)
    EditText dashboardJobTitleEdit;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.dashboardLocationEdit)
    EditText locationEdit;

    @BindView(R.id.content)
    View content;

    @BindView(R.id.recentSearchesList)
    RecyclerView recentSearchesList;

    @BindView(R.id.contentAnimator)
    ViewAnimator contentAnimator;

    @BindView(R.id.showRecentSearchesButton)
    Button showRecentSearchesButton;

    private Context ctx;
    /**
     * Filled by updatePages; until then the pages popup opens with no entries.
     */
    private List<Page> pagesList = new ArrayList<>();
    private PopupMenu locationPopup;
    /**
     * Null stands for all locations and is passed to the search as is.
     */
    private Location selectedLocation = null;

    @Inject
    DashboardContract.Presenter presenter;
    @Inject
    AppPreferences appPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        // Injection and binding must both precede initViews, which uses the bound toolbar,
        // locationEdit and recentSearchesList.
        App.appComponent(this).inject(this);
        ButterKnife.bind(this);

        // Kept so the pages popup listener can hand the activity to presenter.showPage.
        ctx = this;

        initViews();
    }

    /**
     * On a positive badge count, clears the launcher badge, resets the stored count to 0 and opens
     * favourites with the flag true; the reset keeps the next resume from opening favourites
     * again.
     */
    private void checkBadgeIcon() {
        if (appPreferences.getBadgeCount() > 0) {
            ShortcutBadger.removeCount(this);
            appPreferences.setBadgeCount(0);
            startActivity(FavouritesActivity.getIntent(this, true));
        }
    }

    private void initViews() {
        toolbar.inflateMenu(R.menu.menu_dashboard);
        // The menu is inflated into the toolbar itself, so its clicks are routed to
        // onOptionsItemSelected by hand.
        toolbar.setOnMenuItemClickListener(this::onOptionsItemSelected);

        locationPopup = new PopupMenu(this, locationEdit);
        // Item ids in this popup are location ids (see updateLocations), so a pick rebuilds a
        // Location from the id and title, e.g. item 42 gives a Location with id 42.
        locationPopup.setOnMenuItemClickListener(menuItem -> {
            locationEdit.setText(menuItem.getTitle());
            if (menuItem.getItemId() != ALL_LOCATIONS_ID) {
                selectedLocation = new Location(menuItem.getItemId(), menuItem.getTitle().toString());
            } else {
                selectedLocation = null;
            }

            return true;
        });

        RecyclerView.LayoutManager layoutManager =
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recentSearchesList.setLayoutManager(layoutManager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The pages popup is rebuilt from pagesList on each click, with page ids as item ids so
        // the listener can pass the picked id to showPage.
        switch (item.getItemId()) {
            case R.id.action_favourites:
                startActivity(FavouritesActivity.getIntent(this, false));
                break;
            case R.id.action_pages:
                PopupMenu popup = new PopupMenu(this, findViewById(item.getItemId()));

                for (Page page : pagesList) {
                    popup.getMenu().add(Menu.NONE, page.getId(), Menu.NONE, page.getName());
                }

                popup.setOnMenuItemClickListener(menuItem -> {
                    presenter.showPage(ctx, menuItem.getItemId());
                    return false;
                });

                popup.show();
                break;
        }
        // Reports every item as handled, including ids the switch does not match.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Attaching makes the presenter reload locations, pages and recent searches, so each
        // return to the screen refreshes them.
        presenter.attachView(this);
        checkBadgeIcon();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.detachView(true);
    }

    @OnClick(R.id.dashboardSearchButton)
    void onSearchForJobsClick() {
        if (checkSearchOptions()) {
            // The title text may be empty, and a null selectedLocation means a search across all
            // locations.
            presenter.searchItems(this, dashboardJobTitleEdit.getText().toString(), selectedLocation);
        }
    }

    private boolean checkSearchOptions() {
        return true;
    }

    @OnClick(R.id.closeRecentSearches)
    void onCloseRecentSearchesClick() {
        contentAnimator.showPrevious();
    }

    @OnClick(R.id.showRecentSearchesButton)
    void onShowRecentSearchesClick() {
        // The animator flips between the main content and the recent-searches panel, one child
        // forward here and one back on close.
        contentAnimator.showNext();
    }

    @OnClick(R.id.dashboardLocationEdit)
    void onLocationClick() {
        locationPopup.show();
    }

    @Override
    public void showRecentSearches(List<SearchData> searchData) {
        // A new adapter is built on each push; tapping a row reruns that search, and the presenter
        // then saves it as recent again.
        showRecentSearchesButton.setVisibility(searchData.size() == 0 ? View.GONE : View.VISIBLE);
        recentSearchesList.setAdapter(new RecentSearchesAdapter(this, searchData,
                clickedSearch -> presenter.searchItems(this, clickedSearch.getKeyword(), clickedSearch.getLocation())));
    }

    @Override
    public void updatePages(List<Page> pagesList) {
        // The content view becomes visible only once pages arrive, so it keeps its layout
        // visibility until the page request succeeds.
        content.setVisibility(View.VISIBLE);
        this.pagesList = pagesList;
    }

    @Override
    public void updateLocations(List<Location> locationsList) {
        // Refills from scratch with the all-locations entry first and each location id as item id,
        // which the popup listener relies on.
        locationPopup.getMenu().clear();
        locationPopup.getMenu().add(Menu.NONE, ALL_LOCATIONS_ID, Menu.NONE, R.string.all_locations);

        for (Location loc : locationsList) {
            locationPopup.getMenu().add(Menu.NONE, loc.getId(), Menu.NONE, loc.getName());
        }

        // Only writes the all-locations label when nothing is chosen, so a refill on resume keeps
        // the picked location's text.
        if (selectedLocation == null) {
            locationEdit.setText(R.string.all_locations);
        }
    }

    @Override
    public void showConnectionFailed() {
        // The dialog cannot be cancelled and its only button finishes the activity, so a failed
        // page load closes the dashboard.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog alertDialog = builder.create();
        alertDialog.setTitle(getString(R.string.error_connection_failed_title));
        alertDialog.setMessage(getString(R.string.error_no_internet_home));
        alertDialog.setButton(getString(android.R.string.ok), (dialog, which) -> finish());
        alertDialog.setCancelable(false);
        alertDialog.show();
    }
}
