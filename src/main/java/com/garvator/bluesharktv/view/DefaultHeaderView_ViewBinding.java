/*
 * Links `DefaultHeaderView`'s two text fields to views in its inflated layout and nulls them again
 * on unbind.
 */
package com.garvator.bluesharktv.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class DefaultHeaderView_ViewBinding<T extends DefaultHeaderView> implements Unbinder {
  protected T target;

  @UiThread
  public DefaultHeaderView_ViewBinding(T target, View source) {
    this.target = target;

    // `tv_title` may be left null. `tv_sign` is required, and Butter Knife's lookup throws if that
    // id is missing.
    target.title = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tv_sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared `target`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.tv_sign = null;

    this.target = null;
  }
}
