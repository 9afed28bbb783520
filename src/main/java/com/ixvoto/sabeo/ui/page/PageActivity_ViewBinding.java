/*
 * Wires PageActivity's toolbar, web view, progress bar and no-internet view from its layout into
 * the activity's fields, and unbind sets them back to null. The constructor throws when an id is
 * missing or, for the first three, when the view has the wrong type. unbind may run only once: it
 * clears target first, so a second call throws.
 */
package com.ixvoto.sabeo.ui.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoto.sabeo.R;

public class PageActivity_ViewBinding implements Unbinder {
  private PageActivity target;

  @UiThread
  public PageActivity_ViewBinding(PageActivity target) {
    // With no explicit root, the lookups search the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PageActivity_ViewBinding(PageActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webPage, "field 'webView'", WebView.class);
    target.loadingContent = Utils.findRequiredViewAsType(source, R.id.loadingContent, "field 'loadingContent'", ProgressBar.class);
    target.viewNoInternet = Utils.findRequiredView(source, R.id.viewNoInternet, "field 'viewNoInternet'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.webView = null;
    target.loadingContent = null;
    target.viewNoInternet = null;
  }
}
