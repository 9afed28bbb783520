/*
 * Shows the user's favourite jobs and saved searches in one sectioned list, and hands every user
 * action to an injected presenter. The presenter is attached and asked to reload on each resume,
 * and it is detached on destroy, so it can only report back through the View methods in between.
 * Results arrive in showFavouriteJobsAndSearches, which builds the adapter on the first call and
 * refills it after that. The adapter calls back into the click, delete and alert handlers here.
 * Each deletion is confirmed with a snackbar whose undo action writes the item back to
 * SearchPreferences and then reloads.
 */
package com.ixvoto.sabeo.ui.favourites;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoto.sabeo.R;
import com.ixvoto.sabeo.app.App;
import com.ixvoto.sabeo.customComponents.HeaderListView;
import com.ixvoto.sabeo.customComponents.notification.BadgeUtils;
import com.ixvoto.sabeo.preferences.AppPreferences;
import com.ixvoto.sabeo.preferences.SearchPreferences;
import com.ixvoto.sabeo.preferences.data.SearchData;
import com.ixvoto.sabeo.server.data.Job;

import java.util.List;

import javax.inject.Inject;

public class FavouritesActivity extends AppCompatActivity implements FavouritesContract.View, FavouritesAdapter.AdapterCallback {
	
	/**
	 * Key of the boolean extra that getIntent writes and initFromIntent reads back.
	 */
	private static final String ARG_FORCE = "arg_force";
	
	@BindView(R.id.toolbar) Toolbar toolbar;
	@BindView(R.id.content) View content;
	@BindView(R.id.favouritesHeaderList) HeaderListView favouritesHeaderList;
	@BindView(R.id.viewNoResult) LinearLayout viewNoResult;
	@BindView(R.id.viewNoInternet) LinearLayout viewNoInternet;
	@BindView(R.id.contentLayout) LinearLayout contentLayout;
	@BindView(R.id.loadingContent) ProgressBar loadingContent;
	
	@Inject FavouritesContract.Presenter presenter;
	@Inject SearchPreferences searchPreferences;
	@Inject AppPreferences appPreferences;
	
	FavouritesAdapter favouritesAdapter;
	
	/**
	 * Set from ARG_FORCE when the activity is created, and stays false when the launching intent
	 * has no such extra.
	 */
	boolean force = false;
	
	/**
	 * Builds the intent that opens this screen, with the flag carried as the ARG_FORCE extra.
	 */
	public static Intent getIntent(@NonNull Context context, boolean force) {
		return new Intent(context, FavouritesActivity.class)
				.putExtra(ARG_FORCE, force);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_favourities);
		
		// Fields must be injected and views bound before initViews, because setting up the action
		// bar uses the bound toolbar.
		App.appComponent(this).inject(this);
		ButterKnife.bind(this);
		
