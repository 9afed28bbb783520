/*
 * Tests FavouritesActivity end to end against the test job-board server. It covers the merged list
 * of saved jobs and searches, taps that open a job or a search, delete with undo, the alert
 * toggle, the help menu, and the failure and empty states. setUp injects a spare
 * FavouritesActivity with the app component only to borrow the SearchPreferences, AppPreferences
 * and presenter the real screen also gets. Each test seeds preferences, opens the screen, then
 * awaits adapter counts, visibility or on-screen text while the main looper delivers the server
 * answers.
 */
package com.ixvoto.sabeo.ui.favourites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixvoto.sabeo.R;
import com.ixvoto.sabeo.ServerTestBase;
import com.ixvoto.sabeo.app.App;
import com.ixvoto.sabeo.preferences.AppPreferences;
import com.ixvoto.sabeo.preferences.SearchPreferences;
import com.ixvoto.sabeo.preferences.data.SearchData;
import com.ixvoto.sabeo.server.data.Alert;
import com.ixvoto.sabeo.server.data.Location;
import com.ixvoto.sabeo.ui.jobdetail.JobActivity;
import com.ixvoto.sabeo.ui.page.PageActivity;
import com.ixvoto.sabeo.ui.search.SearchActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FavouritesActivityTest extends ServerTestBase {

    private final Application app = RuntimeEnvironment.getApplication();
    private SearchPreferences prefs;
    private AppPreferences appPrefs;
    private FavouritesContract.Presenter presenter;

    private static SearchData java() {
        return new SearchData("Java", new Location(96, "Dublin City Centre"));
    }

    /**
     * An empty keyword with location id 0 is shown as an "All locations" search with its keyword
     * line hidden.
     */
    private static SearchData all() {
        return new SearchData("", new Location(0, null));
    }

    @Before
    public void setUp() {
        FavouritesActivity injected = new FavouritesActivity();
        App.appComponent(app).inject(injected);
        prefs = injected.searchPreferences;
        appPrefs = injected.appPreferences;
        presenter = injected.presenter;
        // Each test gets a different token, built from System.nanoTime(), while the server stays
        // up for the whole class.
        appPrefs.setFcmToken("token-" + System.nanoTime());
    }

    /** Saves the search and creates its server alert through the presenter, as the alert toggle does. */
    private void saveWithAlert(SearchData search) {
        // Counts the alerts first, so the wait ends when the presenter's server answer has stored
        // exactly one more.
        int alerts = prefs.getSavedAlertsList().size();
        prefs.saveSearch(search);
        presenter.changeSearchAlertStatus(search);
        await(() -> prefs.getSavedAlertsList().size() == alerts + 1);
    }

    private FavouritesActivity open() {
        return Robolectric.buildActivity(FavouritesActivity.class, FavouritesActivity.getIntent(app, false)).setup().get();
    }

    private FavouritesActivity openLoaded(int rows) {
        FavouritesActivity a = open();
        // The adapter stays null until the screen has data, and is still null after a failure, so
        // it is checked before its count. Rows include section headers: 2 jobs and 2 searches give
        // 6.
        await(() -> a.favouritesAdapter != null && a.favouritesAdapter.getItemCount() == rows);
        return a;
    }

    private static View row(FavouritesActivity a, int position) {
        // Measures and lays out the list at 1080x1920 by hand, since no layout pass runs
        // otherwise, so a view holder exists for the position.
        a.favouritesHeaderList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        a.favouritesHeaderList.layout(0, 0, 1080, 1920);
        return a.favouritesHeaderList.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void tap(FavouritesActivity a, String text) {
        // Waits for a shown view with that text, such as Retry or Undo, before clicking it.
        await(() -> findText(a.getWindow().getDecorView(), text) != null);
        findText(a.getWindow().getDecorView(), text).performClick();
    }

    @Test
    public void loadsSavedJobsAndSearchesMergedWithAlerts_noResult_retryAfterFailure() {
        // With no FCM token the load fails and shows the no-internet view. Retry after a token is
        // set loads again and, with nothing saved, shows the no-result view.
        appPrefs.setFcmToken(null);
        FavouritesActivity empty = open();
        await(() -> empty.viewNoInternet.getVisibility() == View.VISIBLE);
        appPrefs.setFcmToken("token-retry");
        tap(empty, "Retry");
        await(() -> empty.viewNoResult.getVisibility() == View.VISIBLE);

        prefs.saveJob(3);
        prefs.saveJob(5);
        saveWithAlert(all());
        prefs.saveSearch(java());
        // The six rows are: a header, jobs 3 and 5, a header, the all-locations search with its
        // alert, and the Java search without one. The 7 sent jobs are never stored by the test and
        // arrive with the server's alert.
        FavouritesActivity a = openLoaded(6);
        assertEquals(View.GONE, a.viewNoResult.getVisibility());
        assertEquals("Saved jobs", ((TextView) row(a, 0)).getText().toString());
        assertEquals("Java Developer", text(row(a, 1), R.id.textJobTitle));
        assertEquals("Android Developer", text(row(a, 2), R.id.textJobTitle));
        assertEquals("Saved searches", ((TextView) row(a, 3)).getText().toString());
        View all = row(a, 4);
        assertEquals(View.GONE, all.findViewById(R.id.itemKeyword).getVisibility());
        assertEquals("All locations", text(all, R.id.itemLocation));
        assertEquals("Jobs sent: 7", text(all, R.id.itemSentJobs));
        assertTrue(((CheckBox) all.findViewById(R.id.itemAlert)).isChecked());
        View java = row(a, 5);
        assertEquals("\"Java\"", text(java, R.id.itemKeyword));
        assertEquals("Dublin City Centre", text(java, R.id.itemLocation));
        assertEquals("Jobs sent: 0", text(java, R.id.itemSentJobs));
        assertFalse(((CheckBox) java.findViewById(R.id.itemAlert)).isChecked());
    }

    @Test
    public void tapOpensJobDetailOrSearch() {
        prefs.saveJob(3);
        prefs.saveSearch(java());
        FavouritesActivity a = openLoaded(4);
        // Position 1 is the job row under the first header, and position 3 is the search row under
        // the second.
        row(a, 1).performClick();
        Intent job = shadowOf(a).getNextStartedActivity();
        assertEquals(JobActivity.class.getName(), job.getComponent().getClassName());
        assertEquals(3, job.getLongExtra("arg_job_id", 0));
        row(a, 3).performClick();
        Intent search = shadowOf(a).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("Java", search.getStringExtra("arg_keyword"));
        assertEquals("Dublin City Centre", search.getStringExtra("arg_location"));
        assertEquals(96, search.getIntExtra("arg_location_id", 0));
    }

    @Test
    public void deletingJobRemovesItAndUndoSavesItBack() {
        prefs.saveJob(3);
        prefs.saveJob(5);
        FavouritesActivity a = openLoaded(3);
        // Unfavouriting drops job 3 from preferences and from the list at once, leaving 2 rows.
        // Undo saves it back.
        row(a, 1).findViewById(R.id.btnFavorite).performClick();
        assertEquals(List.of(5L), prefs.getSavedJobsList());
        assertEquals(2, a.favouritesAdapter.getItemCount());
        tap(a, "Undo");
        await(() -> a.favouritesAdapter.getItemCount() == 3);
        assertTrue(prefs.isJobSaved(3));
    }

    @Test
    public void deletingSearchDeletesItsAlertFirstElseAtOnce() {
        // The Java search has a server alert, so it disappears only after the alert deletion
        // answers, which also empties the local alerts.
        saveWithAlert(java());
        prefs.saveSearch(all());
        FavouritesActivity a = openLoaded(3);
        row(a, 1).findViewById(R.id.itemDelete).performClick();
        await(() -> !prefs.isSearchSaved(java()) && a.favouritesAdapter.getItemCount() == 2);
        assertTrue(prefs.getSavedAlertsList().isEmpty());
        tap(a, "Undo");
        await(() -> prefs.isSearchSaved(java()) && a.favouritesAdapter.getItemCount() == 3);

        // After Undo, Java returns below all(), so position 1 is now all(). It has no alert and is
        // removed at once.
        row(a, 1).findViewById(R.id.itemDelete).performClick();
        assertFalse(prefs.isSearchSaved(all()));
        await(() -> a.favouritesAdapter.getItemCount() == 2);

        // The server does not know alert id 999, so deleting fails, the failure text shows and the
        // Java search stays saved.
        Alert unknown = new Alert("Java", new Location(96, "Dublin City Centre"));
        unknown.setId(999);
        prefs.saveAlert(unknown);
        row(a, 1).findViewById(R.id.itemDelete).performClick();
        await(() -> findText(a.getWindow().getDecorView(), "Loading data failed") != null);
        assertTrue(prefs.isSearchSaved(java()));
    }

    @Test
    public void alertToggleCreatesOrDeletesServerAlertAndSetsBadge() {
        installLauncherBadgeReceiver();
        prefs.saveSearch(java());
        FavouritesActivity a = openLoaded(2);

        // Checking the box creates the server alert and raises the launcher badge to 1. Unchecking
        // deletes the alert and sends 0.
        row(a, 1).findViewById(R.id.itemAlert).performClick();
        await(() -> findText(a.getWindow().getDecorView(), "Alert added") != null);
        assertTrue(((CheckBox) row(a, 1).findViewById(R.id.itemAlert)).isChecked());
        assertEquals(1, prefs.getSavedAlertsList().size());
        assertEquals(1, launcherBadge());

        row(a, 1).findViewById(R.id.itemAlert).performClick();
        await(() -> findText(a.getWindow().getDecorView(), "Alert removed") != null);
        assertFalse(((CheckBox) row(a, 1).findViewById(R.id.itemAlert)).isChecked());
        assertEquals(0, launcherBadge());
    }

    @Test
    public void helpShowsOnceInTheMenuAndOpensPage17() {
        FavouritesActivity a = openLoaded(0);
        Menu menu = a.toolbar.getMenu();
        // Prepares the menu again, as happens before it shows, to prove the help item is not added
        // twice.
        a.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu); // prepared again before it shows
        assertEquals(1, menu.size());
        shadowOf(a).clickMenuItem(R.id.action_help);
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(PageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(17, page.getIntExtra("arg_page_id", 0));
    }

    @Test
    public void eitherFailingAnswerShowsTheFailureAndNoList() throws Exception {
        prefs.saveJob(3);
        // With a saved job but no token, one answer fails, and that alone shows the failure text
        // and leaves no adapter.
        appPrefs.setFcmToken(null);
        FavouritesActivity jobsOnly = open();
        await(() -> findText(jobsOnly.getWindow().getDecorView(), "Loading data failed") != null);
        assertNull(jobsOnly.favouritesAdapter);

        // With no server at all, the no-internet view shows instead.
        pointAtStoppedServer();
        FavouritesActivity none = open();
        await(() -> none.viewNoInternet.getVisibility() == View.VISIBLE);
        assertNull(none.favouritesAdapter);
    }

    @Test
    public void serverAlertsMergeIntoSavedSearchesByAlertId() {
        // Creates server alerts for all() and Java, then removes the Java search locally. It also
        // stores a local alert with id 999 for a Dublin North search the server never saw.
        saveWithAlert(all());
        saveWithAlert(java());
        prefs.removeSearch(java());
        SearchData north = new SearchData("Dublin", new Location(97, "Dublin North"));
        Alert notOnServer = new Alert(north.getKeyword(), north.getLocation());
        notOnServer.setId(999);
        prefs.saveAlert(notOnServer);
        prefs.saveSearch(north);

        FavouritesActivity a = openLoaded(3);
        // all() takes its 7 sent jobs and its alert id from the server's alert. Dublin North keeps
        // id 999 and 0 sent jobs. The orphaned Java alert adds no row.
        assertEquals("Jobs sent: 7", text(row(a, 1), R.id.itemSentJobs));
        assertEquals("Jobs sent: 0", text(row(a, 2), R.id.itemSentJobs));
        List<SearchData> saved = prefs.getSavedSearchesList();
        assertEquals(2, saved.size());
        assertEquals(7, saved.get(0).getSentJobs());
        assertEquals(prefs.getSavedAlertsList().get(0).getId().intValue(), saved.get(0).getAlertId());
        assertEquals(999, saved.get(1).getAlertId());
    }
}
