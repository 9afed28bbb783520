/*
 * Connects ApplyBottomSheetDialogFragment to its inflated layout. The constructor looks up the
 * five option buttons by id, stores the call button in the fragment's applyCall field and routes
 * each button's clicks to the matching handler. It keeps its own reference to each view so that
 * unbind can detach the listeners and drop the link to the fragment.
 */
package com.ixvoto.sabeo.ui.jobdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoto.sabeo.R;

public class ApplyBottomSheetDialogFragment_ViewBinding implements Unbinder {
  private ApplyBottomSheetDialogFragment target;

  private View applyCallView;
  private View applyEmailView;
  private View applyCalendarView;
  private View applyMessageView;
  private View applyCallbackView;

  @UiThread
  public ApplyBottomSheetDialogFragment_ViewBinding(ApplyBottomSheetDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is not in the layout, so a renamed
    // id fails at bind time rather than on the first click.
    view = Utils.findRequiredView(source, R.id.applyCall, "field 'applyCall' and method 'onApplyCallClicked'");
    target.applyCall = Utils.castView(view, R.id.applyCall, "field 'applyCall'", Button.class);
    applyCallView = view;
    // ButterKnife's debouncing listener drops further clicks until a reset posted to the view's
    // message queue runs, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplyCallClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.applyEmail, "method 'onApplyEmailClicked'");
    applyEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplyEmailClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.applyCalendar, "method 'onApplyCalendarClicked'");
    applyCalendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplyCalendarClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.applyMessage, "method 'onApplySendMessageClicked'");
    applyMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplySendMessageClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.applyCallback, "method 'onApplyRequestCallbackClicked'");
    applyCallbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplyRequestCallbackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyBottomSheetDialogFragment target = this.target;
    // A second call to unbind fails here, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.applyCall = null;

    // Removing the listeners stops the views from holding on to the fragment through their click
    // callbacks.
    applyCallView.setOnClickListener(null);
    applyCallView = null;
    applyEmailView.setOnClickListener(null);
    applyEmailView = null;
    applyCalendarView.setOnClickListener(null);
    applyCalendarView = null;
    applyMessageView.setOnClickListener(null);
    applyMessageView = null;
    applyCallbackView.setOnClickListener(null);
    applyCallbackView = null;
  }
}