		initViews();
		initFromIntent(getIntent());
		
	}
	
	private void initFromIntent(Intent intent) {
		force = intent.getBooleanExtra(ARG_FORCE, false);
	}
	
	private void initViews() {
		setUpActionBar();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Attaching and loading in onResume refreshes the list every time the screen comes back to
		// the front, for example after returning from a job or search screen opened from here.
		presenter.attachView(this);
		presenter.loadSavedFavourites();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// After detaching, the presenter's isViewAttached checks drop any late server responses
		// instead of sending them to this finished activity.
		presenter.detachView(true);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				return true;
			case R.id.action_help:
				presenter.showHelpPage(this);
				// falls through to the default handling
			default:
				return super.onOptionsItemSelected(item);
			
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	
	private void setUpActionBar() {
		// Toolbar menu clicks go into onOptionsItemSelected, so they are handled by the same
		// switch as action bar items.
		toolbar.setOnMenuItemClickListener(this::onOptionsItemSelected);
		toolbar.setNavigationIcon(R.drawable.ic_backpress);
		setSupportActionBar(toolbar);
		
		ActionBar actionBar = getSupportActionBar();
		
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Cleared first, since the menu is prepared again each time it is shown.
		menu.clear();
		getMenuInflater().inflate(R.menu.menu_favourites, menu);
		return super.onPrepareOptionsMenu(menu);
	}
	
	@Override
	public void showFavouriteJobsAndSearches(List<Job> jobs, List<SearchData> searches) {
		viewNoInternet.setVisibility(View.GONE);
		// The empty-state view shows only when both lists are empty; for example, 0 jobs and 1
		// search keeps it hidden.
		viewNoResult.setVisibility(jobs.size() == 0 && searches.size() == 0 ? View.VISIBLE : View.GONE);
		// The first result creates the adapter, with this activity as its callback. Later results
		// reuse it through setItems, so the list is refilled in place rather than rebuilt.
		if (favouritesHeaderList.getAdapter() == null) {
			favouritesAdapter = new FavouritesAdapter(this, jobs, searches, this, searchPreferences);
			favouritesHeaderList.setAdapter(favouritesAdapter);
		} else {
			((FavouritesAdapter) favouritesHeaderList.getAdapter()).setItems(jobs, searches);
			favouritesHeaderList.resetFirstHeader();
		}
	}
	
	@Override
	public void showLoadingProgress(boolean isLoading) {
		viewNoInternet.setVisibility(View.GONE);
		
		// The spinner replaces the list only until the first result arrives. Once an adapter
		// exists, the list stays visible during reloads and the spinner stays hidden.
		if (favouritesHeaderList.getAdapter() == null) {
			loadingContent.setVisibility(isLoading ? View.VISIBLE : View.GONE);
			favouritesHeaderList.setVisibility(isLoading ? View.GONE : View.VISIBLE);
		} else {
			loadingContent.setVisibility(View.GONE);
			favouritesHeaderList.setVisibility(View.VISIBLE);
		}
		
	}
	
	@Override
	public void showConnectionFailed() {
		// The indefinite snackbar stays until Retry is tapped. Retry dismisses it and repeats the
		// whole load, and the no-internet view is hidden again by the next loading or result call.
		final Snackbar snackbar = Snackbar.make(getWindow().getDecorView(), R.string.error_data_loading_failed, Snackbar.LENGTH_INDEFINITE);
		snackbar.getView().setBackgroundColor(Color.RED);
		snackbar.setActionTextColor(Color.WHITE);
		snackbar.setAction(getString(R.string.retry), (view) -> {
			snackbar.dismiss();
			presenter.loadSavedFavourites();
		});
		
		snackbar.show();
		viewNoInternet.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onSearchItemClick(SearchData search) {
		presenter.goToSearch(this, search);
	}
	
	@Override
	public void onJobItemClick(Job job) {
		presenter.goToJobDetail(this, job.getId());
	}
	
	@Override
	public void onSearchItemDelete(SearchData search) {
		presenter.deleteFavouriteSearch(search);
		// When no saved searches remain, a full reload is requested so the empty state is worked
		// out again.
		if (searchPreferences.getSavedSearchesList().size() == 0) {
			presenter.loadSavedFavourites();
		}
		favouritesHeaderList.resetFirstHeader();
		
	}
	
	@Override
	public void onJobItemDelete(Job job) {
		presenter.deleteFavouriteJob(job);
		favouritesHeaderList.resetFirstHeader();
		
	}
	
	@Override
	public void onAlertClick(SearchData search) {
		presenter.changeSearchAlertStatus(search);
	}
	
	@Override
	public void showAlertStatus(boolean searchSaved, boolean changedState) {
		// The app badge is set to the number of saved alerts, once the change is saved.
		BadgeUtils.setBadge(this, searchPreferences.getSavedAlertsList().size());
		// The list is redrawn only if an adapter exists. The snackbar appears only when
		// changedState is true, and its text depends on whether the alert is now saved.
		if (favouritesHeaderList.getAdapter() != null) {
			favouritesHeaderList.getAdapter().notifyDataSetChanged();
			if (changedState) {
				String message = searchSaved ? getString(R.string.alert_added) : getString(R.string.alert_removed);
				Snackbar.make(contentLayout, message, Snackbar.LENGTH_SHORT).show();
			}
			
		}
	}
	
	@Override
	public void showJobDeleted(Job job) {
		// The adapter's list is not changed here, so undo saves the job id again and then reloads
		// from the presenter.
		Snackbar mySnackbar = Snackbar.make(contentLayout, getString(R.string.job_has_been_removed), Snackbar.LENGTH_SHORT);
		mySnackbar.setAction(R.string.undo_string, (view) -> {
			searchPreferences.saveJob(job.getId());
			presenter.loadSavedFavourites();
		});
		mySnackbar.show();
	}
	
	@Override
	public void showSearchDeleted(SearchData searchData) {
		// Reloading first makes the removed search drop out of the list. Undo saves the same
		// SearchData back and reloads again.
		presenter.loadSavedFavourites();
		Snackbar mySnackbar = Snackbar.make(contentLayout, getString(R.string.search_removed_from_favourites), Snackbar.LENGTH_SHORT);
		mySnackbar.setAction(R.string.undo_string, (view) -> {
			searchPreferences.saveSearch(searchData);
			presenter.loadSavedFavourites();
		});
		mySnackbar.show();
	}
}
