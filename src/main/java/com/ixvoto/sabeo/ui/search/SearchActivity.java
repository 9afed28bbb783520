/*
 * Shows the job search results for a keyword and location passed in by the launching intent, and
 * acts as the view side of the search contract. onCreate reads the extras, injects and binds the
 * fields, and wires pull-to-refresh. onResume attaches the presenter and starts a search, and the
 * presenter then reports back through updateSearchResults, showLoadingProgress,
 * showConnectionFailed and showSearchSavedStatus. The star menu item toggles whether the current
 * search is saved, and showSearchSavedStatus updates it through the menu reference kept in
 * onPrepareOptionsMenu. Row clicks come back through the adapter callback and open the job detail.
 */
package com.ixvoto.sabeo.ui.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoto.sabeo.R;
import com.ixvoto.sabeo.app.App;
import com.ixvoto.sabeo.preferences.SearchPreferences;
import com.ixvoto.sabeo.preferences.data.SearchData;
import com.ixvoto.sabeo.server.data.Job;
import com.ixvoto.sabeo.server.data.Location;

import java.util.List;

import javax.inject.Inject;

public class SearchActivity extends AppCompatActivity implements SearchContract.View, SearchResultAdapter.AdapterCallback {

    /**
     * Extra keys shared by getIntent and initFromIntent, so a key changed in one place must change
     * in the other.
     */
    private static final String ARG_KEYWORD = "arg_keyword";
    private static final String ARG_LOCATION = "arg_location";
    private static final String ARG_LOCATION_ID = "arg_location_id";

    /**
     * Injection fills these in onCreate, so they are null before that call.
     */
    @Inject
    SearchPreferences searchPreferences;
    @Inject
    SearchContract.Presenter presenter;

