/*
 * Finds the keyword and location TextViews in one recent-search row and stores them on its
 * ViewHolder; unbind clears them and throws if called twice. A missing or wrongly typed view fails
 * at bind time with the field name in the message.
 */
package com.ixvoto.sabeo.ui.dashboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoto.sabeo.R;

public class RecentSearchesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecentSearchesAdapter.ViewHolder target;

  @UiThread
  public RecentSearchesAdapter$ViewHolder_ViewBinding(RecentSearchesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.keyword = Utils.findRequiredViewAsType(source, R.id.itemKeyword, "field 'keyword'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.itemLocation, "field 'location'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentSearchesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keyword = null;
    target.location = null;
  }
}
