/*
 * Binds DashboardActivity's view fields and click handlers to the views of its window and undoes
 * that in unbind. The constructor looks up each required view by id, checks its type and wires
 * four debounced click listeners to the activity's handler methods. Each clicked view is kept in a
 * field of its own so unbind can remove its listener later. The description strings passed to each
 * lookup name the field or method, so a missing or wrongly typed view fails with a readable
 * message.
 */
package com.ixvoto.sabeo.ui.dashboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoto.sabeo.R;

public class DashboardActivity_ViewBinding implements Unbinder {
  private DashboardActivity target;

  private View locationEditView;
  private View showRecentSearchesButtonView;
  private View searchButtonView;
  private View closeRecentSearchesView;

  @UiThread
  public DashboardActivity_ViewBinding(DashboardActivity target) {
    // Searches from the window's decor view, so ids are found anywhere in the activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DashboardActivity_ViewBinding(final DashboardActivity target, View source) {
    this.target = target;

    View view;
    target.dashboardJobTitleEdit = Utils.findRequiredViewAsType(source, R.id.dashboardJobTitleEdit, "field 'dashboardJobTitleEdit'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // locationEdit is both a field and a click target, so it is found once as a plain View, then
    // cast to EditText and given a listener.
    view = Utils.findRequiredView(source, R.id.dashboardLocationEdit, "field 'locationEdit' and method 'onLocationClick'");
    target.locationEdit = Utils.castView(view, R.id.dashboardLocationEdit, "field 'locationEdit'", EditText.class);
    locationEditView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one is posted
    // through, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationClick();
      }
    });
    target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
    target.recentSearchesList = Utils.findRequiredViewAsType(source, R.id.recentSearchesList, "field 'recentSearchesList'", RecyclerView.class);
    target.contentAnimator = Utils.findRequiredViewAsType(source, R.id.contentAnimator, "field 'contentAnimator'", ViewAnimator.class);
    view = Utils.findRequiredView(source, R.id.showRecentSearchesButton, "field 'showRecentSearchesButton' and method 'onShowRecentSearchesClick'");
    target.showRecentSearchesButton = Utils.castView(view, R.id.showRecentSearchesButton, "field 'showRecentSearchesButton'", Button.class);
    showRecentSearchesButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowRecentSearchesClick();
      }
    });
    // The search button and the close control have no field on the activity, so their views are
    // kept only here, for unbind.
    view = Utils.findRequiredView(source, R.id.dashboardSearchButton, "method 'onSearchForJobsClick'");
    searchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchForJobsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.closeRecentSearches, "method 'onCloseRecentSearchesClick'");
    closeRecentSearchesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseRecentSearchesClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unbind works once; a second call finds target null and throws.
    DashboardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dashboardJobTitleEdit = null;
    target.toolbar = null;
    target.locationEdit = null;
    target.content = null;
    target.recentSearchesList = null;
    target.contentAnimator = null;
    target.showRecentSearchesButton = null;

    // Removing the listeners drops the views' references back to the activity, which the anonymous
    // listeners hold.
    locationEditView.setOnClickListener(null);
    locationEditView = null;
    showRecentSearchesButtonView.setOnClickListener(null);
    showRecentSearchesButtonView = null;
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
    closeRecentSearchesView.setOnClickListener(null);
    closeRecentSearchesView = null;
  }
}
