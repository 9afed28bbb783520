/*
 * Binds FavouritesActivity's view fields by id when constructed and clears them in unbind(). The
 * one-argument constructor searches the window's decor view, so it must run after the activity's
 * layout is set. A missing id, or a view of the wrong type, throws IllegalStateException naming
 * the field.
 */
package com.ixvoto.sabeo.ui.favourites;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoto.sabeo.R;
import com.ixvoto.sabeo.customComponents.HeaderListView;

public class FavouritesActivity_ViewBinding implements Unbinder {
  private FavouritesActivity target;

  @UiThread
  public FavouritesActivity_ViewBinding(FavouritesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FavouritesActivity_ViewBinding(FavouritesActivity target, View source) {
    // Kept so unbind() can null the same fields later.
    this.target = target;

    // content is bound as a plain View with no type check; every other field is cast to the class
    // given.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
    target.favouritesHeaderList = Utils.findRequiredViewAsType(source, R.id.favouritesHeaderList, "field 'favouritesHeaderList'", HeaderListView.class);
    target.viewNoResult = Utils.findRequiredViewAsType(source, R.id.viewNoResult, "field 'viewNoResult'", LinearLayout.class);
    target.viewNoInternet = Utils.findRequiredViewAsType(source, R.id.viewNoInternet, "field 'viewNoInternet'", LinearLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
    target.loadingContent = Utils.findRequiredViewAsType(source, R.id.loadingContent, "field 'loadingContent'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavouritesActivity target = this.target;
    // A second unbind() throws instead of silently doing nothing, and target is cleared first so
    // the binding no longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.content = null;
    target.favouritesHeaderList = null;
    target.viewNoResult = null;
    target.viewNoInternet = null;
    target.contentLayout = null;
    target.loadingContent = null;
  }
}
