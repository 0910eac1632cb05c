/*
 * Wires PayDialog's two buttons. It fills tvCancel and tvConfirm and routes clicks on either
 * button to the dialog's onClick. It also keeps its own references to both views so unbind can
 * detach their listeners. Both ids are required, so binding fails immediately if the layout lacks
 * either one, even though the dialog marks those fields nullable.
 */
package com.garvator.bluesharktv.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

/**
 * PayDialog_ViewBinding
 */
public class PayDialog_ViewBinding<T extends PayDialog> implements Unbinder {
  protected T target;

  /**
   * Kept separately from the target's fields so the listener can be removed in unbind after those
   * fields are nulled.
   */
  private View viewCancel;

  private View viewConfirm;

  @UiThread
  public PayDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup throws rather than returning null, since a click handler cannot be
    // attached to a missing view.
    view = Utils.findRequiredView(source, R.id.tv_pay_dialog_cancel, "method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_pay_dialog_cancel, "field 'tvCancel'", TextView.class);
    viewCancel = view;
    // The debouncing listener filters out rapid repeat clicks, so a double tap does not fire
    // onConfirm or onCancel twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_dialog_confirm, "method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_pay_dialog_confirm, "field 'tvConfirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCancel = null;
    target.tvConfirm = null;

    // Removing the listeners stops the anonymous classes, which hold the target, from keeping the
    // dialog reachable through its views.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;

    this.target = null;
  }
}
