/*
 * Screen that shows one job's details. It reads the job id from its launch intent, gets a
 * presenter by injection and binds its views. On each resume it attaches itself to the presenter
 * and asks for the job, and on pause it detaches. The presenter calls back through the
 * JobContract.View methods to show progress, fill the page, show the saved state or show an error
 * with a retry action. The last loaded JobDetail is kept so the apply button can open
 * ApplyBottomSheetDialogFragment with its contact and job fields, and the favourite button asks
 * the presenter to toggle the saved state.
 */
package com.ixvoto.sabeo.ui.jobdetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixvoto.sabeo.R;
import com.ixvoto.sabeo.app.App;
import com.ixvoto.sabeo.server.data.JobDetail;

import javax.inject.Inject;

public class JobActivity extends AppCompatActivity implements JobContract.View {

    /**
     * Extra key shared by getIntent and initFromIntent.
     */
    private static final String ARG_JOB_ID = "arg_job_id";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.textJobTitle)
    TextView jobTitle;

    @BindView(R.id.btnFavorite)
    ImageButton btnFavorite;

    @BindView(R.id.textLocation)
    TextView location;

    @BindView(R.id.textSalary)
    TextView salary;

    @BindView(R.id.textCommitment)
    TextView commitment;

    @BindView(R.id.consultantContact)
    TextView consultantContact;

    @BindView(R.id.consultantName)
    TextView consultantName;

    @BindView(R.id.consultantAvatar)
    ImageView consultantAvatar;

    @BindView(R.id.applyJobButton)
    Button applyJobButton;

    @BindView(R.id.webDescription)
    WebView webDescription;

    @BindView(R.id.consultantBox)
    View consultantBox;

    @BindView(R.id.viewNoInternet)
    View viewNoInternet;

    @BindView(R.id.contentScroll)
    View contentScroll;

    @BindView(R.id.loadingContent)
    ProgressBar loadingContentView;

    private long jobId;
    /**
     * Null until the first successful load; onApplyClick does nothing before then.
     */
    private JobDetail jobDetail;

    @Inject
    JobContract.Presenter presenter;

    /**
     * Static helper that takes arguments, distinct from the no-argument Activity.getIntent that
     * onCreate uses to read the extra back.
     */
    public static Intent getIntent(@NonNull Context context, long jobId) {
        return new Intent(context, JobActivity.class).putExtra(ARG_JOB_ID, jobId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before anything can use jobId; a missing extra leaves it at -1.
        initFromIntent(getIntent());
        // The layout must be set before ButterKnife.bind, which looks the views up in it, and
        // injection must happen before onResume uses the presenter.
        setContentView(R.layout.activity_job_detail);
        App.appComponent(this).inject(this);
        ButterKnife.bind(this);
        setUpActionBar();
    }

    private void setUpActionBar() {
        toolbar.setNavigationIcon(R.drawable.ic_backpress);
        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();
        if (null != ab) {
            ab.setTitle(getResources().getString(R.string.job_detail));
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Only the home item is handled here; any other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue;
        switch (item.getItemId()) {
            case android.R.id.home:
                // toolbar navigation icon clicked; go back
                onBackPressed();
                retValue = true;
                break;
            default:
                retValue = super.onOptionsItemSelected(item);
                break;
        }

        return retValue;
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.attachView(this);
        // Loads on every resume, so returning to the screen fetches the job again.
        presenter.loadJobDetail(jobId);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Detached until onResume attaches and loads again; an answer that arrives meanwhile is
        // skipped by the presenter's isViewAttached checks.
        presenter.detachView(true);
    }

    private void initFromIntent(Intent intent) {
        jobId = intent.getLongExtra(ARG_JOB_ID, -1);
    }

    /**
     * Toggles through the presenter, which reports back through showJobSavedStatus with
     * changedState true.
     */
    @OnClick(R.id.btnFavorite)
    void changeJobStatus() {
        presenter.changeJobSavedStatus(jobId);
    }

    @OnClick(R.id.applyJobButton)
    void onApplyClick() {
        if (jobDetail != null) {
            ApplyBottomSheetDialogFragment.show(getSupportFragmentManager(),
                    jobDetail.getContactEmail(),
                    jobDetail.getContactPhone(),
                    jobDetail.getRef(),
                    jobDetail.getContactForename(),
                    jobDetail.getTitle(),
                    jobDetail.getId());
        }
    }

    @Override
    public void updateJob(JobDetail job) {
        viewNoInternet.setVisibility(View.GONE);
        applyJobButton.setVisibility(View.VISIBLE);

        jobDetail = job;
        // Any salary whose intValue is 0 shows the negotiable text; otherwise the salary's own
        // string form is shown, for example 35000 shows as "35000".
        String salary = job.getSalary().intValue() == 0 ? getString(R.string.negotiable) : job.getSalary() + "";
        jobTitle.setText(job.getTitle());
        location.setText(job.getLocation());
        this.salary.setText(salary);
        commitment.setText(job.getCategory());
        consultantContact.setText(job.getContactEmail());
        // Shows getContactName here, while the apply sheet is passed getContactForename.
        consultantName.setText(job.getContactName());
        Glide.with(this).load(job.getContactImageUrl())
                .apply(RequestOptions.circleCropTransform()).into(consultantAvatar);
        consultantBox.setVisibility(View.VISIBLE);
        jobTitle.setVisibility(View.VISIBLE);
        location.setVisibility(View.VISIBLE);
        this.salary.setVisibility(View.VISIBLE);
        commitment.setVisibility(View.VISIBLE);

        // The long description is inserted as raw HTML into an empty page skeleton, so the WebView
        // renders its markup.
        String html = "<html><head>" +
                "<style>" +
                "</style>" +
                "</head>" +
                "<body>" +
                job.getDescLong() +
                "</body></html>";
        // Loaded as plain text, not as a URL-encoded data URI, so "#" and "%" show as written; the
        // charset is given so non-ASCII characters in the description display correctly.
        webDescription.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        // The full page is also written to the log under the tag HTML.
        Log.i("HTML", html);
    }

    @Override
    public void showLoadingProgress(boolean showLoading) {
        viewNoInternet.setVisibility(View.GONE);
        // Hides the no-internet view on every call, so a retry started from the error snackbar
        // clears that view as soon as loading begins.
        loadingContentView.setVisibility(showLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showJobSavedStatus(boolean isSaved, boolean changedState) {
        // The button's selected state marks the job as saved; the snackbar below appears only when
        // the change came from the user.
        btnFavorite.setSelected(isSaved);

        if (changedState) {
            Snackbar
                    .make(contentScroll,
                            isSaved ? getString(R.string.job_added_to_favourites) : getString(R.string.job_removed_from_favourites),
                            Snackbar.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public void showLoadingDataFailed() {
        // Stays until the user acts; retry dismisses it and reloads the same jobId, and the
        // no-internet view shown below is hidden again when loading starts.
        final Snackbar snackbar = Snackbar.make(contentScroll, R.string.error_data_loading_failed, Snackbar.LENGTH_INDEFINITE);
        snackbar.getView().setBackgroundColor(Color.RED);
        snackbar.setActionTextColor(Color.WHITE);
        snackbar.setAction(getString(R.string.retry), v -> {
            snackbar.dismiss();
            presenter.loadJobDetail(jobId);
        });
        snackbar.show();
        viewNoInternet.setVisibility(View.VISIBLE);
    }
}
