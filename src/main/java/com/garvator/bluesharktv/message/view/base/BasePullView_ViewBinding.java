/*
 * Binds the optional PullToRefreshLayout field layout of a BasePullView and clears it again in
 * unbind; the target reference is dropped as well, so unbinding twice throws.
 */
package com.garvator.bluesharktv.message.view.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.view.pullableview.PullToRefreshLayout;

/**
 * Binds the optional pull layout of BasePullView; the list binders of this package extend it.
 */
public class BasePullView_ViewBinding<T extends BasePullView> implements Unbinder {
  protected T target;

  @UiThread
  public BasePullView_ViewBinding(T target, View source) {
    this.target = target;

    // A layout without the layout id is allowed; the field is then null, so code that uses it has
    // to check.
    target.layout = Utils.findOptionalViewAsType(source, R.id.layout, "field 'layout'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout = null;

    this.target = null;
  }
}
