/*
 * Robolectric tests of the job search screen. Each opens SearchActivity with a keyword, a location
 * name and a location id, waits for the result list, and then checks one of these: the number of
 * results, the empty and failure views, pull to refresh, opening a tapped job, or the toolbar
 * star. The star stores the search in preferences and also creates an alert on the server, and a
 * second tap removes both.
 */
package com.ixvoto.sabeo.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import com.ixvoto.sabeo.R;
import com.ixvoto.sabeo.ServerTestBase;
import com.ixvoto.sabeo.preferences.AppPreferences;
import com.ixvoto.sabeo.preferences.data.SearchData;
import com.ixvoto.sabeo.server.data.Alert;
import com.ixvoto.sabeo.server.data.Location;
import com.ixvoto.sabeo.ui.jobdetail.JobActivity;

import java.lang.reflect.Field;
import java.net.URI;

import jobboard.JobBoardServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest extends ServerTestBase {

    private static SearchActivity open(String keyword, String location, int locationId) {
        Context context = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(SearchActivity.class,
                SearchActivity.getIntent(context, keyword, location, locationId)).setup().get();
    }

    private static RecyclerView loadedList(SearchActivity activity) {
        RecyclerView list = activity.findViewById(R.id.jobsResultList);
        // The adapter is set only once results arrive. The list is then measured and laid out by
        // hand so that its rows exist as children for getChildAt.
        await(() -> list.getAdapter() != null);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list;
    }

    @Test
    public void listsServerJobsForKeywordAndLocationAndOpensTheTappedJob() {
        // The keyword developer with location id 0 matches three jobs. Limiting it to location 96
        // leaves only job 3, whose id the tapped row must pass on.
        assertEquals(3, loadedList(open("developer", null, 0)).getAdapter().getItemCount());

        SearchActivity activity = open("developer", "Dublin City Centre", 96);
        RecyclerView list = loadedList(activity);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.viewNoResult).getVisibility());
        // Tapping the first row starts JobActivity with the row's job id under arg_job_id.
        list.getChildAt(0).performClick();
        Intent job = shadowOf(activity).getNextStartedActivity();
        assertEquals(JobActivity.class.getName(), job.getComponent().getClassName());
        assertEquals(3L, job.getLongExtra("arg_job_id", -1));
    }

    @Test
    public void emptyResultShowsNoResultView() {
        SearchActivity activity = open("no such job", null, 0);
        loadedList(activity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.viewNoResult).getVisibility());
    }

    @Test
    public void pullToRefreshSearchesAgain() throws Exception {
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) loadedList(open("nurse", null, 0)).getParent();
        // SwipeRefreshLayout has no getter for its listener, so the test reads the private
        // mListener field by reflection and calls it to imitate a pull.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // The layout keeps showing refreshing until the repeated search has answered.
        assertTrue(swipe.isRefreshing());
        await(() -> !swipe.isRefreshing());
    }

    @Test
    public void failedSearchShowsRetrySnackbarAndRetrySearchesAgain() throws Exception {
        // A server is later started on this URL's port, so the same address that failed at first
        // can succeed on Retry.
        String url = pointAtStoppedServer();
        SearchActivity activity = open("developer", null, 0);
        View decor = activity.getWindow().getDecorView();
        await(() -> findText(decor, "Retry") != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.viewNoInternet).getVisibility());

        // The new server is stopped in finally, so its port and threads do not outlive the test
        // even if an assertion fails.
        JobBoardServer back = JobBoardServer.start(URI.create(url).getPort());
        try {
            findText(decor, "Retry").performClick();
            await(() -> activity.jobsResultList.getAdapter() != null);
            assertEquals(3, activity.jobsResultList.getAdapter().getItemCount());
        } finally {
            back.stop();
        }
    }

    @Test
    public void starSavesTheSearchAsServerAlertAndSecondTapDeletesBoth() {
        // The token is stored before the activity opens, so the star's alert request has a token
        // to send.
        new AppPreferences(RuntimeEnvironment.getApplication()).setFcmToken("token-search");
        SearchActivity activity = open("developer", null, 0);
        loadedList(activity);
        // The search and alert are built from the same keyword and the empty location (id 0) the
        // activity was opened with, so the preference lookups find what the star stored.
        SearchData search = new SearchData("developer", new Location(0, null));
        Alert alert = new Alert("developer", new Location(0, null));
        MenuItem star = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_favourites);
        View decor = activity.getWindow().getDecorView();

        activity.onOptionsItemSelected(star);
        await(() -> findText(decor, "Search saved to favourites") != null);
        assertTrue(activity.searchPreferences.isSearchSaved(search));
        // A positive id shows that an alert id came back from the server and was stored.
        assertTrue(activity.searchPreferences.getAlertId(alert) > 0);
        // The icon's source resource shows the star is switched on.
        assertEquals(R.drawable.ic_star_on, shadowOf(star.getIcon()).getCreatedFromResId());

        activity.onOptionsItemSelected(star);
        await(() -> findText(decor, "Search removed from favourites") != null);
        assertFalse(activity.searchPreferences.isSearchSaved(search));
        assertFalse(activity.searchPreferences.isAlertSaved(alert));
        assertEquals(R.drawable.ic_star_off, shadowOf(star.getIcon()).getCreatedFromResId());

        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        activity.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu); // prepared again before it shows
        // A single item means that preparing the menu again does not add a second star.
        assertEquals(1, menu.size());
    }
}
