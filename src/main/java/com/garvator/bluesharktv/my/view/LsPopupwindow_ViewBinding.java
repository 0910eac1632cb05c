/*
 * Binds an LsPopupwindow's tv_gift and tv_recharge views from the source view into its tvGift and
 * tvRecharge fields, leaving either null if absent. unbind clears both fields and the target and
 * throws IllegalStateException if called again.
 */
package com.garvator.bluesharktv.my.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class LsPopupwindow_ViewBinding<T extends LsPopupwindow> implements Unbinder {
  protected T target;

  @UiThread
  public LsPopupwindow_ViewBinding(T target, View source) {
    this.target = target;

    target.tvGift = Utils.findOptionalViewAsType(source, R.id.tv_gift, "field 'tvGift'", TextView.class);
    target.tvRecharge = Utils.findOptionalViewAsType(source, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvGift = null;
    target.tvRecharge = null;

    // Nulling target is what makes a repeat unbind fail the check above.
    this.target = null;
  }
}
