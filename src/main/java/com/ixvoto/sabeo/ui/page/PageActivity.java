/*
 * Shows a server page in a WebView under a toolbar with a back arrow. The page id comes from the
 * intent extra set by getIntent. The presenter is attached and asked to load that page on every
 * onResume and is detached on onPause; it calls back into updatePage, showLoadingProgress or
 * showLoadingDataFailed. The failure snackbar offers a retry that requests the same page again.
 */
package com.ixvoto.sabeo.ui.page;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoto.sabeo.R;
import com.ixvoto.sabeo.app.App;
import com.ixvoto.sabeo.server.data.PageDetail;

import javax.inject.Inject;

public class PageActivity extends AppCompatActivity implements PageContract.View {

    private static final String ARG_PAGE_ID = "arg_page_id";

    @Inject
    PageContract.Presenter presenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.webPage)
    WebView webView;

    @BindView(R.id.loadingContent)
    ProgressBar loadingContent;

    @BindView(R.id.viewNoInternet)
    View viewNoInternet;

    private int pageId;

    public static Intent getIntent(@NonNull Context context, int pageId) {
        return new Intent(context, PageActivity.class).putExtra(ARG_PAGE_ID, pageId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFromIntent(getIntent());
        // The content view must be set before ButterKnife.bind so the bound views exist. Injection
        // must also finish before onResume, which uses presenter.
        setContentView(R.layout.activity_page);
        App.appComponent(this).inject(this);
        ButterKnife.bind(this);

        initViews();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initViews() {
        // JavaScript is enabled for the page bodies that updatePage loads with
        // loadDataWithBaseURL.
        webView.getSettings().setJavaScriptEnabled(true);
        setUpActionBar();
    }

    private void setUpActionBar() {
        toolbar.setNavigationIcon(R.drawable.ic_backpress);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            // The title stays empty until updatePage sets it to the page name.
            actionBar.setTitle(null);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow behaves like the back button.
                onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.attachView(this);
        // The page is loaded again on every resume, so returning from the background fetches it
        // anew.
        presenter.loadPage(pageId);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Detached until onResume attaches and loads again; an answer that arrives meanwhile is
        // skipped by the presenter's isViewAttached checks.
        presenter.detachView(true);
    }

    private void initFromIntent(Intent intent) {
        // A missing extra gives -1, which is passed unchanged to loadPage.
        pageId = intent.getIntExtra(ARG_PAGE_ID, -1);
    }

    @Override
    public void updatePage(PageDetail page) {
        viewNoInternet.setVisibility(View.GONE);
        // The body is rendered as HTML, as written (not URL-decoded), with UTF-8 declared.
        webView.loadDataWithBaseURL(null, page.getDescriptionText(), "text/html", "UTF-8", null);
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(page.getName());
    }

    @Override
    public void showLoadingProgress(boolean isLoading) {
        // Any change in loading state hides the no-internet view; the progress bar and the web
        // view are shown one at a time.
        viewNoInternet.setVisibility(View.GONE);
        loadingContent.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        webView.setVisibility(isLoading ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showLoadingDataFailed() {
        // LENGTH_INDEFINITE keeps the error up until it is dismissed, for example by the retry
        // action below.
        Snackbar snackbar = Snackbar.make(getWindow().getDecorView(), R.string.error_data_loading_failed, Snackbar.LENGTH_INDEFINITE);
        snackbar.getView().setBackgroundColor(Color.RED);
        snackbar.setActionTextColor(Color.WHITE);
        snackbar.setAction(getString(R.string.retry), v -> {
            snackbar.dismiss();
            // Retry reloads the same pageId; the presenter's progress call then hides the
            // no-internet view again.
            presenter.loadPage(pageId);
        });
        snackbar.show();
        viewNoInternet.setVisibility(View.VISIBLE);
    }
}
