/*
 * Binds and later clears the two view fields of a BannerHeaderView: the constructor looks each id
 * up under source, casts the view and stores it on the target, and unbind nulls those fields and
 * drops the target.
 */
package com.garvator.bluesharktv.common.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

/**
 * Binds the views of BannerHeaderView. All are required, so a layout without one of the ids fails
 * at bind time.
 */
public class BannerHeaderView_ViewBinding<T extends BannerHeaderView> implements Unbinder {
  protected T target;

  @UiThread
  public BannerHeaderView_ViewBinding(T target, View source) {
    this.target = target;

    // The description string names the field in the error Butter Knife raises when the id is
    // missing or the view has the wrong type.
    target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.bannerLayout, "field 'bannerLayout'", LinearLayout.class);
    target.rvAnchors = Utils.findRequiredViewAsType(source, R.id.rvAnchor, "field 'rvAnchors'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bannerLayout = null;
    target.rvAnchors = null;

    this.target = null;
  }
}
