/*
 * Binds SearchActivity's eight view fields (keyword and location labels, toolbar, results list,
 * swipe-refresh wrapper, progress bar, and the no-result and no-internet panels) from the layout
 * by id, and unbind nulls them all again. Each lookup in the constructor throws when its id is
 * absent or the view has another type. A layout change that drops or retypes one of these ids
 * therefore fails when the views are bound, not later when a field is used.
 */
package com.ixvoto.sabeo.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoto.sabeo.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Searches from the decor view, so binding has to follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.textKeyword = Utils.findRequiredViewAsType(source, R.id.textKeyword, "field 'textKeyword'", TextView.class);
    target.textLocation = Utils.findRequiredViewAsType(source, R.id.textLocation, "field 'textLocation'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.jobsResultList = Utils.findRequiredViewAsType(source, R.id.jobsResultList, "field 'jobsResultList'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.jobsSwipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.loadingContent = Utils.findRequiredViewAsType(source, R.id.loadingContent, "field 'loadingContent'", ProgressBar.class);
    target.viewNoResult = Utils.findRequiredViewAsType(source, R.id.viewNoResult, "field 'viewNoResult'", LinearLayout.class);
    target.viewNoInternet = Utils.findRequiredViewAsType(source, R.id.viewNoInternet, "field 'viewNoInternet'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // Target is cleared right after this check, so a repeated unbind throws instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textKeyword = null;
    target.textLocation = null;
    target.toolbar = null;
    target.jobsResultList = null;
    target.swipeRefreshLayout = null;
    target.loadingContent = null;
    target.viewNoResult = null;
    target.viewNoInternet = null;
  }
}
