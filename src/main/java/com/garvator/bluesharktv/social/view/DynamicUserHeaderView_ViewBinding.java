/*
 * Butter Knife binding for DynamicUserHeaderView: the constructor finds rootLayout as a
 * LinearLayout and userDynamicLayout as a plain View in the source view, then stores them on the
 * target; unbind clears both.
 */
package com.garvator.bluesharktv.social.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

/**
 * Binds the views of DynamicUserHeaderView. All are required, so a layout without one of the ids
 * fails at bind time.
 */
public class DynamicUserHeaderView_ViewBinding<T extends DynamicUserHeaderView> implements Unbinder {
  protected T target;

  @UiThread
  public DynamicUserHeaderView_ViewBinding(T target, View source) {
    this.target = target;

    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
    // findRequiredView returns an untyped View, so userDynamicLayout gets no cast check.
    target.userDynamicLayout = Utils.findRequiredView(source, R.id.userDynamicLayout, "field 'userDynamicLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already nulled and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootLayout = null;
    target.userDynamicLayout = null;

    this.target = null;
  }
}