    @BindView(R.id.textKeyword)
    TextView textKeyword;
    @BindView(R.id.textLocation)
    TextView textLocation;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.jobsResultList)
    RecyclerView jobsResultList;
    @BindView(R.id.jobsSwipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.loadingContent)
    ProgressBar loadingContent;
    @BindView(R.id.viewNoResult)
    LinearLayout viewNoResult;
    @BindView(R.id.viewNoInternet)
    LinearLayout viewNoInternet;

    /**
     * Search parameters read once from the intent. locationId falls back to 0 when the extra is
     * absent.
     */
    private String keyword;
    private String location;
    private int locationId;
    private Menu menu;

    /**
     * Callers should start the screen with this intent so the three extras use the keys that
     * initFromIntent reads.
     */
    public static Intent getIntent(@NonNull Context context, String keyword, String location, int locationId) {
        return new Intent(context, SearchActivity.class)
                .putExtra(ARG_LOCATION_ID, locationId)
                .putExtra(ARG_LOCATION, location)
                .putExtra(ARG_KEYWORD, keyword);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the extras before initViews means keyword and location are already set when
        // setUpHeader runs.
        initFromIntent(getIntent());

        setContentView(R.layout.activity_search);
        // Injection runs before any listener or lifecycle method can reach presenter or
        // searchPreferences.
        App.appComponent(this).inject(this);
        ButterKnife.bind(this);

        initViews();

        // Pull-to-refresh repeats the same search. updateSearchResults or showConnectionFailed
        // turns the spinner off again.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(true);
            presenter.searchJobs(keyword, locationId);
        });
    }

    private void initViews() {
        jobsResultList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        setUpActionBar();

        setUpHeader();
    }

    private void setUpActionBar() {
        toolbar.setOnMenuItemClickListener(this::onOptionsItemSelected);
        toolbar.setNavigationIcon(R.drawable.ic_backpress);
        setSupportActionBar(toolbar);

        final ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle(getResources().getString(R.string.job_search));
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Inflates the menu, cleared first since it is prepared again each time it is shown, and keeps
     * a reference to it. showSearchSavedStatus needs that reference, so a call before this method
     * runs finds menu null.
     */
    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_search, menu);
        this.menu = menu;

        // The icon shows the stored state. Passing false suppresses the snackbar, because nothing
        // was toggled here.
        showSearchSavedStatus(searchPreferences.isSearchSaved(new SearchData(keyword, new Location(locationId, location))), false);

        return super.onPrepareOptionsMenu(menu);
    }

    private void setUpHeader() {
        if (location != null) {
            textLocation.setText(location);
        } else {
            textLocation.setVisibility(View.GONE);
        }
        // A non-empty keyword is wrapped in quotes, so nurse is shown as "nurse". A null or empty
        // keyword gives an empty text, which becomes the all-jobs label below when location is
        // also null.
        textKeyword.setText(TextUtils.isEmpty(keyword) ? "" : "\"" + keyword + "\"");

        if (TextUtils.isEmpty(keyword) && location == null) {
            textKeyword.setText(R.string.all_jobs);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home and the star item count as handled. Only other items fall through to the
        // superclass.
        boolean handled = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_favourites:
                // The presenter chooses between saving and removing. The icon changes only when it
                // later calls showSearchSavedStatus after a successful server response.
                presenter.changeSearchSavedStatus(new SearchData(keyword, new Location(locationId, location)));
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The view is attached before searching, because the presenter forwards results only to an
        // attached view. Searching on every resume also reloads the list when the user returns
        // from job detail.
        presenter.attachView(this);
        presenter.searchJobs(keyword, locationId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is detached only on destroy, so it stays attached while the screen is paused.
        presenter.detachView(true);
    }

    private void initFromIntent(Intent intent) {
        keyword = intent.getStringExtra(ARG_KEYWORD);
        location = intent.getStringExtra(ARG_LOCATION);
        locationId = intent.getIntExtra(ARG_LOCATION_ID, 0);
    }

    @Override
    public void updateSearchResults(List<Job> jobList) {
        viewNoInternet.setVisibility(View.GONE);
        // An empty list shows the no-result view. Any result also hides the no-internet view left
        // by an earlier failure.
        viewNoResult.setVisibility(jobList.size() == 0 ? View.VISIBLE : View.GONE);

        // The adapter is created on the first result and reused afterwards. showLoadingProgress
        // relies on this to tell a first load from a reload.
        if (jobsResultList.getAdapter() == null) {
            jobsResultList.setAdapter(new SearchResultAdapter(this, jobList, this, searchPreferences, SearchResultAdapter.ListType.SEARCH));
        } else {
            ((SearchResultAdapter) jobsResultList.getAdapter()).setItems(jobList);
        }
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showLoadingProgress(boolean isLoading) {
        viewNoInternet.setVisibility(View.GONE);

        // On the first load the progress bar takes the place of the list. Once an adapter exists,
        // the list stays visible and the progress bar stays hidden.
        if (jobsResultList.getAdapter() == null) {
            loadingContent.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            jobsResultList.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        } else {
            loadingContent.setVisibility(View.GONE);
            jobsResultList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showConnectionFailed() {
        // An indefinite snackbar stays on screen until the user acts. Retry dismisses it and runs
        // the same search again.
        Snackbar snackbar = Snackbar.make(jobsResultList, R.string.error_data_loading_failed, Snackbar.LENGTH_INDEFINITE);
        snackbar.getView().setBackgroundColor(Color.RED);
        snackbar.setActionTextColor(Color.WHITE);

        snackbar.setAction(getString(R.string.retry), view -> {
            snackbar.dismiss();
            presenter.searchJobs(keyword, locationId);
        });

        snackbar.show();
        viewNoInternet.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showSearchSavedStatus(boolean searchSaved, boolean changedState) {
        // menu must already be set by onPrepareOptionsMenu, because it is null before that.
        MenuItem favouriteItem = menu.findItem(R.id.action_favourites);
        favouriteItem.setIcon(searchSaved ? R.drawable.ic_star_on : R.drawable.ic_star_off);

        // changedState is true only after a successful toggle, so opening the menu never shows the
        // snackbar.
        if (changedState) {
            Snackbar.make(jobsResultList, searchSaved ? getString(R.string.search_added_to_favourites) : getString(R.string.search_removed_from_favourites), Snackbar.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public void onItemClick(Job clickedJob) {
        presenter.goToJobDetail(this, clickedJob.getId());
    }

    @Override
    public void onFavoriteClick(Job clickedJob) {
        // A favourite click opens the detail, just like a row click. The adapter wires this
        // callback only for FAVOURITES lists, and this screen creates a SEARCH list.
        onItemClick(clickedJob);
    }
}
