/*
 * Binds the six views of a job row into a SearchResultAdapter.ViewHolder and clears them again.
 * The constructor looks up each id under the given root view. findRequiredViewAsType fails if a
 * view is missing or has the wrong type, which ties these ids to the row layout. unbind nulls
 * every bound field and may be called only once.
 */
package com.ixvoto.sabeo.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoto.sabeo.R;

public class SearchResultAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchResultAdapter.ViewHolder target;

  @UiThread
  public SearchResultAdapter$ViewHolder_ViewBinding(SearchResultAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.jobTitle = Utils.findRequiredViewAsType(source, R.id.textJobTitle, "field 'jobTitle'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.textLocation, "field 'location'", TextView.class);
    target.salary = Utils.findRequiredViewAsType(source, R.id.textSalary, "field 'salary'", TextView.class);
    target.commitment = Utils.findRequiredViewAsType(source, R.id.textCommitment, "field 'commitment'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.textDescription, "field 'description'", TextView.class);
    target.btnFavorite = Utils.findRequiredViewAsType(source, R.id.btnFavorite, "field 'btnFavorite'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a second unbind call throw
    // IllegalStateException at the check above.
    this.target = null;

    target.jobTitle = null;
    target.location = null;
    target.salary = null;
    target.commitment = null;
    target.description = null;
    target.btnFavorite = null;
  }
}
