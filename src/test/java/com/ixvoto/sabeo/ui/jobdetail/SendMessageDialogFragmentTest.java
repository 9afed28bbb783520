/*
 * Robolectric tests of the dialog that the apply sheet opens for sending a message or asking for a
 * callback. Each test fills the dialog's four inputs and taps send, then checks one of two
 * results: the field errors, in the order the dialog validates, or the application the server
 * recorded. Recorded applications accumulate, so tests compare against a count taken first, or
 * wait for a value unique to the test.
 */
package com.ixvoto.sabeo.ui.jobdetail;

import static com.ixvoto.sabeo.ui.jobdetail.JobActivityTest.open;
import static com.ixvoto.sabeo.ui.jobdetail.JobActivityTest.tapApplyOption;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;

import com.ixvoto.sabeo.R;
import com.ixvoto.sabeo.ServerTestBase;
import com.ixvoto.sabeo.server.RetrofitComm;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SendMessageDialogFragmentTest extends ServerTestBase {

    /**
     * The tag the dialog is added under; JobActivityTest looks it up by the same string.
     */
    private static final String TAG = "SendMessageDialogFragment";

    private static DialogFragment openDialog(JobActivity a, int option) {
        tapApplyOption(a, option);
        // The dialog is added by a transaction that the sheet's click starts, so it is waited for
        // by tag.
        await(() -> a.getSupportFragmentManager().findFragmentByTag(TAG) != null);
        return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(TAG);
    }

    /** Fills name, phone, e-mail, message (null leaves a field as it is), taps send, idles. */
    private static void send(Dialog d, String... values) {
        int[] ids = {R.id.inputName, R.id.inputPhone, R.id.inputEmail, R.id.inputMessage};
        for (int i = 0; i < ids.length; i++) {
            // Skipping a null keeps the text from an earlier send. checksFieldsInOrder relies on
            // this to correct one field at a time.
            if (values[i] != null) {
                input(d, ids[i]).setText(values[i]);
            }
        }
        d.findViewById(R.id.sendButton).performClick();
        // Idling lets the work started by the click run before the caller reads field errors or
        // server records.
        idle();
    }

    /** The newest application the stand-in kept (it keeps them for the whole class). */
    private static Map<String, String> lastApplication() {
        List<Map<String, String>> all = server.applications();
        // Returns null when nothing has been recorded, so callers can wait for a non-null result.
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    private static EditText input(Dialog d, int id) {
        return d.findViewById(id);
    }

    private static String error(Dialog d, int id) {
        CharSequence error = input(d, id).getError();
        return error == null ? null : error.toString();
    }

    @Test
    public void sendsTheMessageToTheServer() {
        JobActivity a = open(3);
        DialogFragment f = openDialog(a, R.id.applyMessage);
        // An empty phone with a valid e-mail passes, because one contact method is enough for a
        // message.
        send(f.getDialog(), "Ann", "", "ann@example.com", "Hello");
        // Both the post and the dialog's dismissal happen asynchronously, so both are awaited in
        // one condition.
        await(() -> lastApplication() != null && !f.isAdded());
        Map<String, String> sent = lastApplication();
        // handle carries the dialog mode as text (MESSAGE here) and ref carries the job's
        // reference, REF-1001 for job 3.
        assertEquals("3", sent.get("job_id"));
        assertEquals("MESSAGE", sent.get("handle"));
        assertEquals("Ann", sent.get("name"));
        assertEquals("ann@example.com", sent.get("email"));
        assertEquals("Hello", sent.get("message"));
        assertEquals("REF-1001", sent.get("ref"));
        await(() -> findText(a.getWindow().getDecorView(), a.getString(R.string.successfully_sent)) != null);
    }

    @Test
    public void closingTheDialogWhileSendingDropsTheAnswer() {
        List<Throwable> errors = new ArrayList<>();
        // RxJava routes errors it cannot deliver, such as an answer arriving after its subscriber
        // is gone, to this handler. Collecting them lets the test assert that none occurred.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            JobActivity a = open(3);
            Dialog d = openDialog(a, R.id.applyMessage).getDialog();
            input(d, R.id.inputName).setText("Ann");
            input(d, R.id.inputEmail).setText("ann@example.com");
            input(d, R.id.inputMessage).setText("Hello");
            // Send and cancel are tapped back to back, so the dialog closes while the post is
            // still pending.
            d.findViewById(R.id.sendButton).performClick();
            d.findViewById(R.id.cancelButton).performClick();
            a.getSupportFragmentManager().executePendingTransactions();
            idleFor(1000);
            assertEquals(List.of(), errors);
        } finally {
            // Resetting restores RxJava's default error handling for the tests that follow.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void failedPostShowsErrorAndKeepsTheDialog() {
        JobActivity a = open(3);
        int before = server.applications().size();
        // The dialog is shown directly with job id 999, which is not in the server data, so the
        // post is rejected even though the form is valid.
        SendMessageDialogFragment.show(a.getSupportFragmentManager(), RetrofitComm.Handle.MESSAGE, "REF-0", "Ghost", 999);
        await(() -> a.getSupportFragmentManager().findFragmentByTag(TAG) != null);
        DialogFragment f = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(TAG);
        // Phone 0123 with no e-mail passes validation, so the error that appears comes from the
        // failed post, not from the form.
        send(f.getDialog(), "Ann", "0123", "", "Hello");
        View dialogRoot = f.getDialog().getWindow().getDecorView();
        await(() -> findText(dialogRoot, a.getString(R.string.error_message_sent)) != null);
        assertTrue(f.isAdded() && f.getDialog().isShowing());
        // The count is unchanged, so the rejected post left no record.
        assertEquals(before, server.applications().size());
    }

    @Test
    public void requestCallbackHidesMessageAndEmailAndSendsItsHandle() {
        JobActivity a = open(3);
        DialogFragment f = openDialog(a, R.id.applyCallback);
        Dialog d = f.getDialog();
        assertNotNull(findText(d.getWindow().getDecorView(), a.getString(R.string.request_callback)));
        // The parents of the inputs are hidden, not the inputs themselves, so the check looks one
        // level up.
        assertEquals(View.GONE, ((View) input(d, R.id.inputMessage).getParent()).getVisibility());
        assertEquals(View.GONE, ((View) input(d, R.id.inputEmail).getParent()).getVisibility());

        // In callback mode the phone is required on its own. Leaving it empty gives the phone
        // error, and the hidden e-mail gets none.
        send(d, "Ann", "", null, null);
        assertEquals(a.getString(R.string.error_phone_not_filled), error(d, R.id.inputPhone));
        assertNull(error(d, R.id.inputEmail));

        send(d, null, "0123", null, null);
        // Records from earlier tests remain, so the wait looks for this phone number rather than
        // for any record.
        await(() -> lastApplication() != null && "0123".equals(lastApplication().get("phone")));
        assertEquals("REQUEST_CALLBACK", lastApplication().get("handle"));
    }

    @Test
    public void checksFieldsInOrder() {
        JobActivity a = open(3);
        int before = server.applications().size();
        Dialog d = openDialog(a, R.id.applyMessage).getDialog();
        // With every field empty, the name is checked first and is the only field given an error.
        send(d, "", "", "", "");
        assertEquals(a.getString(R.string.error_name_missing), error(d, R.id.inputName));
        assertNull(error(d, R.id.inputPhone));

        // Once the name is filled, a missing e-mail and phone put one shared error on both, before
        // the message is checked.
        send(d, "Ann", null, null, null);
        String neither = a.getString(R.string.error_neither_email_or_phone_filled);
        assertEquals(neither, error(d, R.id.inputEmail));
        assertEquals(neither, error(d, R.id.inputPhone));
        assertNull(error(d, R.id.inputMessage));

        // Any non-empty e-mail passes the contact check, and the missing message is reported
        // before the e-mail's format.
        send(d, null, null, "not-an-email", null);
        assertEquals(a.getString(R.string.error_message_missing), error(d, R.id.inputMessage));

        send(d, null, null, null, "Hello");
        // The e-mail format is checked only once every other field passes. No step of this test
        // reaches the server.
        assertEquals(a.getString(R.string.error_invalid_email), error(d, R.id.inputEmail));
        assertEquals(before, server.applications().size());
    }
}
