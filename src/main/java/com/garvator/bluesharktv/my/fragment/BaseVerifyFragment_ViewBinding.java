/*
 * Binds BaseVerifyFragment's seven view fields by id. All seven are optional, so a view missing
 * from the layout is left null instead of throwing. No click listeners are attached, so the only
 * reference kept is target. unbind nulls every field and then target, which makes a second call
 * throw IllegalStateException.
 */
package com.garvator.bluesharktv.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class BaseVerifyFragment_ViewBinding<T extends BaseVerifyFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BaseVerifyFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.imv_verify = Utils.findOptionalViewAsType(source, R.id.imv_verify, "field 'imv_verify'", ImageView.class);
    target.tv_verify_status = Utils.findOptionalViewAsType(source, R.id.tv_verify_status, "field 'tv_verify_status'", TextView.class);
    target.tv_verify_name = Utils.findOptionalViewAsType(source, R.id.tv_verify_name, "field 'tv_verify_name'", TextView.class);
    target.tv_verify_number = Utils.findOptionalViewAsType(source, R.id.tv_verify_number, "field 'tv_verify_number'", TextView.class);
    target.tv_verify_date = Utils.findOptionalViewAsType(source, R.id.tv_verify_date, "field 'tv_verify_date'", TextView.class);
    target.tv_verify_tip = Utils.findOptionalViewAsType(source, R.id.tv_verify_tip, "field 'tv_verify_tip'", TextView.class);
    target.rl_layout = Utils.findOptionalViewAsType(source, R.id.rl_layout, "field 'rl_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The null check on target is what catches a repeated unbind.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imv_verify = null;
    target.tv_verify_status = null;
    target.tv_verify_name = null;
    target.tv_verify_number = null;
    target.tv_verify_date = null;
    target.tv_verify_tip = null;
    target.rl_layout = null;

    this.target = null;
  }
}
