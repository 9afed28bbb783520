package com.ixvoto.sabeo.ui.favourites;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoto.sabeo.R;

public class FavouritesAdapter$JobHolder_ViewBinding implements Unbinder {
  private FavouritesAdapter.JobHolder target;

  @UiThread
  public FavouritesAdapter$JobHolder_ViewBinding(FavouritesAdapter.JobHolder target, View source) {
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
    FavouritesAdapter.JobHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jobTitle = null;
    target.location = null;
    target.salary = null;
    target.commitment = null;
    target.description = null;
    target.btnFavorite = null;
  }
}
