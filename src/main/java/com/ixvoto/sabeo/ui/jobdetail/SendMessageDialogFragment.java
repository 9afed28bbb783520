/*
 * Shows a dialog that collects a name, phone, email and message for a job and submits them through
 * serverComm.applyJob. show() adds the fragment only when none with the same tag is present.
 * newInstance stores the job reference, title, id and handle name in the arguments bundle, and
 * onCreateDialog reads them back after injection. The handle picks the form: MESSAGE needs an
 * email or phone plus a message, while REQUEST_CALLBACK hides the message and email rows. The
 * running request is kept in sending so onDestroy can dispose it.
 */
package com.ixvoto.sabeo.ui.jobdetail;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ixvoto.sabeo.R;
import com.ixvoto.sabeo.app.App;
import com.ixvoto.sabeo.server.RetrofitComm;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class SendMessageDialogFragment extends DialogFragment {

    private static final String TAG = SendMessageDialogFragment.class.getSimpleName();
    private static final String ARG_JOB_REF = "arg_job_ref";
    private static final String ARG_JOB_TITLE = "arg_job_title";
    private static final String ARG_HANDLE = "arg_handle";
    private static final String ARG_JOB_ID = "arg_job_id";

    @Inject
    RetrofitComm serverComm;

    private String jobRef;
    private String jobTitle;
    private long jobId;
    private RetrofitComm.Handle handle;
    private Disposable sending;

    public static void show(@NonNull FragmentManager fragmentManager, @NonNull RetrofitComm.Handle handle,
                            @NonNull String jobRef, String jobTitle, long jobId) {
        // Checking the tag first keeps a second call from stacking another copy while one is
        // already added.
        if (fragmentManager.findFragmentByTag(TAG) == null) {
            newInstance(handle, jobRef, jobTitle, jobId).show(fragmentManager, TAG);
        }
    }

    static private SendMessageDialogFragment newInstance(@NonNull RetrofitComm.Handle handle, @NonNull String jobRef, @NonNull String jobTitle, long jobId) {
        SendMessageDialogFragment fragment = new SendMessageDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_JOB_REF, jobRef);
        bundle.putString(ARG_JOB_TITLE, jobTitle);
        bundle.putLong(ARG_JOB_ID, jobId);
        // The enum is stored as its name; onCreateDialog turns it back with Handle.valueOf, which
        // throws if the string matches no constant.
        bundle.putString(ARG_HANDLE, handle.name());
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Injection comes before the listeners are set, so serverComm is already filled when send
        // is tapped.
        App.appComponent(getContext()).inject(this);

        // Without arguments the fields keep their defaults: null strings, jobId 0 and a null
        // handle. A null handle gives the callback title and hides no rows.
        if (getArguments() != null) {
            jobRef = getArguments().getString(ARG_JOB_REF);
            jobTitle = getArguments().getString(ARG_JOB_TITLE);
            jobId = getArguments().getLong(ARG_JOB_ID);
            handle = RetrofitComm.Handle.valueOf(getArguments().getString(ARG_HANDLE));
        }

        // Inflated with a null parent because MaterialDialog adds it as the custom view below.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_send_message, null);
        EditText emailEdit = ButterKnife.findById(linearLayout, R.id.inputEmail);
        EditText phoneEdit = ButterKnife.findById(linearLayout, R.id.inputPhone);
        EditText nameEdit = ButterKnife.findById(linearLayout, R.id.inputName);
        EditText messageEdit = ButterKnife.findById(linearLayout, R.id.inputMessage);

        Button sendButton = ButterKnife.findById(linearLayout, R.id.sendButton);
        Button cancelButton = ButterKnife.findById(linearLayout, R.id.cancelButton);

        sendButton.setOnClickListener(view -> {

            // The checks run in a fixed order and stop at the first failure, so each tap marks
            // only one rule: name, then email or phone, then the message for MESSAGE, then the
            // email format.
            if (TextUtils.isEmpty(nameEdit.getText())) {
                nameEdit.setError(getString(R.string.error_name_missing));
                return;
            }

            if (TextUtils.isEmpty(emailEdit.getText()) && TextUtils.isEmpty(phoneEdit.getText())) {
                // In callback mode the email row is hidden, so only the phone field is flagged
                // when both are empty.
                if (handle == RetrofitComm.Handle.MESSAGE) {
                    emailEdit.setError(getString(R.string.error_neither_email_or_phone_filled));
                    phoneEdit.setError(getString(R.string.error_neither_email_or_phone_filled));
                } else {
                    phoneEdit.setError(getString(R.string.error_phone_not_filled));
                }
                return;
            }

            if (handle == RetrofitComm.Handle.MESSAGE && TextUtils.isEmpty(messageEdit.getText())) {
                messageEdit.setError(getString(R.string.error_message_missing));
                return;
            }

            // The format is checked only for a non-empty email; for example, a filled phone with a
            // blank email goes straight to the send.
            if (!TextUtils.isEmpty(emailEdit.getText()) && !Patterns.EMAIL_ADDRESS.matcher(emailEdit.getText()).matches()) {
                emailEdit.setError(getString(R.string.error_invalid_email));
                return;
            }

            // Empty fields are sent as empty strings. Each valid tap starts a new request and
            // replaces sending, so onDestroy disposes only the latest one.
            sending = serverComm.applyJob(handle, nameEdit.getText().toString(), phoneEdit.getText().toString(), emailEdit.getText().toString(),
                    messageEdit.getText().toString(), jobId, jobRef)
                    .subscribe(response -> {
                        if (response.isSuccessful()) {

                            // On success the snackbar is attached to the activity window, so it
                            // stays visible after dismiss() removes the dialog.
                            Snackbar snackbar = Snackbar.make(getActivity().getWindow().getDecorView(), R.string.successfully_sent, Snackbar.LENGTH_LONG);
                            snackbar.show();

                            dismiss();
                        } else {

                            // On a failed response the dialog stays open, and the red snackbar is
                            // shown in the send button's parent view inside the dialog.
                            Snackbar snackbar = Snackbar.make((View) sendButton.getParent(), R.string.error_message_sent,
                                    Snackbar.LENGTH_LONG);
                            snackbar.getView().setBackgroundColor(Color.RED);
                            snackbar.show();
                        }
                    });
        });

        cancelButton.setOnClickListener(v -> dismiss());

        // Hides the parent view of each field rather than the field itself, so whatever wraps the
        // field disappears with it.
        if (handle == RetrofitComm.Handle.REQUEST_CALLBACK) {
            ((View) messageEdit.getParent()).setVisibility(View.GONE);
            ((View) emailEdit.getParent()).setVisibility(View.GONE);
        }

        return new MaterialDialog.Builder(getContext())
                .title(handle == RetrofitComm.Handle.MESSAGE ? R.string.send_message : R.string.request_callback)
                .customView(linearLayout, true)
                .show();
    }

    @Override
    public void onDestroy() {
        // A send still running when the dialog goes is dropped; its answer would find no activity.
        if (sending != null) {
            sending.dispose();
        }
        super.onDestroy();
    }
}
