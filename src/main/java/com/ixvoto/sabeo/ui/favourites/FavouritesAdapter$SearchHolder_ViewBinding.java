/*
 * Fills a SearchHolder's five view fields from its row view by id and nulls them again in
 * unbind(); a missing or mistyped view throws IllegalStateException naming the field.
 */
package com.ixvoto.sabeo.ui.favourites;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoto.sabeo.R;

public class FavouritesAdapter$SearchHolder_ViewBinding implements Unbinder {
  private FavouritesAdapter.SearchHolder target;

  @UiThread
  public FavouritesAdapter$SearchHolder_ViewBinding(FavouritesAdapter.SearchHolder target, View source) {
    this.target = target;

    // Layout ids carry an item prefix that the field names drop, so itemKeyword fills keyword.
    target.keyword = Utils.findRequiredViewAsType(source, R.id.itemKeyword, "field 'keyword'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.itemLocation, "field 'location'", TextView.class);
    target.sentJobs = Utils.findRequiredViewAsType(source, R.id.itemSentJobs, "field 'sentJobs'", TextView.class);
    target.alert = Utils.findRequiredViewAsType(source, R.id.itemAlert, "field 'alert'", CheckBox.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.itemDelete, "field 'delete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavouritesAdapter.SearchHolder target = this.target;
    // Calling unbind() twice throws; target is dropped before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keyword = null;
    target.location = null;
    target.sentJobs = null;
    target.alert = null;
    target.delete = null;
  }
}
