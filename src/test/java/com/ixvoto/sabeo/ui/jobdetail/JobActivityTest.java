/*
 * Robolectric tests of the job detail screen. Each test opens JobActivity for a job id and checks
 * one of these: the fields it shows, what happens when it closes early, the failure and retry
 * path, the favourite toggle, or each option of the apply sheet. The helpers open and
 * tapApplyOption are also imported statically by SendMessageDialogFragmentTest, so any change to
 * how they wait affects both suites.
 */
package com.ixvoto.sabeo.ui.jobdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.CalendarContract;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.ixvoto.sabeo.R;
import com.ixvoto.sabeo.ServerTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class JobActivityTest extends ServerTestBase {

    /**
     * setup() runs the activity through create, start, resume and visible, so the job request has
     * already been made. Its answer may not have arrived yet, so callers that need the data use
     * open instead.
     */
    private static JobActivity build(long id) {
        return Robolectric.buildActivity(JobActivity.class,
                JobActivity.getIntent(RuntimeEnvironment.getApplication(), id)).setup().get();
    }

    /** Opens the job's screen and waits until the job has loaded. */
    static JobActivity open(long id) {
        JobActivity a = build(id);
        // The apply button turning visible is taken as the sign that the job has loaded.
        await(() -> a.applyJobButton.getVisibility() == View.VISIBLE);
        return a;
    }

    /** Opens the apply sheet and taps the option, if not 0 (idles, so the next tap counts). */
    static DialogFragment tapApplyOption(JobActivity a, int option) {
        a.applyJobButton.performClick();
        // The sheet is added by a fragment transaction, so it can only be found by its tag after
        // that transaction runs. Its view is created later still, which is why there is a second
        // wait.
        await(() -> a.getSupportFragmentManager().findFragmentByTag("tag_bottom_sheet") != null);
        DialogFragment sheet = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("tag_bottom_sheet");
        await(() -> sheet.getView() != null);
        // Passing 0 only opens the sheet, which lets a caller inspect which options the sheet
        // shows for a given job.
        if (option != 0) {
            sheet.getView().findViewById(option).performClick();
            // Idling lets the click's started activity or fragment transaction run before the
            // caller reads shadow or fragment state.
            idle();
        }
        return sheet;
    }

    private static String text(TextView v) {
        return v.getText().toString();
    }

    @Test
    public void showsTheJobFromTheServer() {
        JobActivity a = open(3);
        assertEquals("Java Developer", text(a.jobTitle));
        assertEquals("Dublin City Centre", text(a.location));
        // The salary appears as the plain number text 55000.0. Job 5, checked at the end, shows
        // the negotiable string instead.
        assertEquals("55000.0", text(a.salary));
        assertEquals("IT", text(a.commitment));
        assertEquals("Aoife Brennan", text(a.consultantName));
        assertEquals("aoife.brennan@example.com", text(a.consultantContact));
        // The description reaches the WebView through loadDataWithBaseURL, so the shadow's last
        // call holds the wrapped HTML: an empty style block in the head and the description in the
        // body.
        String html = shadowOf(a.webDescription).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.startsWith("<html><head><style></style></head><body><p>Our client"));
        assertTrue(html, html.endsWith("<li>C# a plus, 100% remote</li></ul></body></html>"));
        // The consultant picture arrives after the text fields, so it is waited for rather than
        // asserted at once.
        await(() -> a.consultantAvatar.getDrawable() != null);
        assertEquals(getString(R.string.negotiable), text(open(5).salary));
    }

    @Test
    public void closingTheScreenBeforeTheJobArrivesLeavesItsViewsAlone() {
        // Only create, start and resume run, with no waiting, so the job request is still pending
        // when the activity is destroyed.
        ActivityController<JobActivity> controller = Robolectric.buildActivity(JobActivity.class,
                JobActivity.getIntent(RuntimeEnvironment.getApplication(), 3)).create().start().resume();
        controller.pause().stop().destroy();
        // Advancing the clock by a second gives a late answer time to arrive. The title must still
        // be empty, which shows the answer was not applied to the destroyed screen.
        idleFor(1000);
        assertEquals("", text(controller.get().jobTitle));
    }

    @Test
    public void unknownJobShowsRetryAndRetryLoadsAgain() {
        // Job 999 is not in the server data. build is used instead of open, because open waits for
        // the apply button.
        JobActivity a = build(999);
        View decor = a.getWindow().getDecorView();
        await(() -> findText(decor, "Retry") != null);
        assertNotNull(findText(decor, getString(R.string.error_data_loading_failed)));
        assertEquals(View.VISIBLE, a.viewNoInternet.getVisibility());
        a.applyJobButton.performClick(); // ignored until a job has loaded
        idle();
        // Because the check runs after idling, the missing sheet shows the click was dropped, not
        // merely delayed.
        assertNull(a.getSupportFragmentManager().findFragmentByTag("tag_bottom_sheet"));
        TextView retry = findText(decor, "Retry");
        retry.performClick();
        // Retry switches straight back to the loading view before any answer comes.
        assertEquals(View.VISIBLE, a.loadingContentView.getVisibility());
        // A Retry view different from the one tapped shows that the second load ran and failed
        // again.
        await(() -> findText(decor, "Retry") != null && findText(decor, "Retry") != retry);
    }

    @Test
    public void favouriteButtonSavesAndRemovesTheJob() {
        JobActivity a = open(3);
        View decor = a.getWindow().getDecorView();
        assertFalse(a.btnFavorite.isSelected());
        a.btnFavorite.performClick();
        assertTrue(a.btnFavorite.isSelected());
        // Favourites are stored as a list string under key_saved_jobs in the pref_search
        // preferences. It reads [3] after the first tap and [] after removal, not null.
        assertEquals("[3]", savedJobs());
        await(() -> findText(decor, getString(R.string.job_added_to_favourites)) != null);

        // A second activity for the same job takes the selected state from the stored favourites
        // when it loads.
        JobActivity b = open(3); // shows the stored state on load
        assertTrue(b.btnFavorite.isSelected());
        b.btnFavorite.performClick();
        assertFalse(b.btnFavorite.isSelected());
        assertEquals("[]", savedJobs());
        await(() -> findText(b.getWindow().getDecorView(), getString(R.string.job_removed_from_favourites)) != null);
    }

    @Test
    public void applyEmailCallAndCalendar() {
        Application app = RuntimeEnvironment.getApplication();
        JobActivity a = open(3);
        ShadowActivity shadow = shadowOf(a);

        // Email goes through a chooser wrapping an ACTION_SENDTO mailto intent. The decoded URI
        // carries the consultant's address, a subject with the job's ref and title, and a body
        // that greets the contact by forename.
        tapApplyOption(a, R.id.applyEmail);
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        String mailto = Uri.decode(mail.getDataString());
        assertTrue(mailto, mailto.startsWith("mailto:aoife.brennan@example.com?subject=Application REF-1001: Java Developer&body=Dear Aoife,"));

        // With CALL_PHONE denied, the call option must ask for the permission instead of starting
        // ACTION_CALL. The test then grants it and replays the permission result, which starts the
        // call to the contact's phone.
        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE);
        tapApplyOption(a, R.id.applyCall);
        assertNotEquals(Intent.ACTION_CALL, shadow.getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        Intent call = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+353 1 555 0101", Uri.decode(call.getDataString()));

        // The calendar option starts an edit intent for a new event item, titled after the job.
        tapApplyOption(a, R.id.applyCalendar);
        Intent event = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, event.getAction());
        assertEquals("vnd.android.cursor.item/event", event.getType());
        assertEquals("Apply for Java Developer", event.getStringExtra(CalendarContract.Events.TITLE));

        // For job 11 the sheet hides the call option altogether.
        assertEquals(View.GONE, tapApplyOption(open(11), 0).getView().findViewById(R.id.applyCall).getVisibility());
    }

    @Test
    public void sendMessageAndRequestCallbackOpenTheDialogAndCloseTheSheet() {
        // Both options open the same dialog fragment, told apart only by its title. Each round
        // uses a fresh activity, so a dialog left from the first round cannot be found in the
        // second.
        for (int option : new int[] {R.id.applyMessage, R.id.applyCallback}) {
            JobActivity a = open(3);
            DialogFragment sheet = tapApplyOption(a, option);
            // The sheet dismisses itself before the dialog is looked up.
            await(() -> !sheet.isAdded());
            DialogFragment dialog = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("SendMessageDialogFragment");
            assertNotNull(dialog);
            String title = getString(option == R.id.applyMessage ? R.string.send_message : R.string.request_callback);
            assertNotNull(findText(dialog.getDialog().getWindow().getDecorView(), title));
        }
    }

    private static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static String savedJobs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("pref_search", Context.MODE_PRIVATE)
                .getString("key_saved_jobs", null);
    }
}
