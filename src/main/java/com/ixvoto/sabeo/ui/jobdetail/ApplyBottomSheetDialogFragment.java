/*
 * Bottom sheet that offers ways to apply for one job: email, phone call, calendar reminder, an
 * in-app message or a callback request. A caller uses show, which packs the contact and job
 * details into the fragment's arguments. onCreateView binds the buttons and copies those arguments
 * into fields, and every click handler reads them from there. The call button is hidden when no
 * phone number was given, and a call first needs the CALL_PHONE permission, whose grant result
 * re-enters the call handler. The message and callback options pass the work to
 * SendMessageDialogFragment and close this sheet.
 */
package com.ixvoto.sabeo.ui.jobdetail;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract.Events;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvoto.sabeo.R;
import com.ixvoto.sabeo.server.RetrofitComm;

/**
 * BottomDialog to apply for job
 */

public class ApplyBottomSheetDialogFragment extends BottomSheetDialogFragment {
    /**
     * Fragment tag used both to detect a sheet that is already showing and to show a new one.
     */
    private static final String TAG_BOTTOM_SHEET_APPLY = "tag_bottom_sheet";

    private static final String ARG_EMAIL = "arg_email";
    private static final String ARG_PHONE = "arg_phone";
    private static final String ARG_CONSULTANT_NAME = "arg_consultant_name";
    private static final String ARG_JOB_REF = "job_ref";
    private static final String ARG_JOB_NAME = "arg_job_name";
    private static final String ARG_JOB_ID = "arg_job_id";

    /**
     * Request code that ties the permission request to the matching case in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_PHONE_CALL = 1010;

    @BindView(R.id.applyCall)
    Button applyCall;

    private String email;
    private String phone;
    private String consultantName;
    private String jobRef;
    private String jobName;
    private Long jobId;

    /**
     * Does nothing when a fragment with this tag is already in the manager, so a double tap on the
     * caller's button does not stack two sheets.
     */
    public static void show(@NonNull FragmentManager fm, String email, String phone, String ref, String name, String jobName, long jobId) {
        if (fm.findFragmentByTag(TAG_BOTTOM_SHEET_APPLY) == null) {
            newInstance(email, phone, ref, name, jobName, jobId).show(fm, TAG_BOTTOM_SHEET_APPLY);
        }
    }

    /**
     * The values travel in the arguments bundle rather than in constructor parameters, because the
     * framework restores fragment arguments when it recreates the fragment.
     */
    private static ApplyBottomSheetDialogFragment newInstance(String email, String phone, String ref, String name, String jobName, long jobId) {
        ApplyBottomSheetDialogFragment f = new ApplyBottomSheetDialogFragment();

        Bundle b = new Bundle();
        b.putString(ARG_EMAIL, email);
        b.putString(ARG_PHONE, phone);
        b.putString(ARG_JOB_REF, ref);
        b.putString(ARG_CONSULTANT_NAME, name);
        b.putString(ARG_JOB_NAME, jobName);
        b.putLong(ARG_JOB_ID, jobId);

        f.setArguments(b);
        return f;
    }

    /**
     * Reads every value back from the bundle; a missing job id reads as 0, the getLong default.
     */
    private void initArguments() {
        email = getArguments().getString(ARG_EMAIL);
        phone = getArguments().getString(ARG_PHONE);
        jobRef = getArguments().getString(ARG_JOB_REF);
        consultantName = getArguments().getString(ARG_CONSULTANT_NAME);
        jobName = getArguments().getString(ARG_JOB_NAME);
        jobId = getArguments().getLong(ARG_JOB_ID);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.layout_apply_options, container, false);

        ButterKnife.bind(this, view);
        // The arguments must be read before the next line, which tests phone.
        initArguments();
        applyCall.setVisibility(phone == null ? View.GONE : View.VISIBLE);

        return view;
    }

    @OnClick(R.id.applyEmail)
    public void onApplyEmailClicked() {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // Each part is percent-encoded separately, so spaces, ampersands or question marks in the
        // subject and body cannot break the mailto query string; the subject and body come from
        // string resources filled with the reference and the trimmed names.
        String uriText = "mailto:" + Uri.encode(email) +
                "?subject=" + Uri.encode(getString(R.string.emailSubject, jobRef, jobName.trim())) +
                "&body=" + Uri.encode(getString(R.string.emailMessage, consultantName.trim(), jobName.trim(), jobRef));
        Uri uri = Uri.parse(uriText);
        intent.setData(uri);
        // Wrapped in a chooser so the user picks the mail app each time.
        startActivity(Intent.createChooser(intent, getString(R.string.send_email)));
    }

    @OnClick(R.id.applyCall)
    public void onApplyCallClicked() {
        if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // requested through the fragment so the result comes back to onRequestPermissionsResult below
            requestPermissions(new String[]{android.Manifest.permission.CALL_PHONE},
                    REQUEST_PHONE_CALL);
        } else {
            // ACTION_CALL places the call directly instead of opening the dialer, which is why the
            // permission check above is required.
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phone));
            startActivity(intent);
        }
    }

    @OnClick(R.id.applyCalendar)
    public void onApplyCalendarClicked() {
        // ACTION_EDIT with the calendar event item type opens an event editor with the title
        // filled in; the user still has to save the event.
        Intent intent = new Intent(Intent.ACTION_EDIT);
        intent.setType("vnd.android.cursor.item/event");
        intent.putExtra(Events.TITLE, getString(R.string.calendarMessage, jobName.trim()));

        startActivity(intent);
    }

    @OnClick(R.id.applyMessage)
    public void onApplySendMessageClicked() {
        SendMessageDialogFragment.show(getFragmentManager(),
                RetrofitComm.Handle.MESSAGE, jobRef, jobName, jobId);
        // Dismissed only after the next dialog has been shown from the same fragment manager.
        dismiss();
    }

    @OnClick(R.id.applyCallback)
    public void onApplyRequestCallbackClicked() {
        SendMessageDialogFragment.show(getFragmentManager(),
                RetrofitComm.Handle.REQUEST_CALLBACK, jobRef, jobName, jobId);
        dismiss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PHONE_CALL:
                // An empty result array, as when the request is interrupted, does nothing; on a
                // grant the handler runs again and now takes the branch that places the call.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onApplyCallClicked();
                }
                break;
        }
    }
}
