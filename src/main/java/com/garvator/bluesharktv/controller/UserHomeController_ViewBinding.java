/*
 * Butter Knife binding for UserHomeController. The constructor looks up each of the six bound ids
 * in the source view and assigns it to the matching target field, and unbind nulls those fields
 * and drops the target. The lookups are optional, so a missing id leaves the field null instead of
 * failing, which fits the controller's @Nullable fields. Unbinding clears the target, so a second
 * unbind call throws IllegalStateException.
 */
package com.garvator.bluesharktv.controller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.view.pullableview.PullToRefreshLayout;

public class UserHomeController_ViewBinding<T extends UserHomeController> implements Unbinder {
  protected T target;

  @UiThread
  public UserHomeController_ViewBinding(T target, View source) {
    this.target = target;

    target.name = Utils.findOptionalViewAsType(source, R.id.tv_my_header_name, "field 'name'", TextView.class);
    target.tvLscoin = Utils.findOptionalViewAsType(source, R.id.tv_my_header_lscoin, "field 'tvLscoin'", TextView.class);
    target.tvXm = Utils.findOptionalViewAsType(source, R.id.tv_my_header_xm, "field 'tvXm'", TextView.class);
    target.headerImage = Utils.findOptionalViewAsType(source, R.id.iv_image, "field 'headerImage'", ImageView.class);
    target.gridView = Utils.findOptionalViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.rootLayout = Utils.findOptionalViewAsType(source, R.id.root_layout, "field 'rootLayout'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.tvLscoin = null;
    target.tvXm = null;
    target.headerImage = null;
    target.gridView = null;
    target.rootLayout = null;

    this.target = null;
  }
}
