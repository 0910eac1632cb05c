/*
 * Wires a LiveGiftHorizontalView to its layout: it looks up the gift list and hooks the recharge
 * and send buttons to the view's onClick. unbind undoes this, and after that the binding cannot be
 * used again.
 */
package com.garvator.bluesharktv.live.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class LiveGiftHorizontalView_ViewBinding<T extends LiveGiftHorizontalView> implements Unbinder {
  /**
   * Set to null by unbind, so this field also marks whether the binding has already been cleared.
   */
  protected T target;

  /**
   * Kept only so that unbind can detach this button's listener.
   */
  private View viewGiftRechargeBtn;

  private View viewGiftSendBtn;

  @UiThread
  public LiveGiftHorizontalView_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRecycleAudience = Utils.findRequiredViewAsType(source, R.id.gift_list, "field 'mRecycleAudience'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.gift_recharge_btn, "method 'onClick'");
    viewGiftRechargeBtn = view;
    // The debouncing listener drops a click that arrives right after an earlier one, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both buttons call the same onClick, so the target has to tell them apart by the clicked
    // view's id.
    view = Utils.findRequiredView(source, R.id.gift_send_btn, "method 'onClick'");
    viewGiftSendBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecycleAudience = null;

    viewGiftRechargeBtn.setOnClickListener(null);
    viewGiftRechargeBtn = null;
    viewGiftSendBtn.setOnClickListener(null);
    viewGiftSendBtn = null;

    this.target = null;
  }
}
