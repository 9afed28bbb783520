/*
 * Runs DashboardActivity under Robolectric against the test server and checks three flows. These
 * are the pages popup, the blocking dialog when the server cannot be reached, and the search form
 * with its location picker and recent searches. openLoaded waits until the content view becomes
 * visible before a test goes on. Popups are read through the last PopupWindow the application
 * shadow recorded, and started activities through the activity shadow.
 */
package com.ixvoto.sabeo.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ViewAnimator;

import com.ixvoto.sabeo.R;
import com.ixvoto.sabeo.ServerTestBase;
import com.ixvoto.sabeo.ui.page.PageActivity;
import com.ixvoto.sabeo.ui.search.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest extends ServerTestBase {

    /** The support PopupMenu shown last, as the list of its items. */
    private static ListView latestPopup() {
        // A support PopupMenu shows its items in a ListView that is the popup window's content
        // view, so counts and clicks go through that list.
        return (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static DashboardActivity openLoaded(ActivityController<DashboardActivity> controller) {
        DashboardActivity activity = controller.setup().get();
        await(() -> activity.findViewById(R.id.content).getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void pagesMenuListsServerPagesAndOpensThePickedOne() {
        DashboardActivity activity = openLoaded(Robolectric.buildActivity(DashboardActivity.class));
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        activity.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.action_pages));

        ListView pages = latestPopup();
        // The server offers three pages. Picking position 2, Help, must start PageActivity with
        // that page's id, 17.
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals("Help", pages.getAdapter().getItem(2).toString());
        pages.performItemClick(null, 2, 0);

        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(PageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(17, page.getIntExtra("arg_page_id", -1));
    }

    @Test
    public void unreachableServerShowsBlockingDialogWhoseOkClosesTheScreen() throws Exception {
        // Set before the activity is built, so its server calls go to a port with nothing
        // listening.
        pointAtStoppedServer();
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog is not cancelable, so OK is the way out, and it finishes the activity.
        assertEquals(false, shadowOf(dialog).isCancelable());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(activity::isFinishing);
    }

    @Test
    public void searchWithPickedLocationStartsSearchAndIsOfferedAgainAsRecent() {
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class);
        DashboardActivity activity = openLoaded(controller);
        View showRecent = activity.findViewById(R.id.showRecentSearchesButton);
        // No search has been run yet, so the button that reveals recent searches is hidden.
        assertEquals(View.GONE, showRecent.getVisibility());

        EditText location = activity.findViewById(R.id.dashboardLocationEdit);
        assertEquals("All locations", location.getText().toString());
        location.performClick();
        ListView locations = latestPopup();
        // Picks entry 1 of the eight, Cork, which fills the field. The later search must carry
        // Cork's id, 42.
        assertEquals(8, locations.getAdapter().getCount());
        assertEquals("Cork", locations.getAdapter().getItem(1).toString());
        locations.performItemClick(null, 1, 0);
        assertEquals("Cork", location.getText().toString());
        // Runs pending main-looper work so the next ButterKnife-bound clicks are accepted.
        idle();

        ((EditText) activity.findViewById(R.id.dashboardJobTitleEdit)).setText("nurse");
        activity.findViewById(R.id.dashboardSearchButton).performClick();
        assertSearchStarted(shadowOf(activity).getNextStartedActivity());

        // After a pause and resume, the search just run makes the recent-searches button visible.
        controller.pause().resume();
        assertEquals(View.VISIBLE, showRecent.getVisibility());
        idle();
        ViewAnimator animator = activity.findViewById(R.id.contentAnimator);
        showRecent.performClick();
        // The animator switches from the form (child 0) to the recent-search list (child 1).
        assertEquals(1, animator.getDisplayedChild());
        RecyclerView recent = activity.findViewById(R.id.recentSearchesList);
        // The RecyclerView gets no layout pass in the test, so it is measured and laid out by hand
        // before its row can be clicked.
        recent.measure(0, 0);
        recent.layout(0, 0, 1000, 1000);
        assertEquals(1, recent.getAdapter().getItemCount());
        // Tapping the recent entry must start the same search: nurse at Cork, id 42.
        recent.getChildAt(0).performClick();
        assertSearchStarted(shadowOf(activity).getNextStartedActivity());

        idle();
        activity.findViewById(R.id.closeRecentSearches).performClick();
        assertEquals(0, animator.getDisplayedChild());
    }

    private static void assertSearchStarted(Intent search) {
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("nurse", search.getStringExtra("arg_keyword"));
        assertEquals("Cork", search.getStringExtra("arg_location"));
        assertEquals(42, search.getIntExtra("arg_location_id", 0));
    }
}
