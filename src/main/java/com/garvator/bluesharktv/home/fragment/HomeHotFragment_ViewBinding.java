/*
 * Butter Knife binding for HomeHotFragment that assigns seven views to fields by id when it is
 * built. Each lookup is required, so a missing view or one of the wrong type fails at
 * construction. unbind nulls every field and then its own target.
 */
package com.garvator.bluesharktv.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.widget.BannerHeaderView;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class HomeHotFragment_ViewBinding<T extends HomeHotFragment> implements Unbinder {
  /**
   * This field is protected so subclass bindings can reach the fragment. Setting it to null marks
   * the binding as cleared.
   */
  protected T target;

  @UiThread
  public HomeHotFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.home_hot_rootView, "field 'rootView'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.home_hot_refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.home_hot_banner_view, "field 'bannerView'", BannerHeaderView.class);
    target.leftListView = Utils.findRequiredViewAsType(source, R.id.home_hot_left_listView, "field 'leftListView'", StickyListHeadersListView.class);
    target.rightListView = Utils.findRequiredViewAsType(source, R.id.home_hot_right_listView, "field 'rightListView'", StickyListHeadersListView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.home_hot_content_layout, "field 'contentLayout'", LinearLayout.class);
    target.cjExBtn = Utils.findRequiredViewAsType(source, R.id.cj_exchange_btn, "field 'cjExBtn'", ImageView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootView = null;
    target.refreshLayout = null;
    target.bannerView = null;
    target.leftListView = null;
    target.rightListView = null;
    target.contentLayout = null;
    target.cjExBtn = null;

    // Clearing the target last makes any later unbind call fail the check above.
    this.target = null;
  }
}
