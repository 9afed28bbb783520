/*
 * Connects JobActivity's annotated fields to views in its window. The constructor looks up each
 * view by id, casts it to the field's type and assigns it, and wires the favourite and apply
 * buttons to changeJobStatus and onApplyClick. unbind reverses this by nulling every field and
 * detaching both click listeners.
 */
package com.ixvoto.sabeo.ui.jobdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoto.sabeo.R;

public class JobActivity_ViewBinding implements Unbinder {
  private JobActivity target;

  private View btnFavoriteView;
  private View applyJobButtonView;

  @UiThread
  public JobActivity_ViewBinding(JobActivity target) {
    // With no source view given, lookups start from the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobActivity_ViewBinding(JobActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view is not of the given class, and the
    // message names the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.jobTitle = Utils.findRequiredViewAsType(source, R.id.textJobTitle, "field 'jobTitle'", TextView.class);
    // Views that have click handlers are found first as plain views and then cast, so the same
    // reference can also be kept for unbind.
    view = Utils.findRequiredView(source, R.id.btnFavorite, "field 'btnFavorite' and method 'changeJobStatus'");
    target.btnFavorite = Utils.castView(view, R.id.btnFavorite, "field 'btnFavorite'", ImageButton.class);
    btnFavoriteView = view;
    // The debouncing listener drops further clicks until a reset posted to the view's message
    // queue runs, so a quick double tap triggers one toggle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeJobStatus();
      }
    });
    target.location = Utils.findRequiredViewAsType(source, R.id.textLocation, "field 'location'", TextView.class);
    target.salary = Utils.findRequiredViewAsType(source, R.id.textSalary, "field 'salary'", TextView.class);
    target.commitment = Utils.findRequiredViewAsType(source, R.id.textCommitment, "field 'commitment'", TextView.class);
    target.consultantContact = Utils.findRequiredViewAsType(source, R.id.consultantContact, "field 'consultantContact'", TextView.class);
    target.consultantName = Utils.findRequiredViewAsType(source, R.id.consultantName, "field 'consultantName'", TextView.class);
    target.consultantAvatar = Utils.findRequiredViewAsType(source, R.id.consultantAvatar, "field 'consultantAvatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.applyJobButton, "field 'applyJobButton' and method 'onApplyClick'");
    target.applyJobButton = Utils.castView(view, R.id.applyJobButton, "field 'applyJobButton'", Button.class);
    applyJobButtonView = view;
    // Opens the apply sheet only once a job has loaded; see onApplyClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplyClick();
      }
    });
    target.webDescription = Utils.findRequiredViewAsType(source, R.id.webDescription, "field 'webDescription'", WebView.class);
    // These three are typed as plain View, so no cast is needed.
    target.consultantBox = Utils.findRequiredView(source, R.id.consultantBox, "field 'consultantBox'");
    target.viewNoInternet = Utils.findRequiredView(source, R.id.viewNoInternet, "field 'viewNoInternet'");
    target.contentScroll = Utils.findRequiredView(source, R.id.contentScroll, "field 'contentScroll'");
    target.loadingContentView = Utils.findRequiredViewAsType(source, R.id.loadingContent, "field 'loadingContentView'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobActivity target = this.target;
    // Calling unbind twice throws, since the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.jobTitle = null;
    target.btnFavorite = null;
    target.location = null;
    target.salary = null;
    target.commitment = null;
    target.consultantContact = null;
    target.consultantName = null;
    target.consultantAvatar = null;
    target.applyJobButton = null;
    target.webDescription = null;
    target.consultantBox = null;
    target.viewNoInternet = null;
    target.contentScroll = null;
    target.loadingContentView = null;

    // Detaching the listeners removes the views' references back to the activity through their
    // callbacks.
    btnFavoriteView.setOnClickListener(null);
    btnFavoriteView = null;
    applyJobButtonView.setOnClickListener(null);
    applyJobButtonView = null;
  }
}
