/*
 * Binds the live screen's views to the matching fields of a LiveActivity target and clears them
 * again on unbind. Each view is looked up as optional, so a layout without one of these ids leaves
 * that field null instead of failing.
 */
package com.garvator.bluesharktv.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garvator.bluesharktv.activity.base.BaseFragmentActivity$$ViewBinder;

public class LiveActivity$$ViewBinder<T extends LiveActivity> extends BaseFragmentActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The parent binder runs first, so base-class fields are set before these six. Each lookup
    // passes the view to castView, with a label naming the field for any cast error.
    view = finder.findOptionalView(source, 2131558553, null);
    target.lvv_live_video = finder.castView(view, 2131558553, "field 'lvv_live_video'");
    view = finder.findOptionalView(source, 2131558554, null);
    target.ldv_live_danmu = finder.castView(view, 2131558554, "field 'ldv_live_danmu'");
    view = finder.findOptionalView(source, 2131558557, null);
    target.lvbv_view = finder.castView(view, 2131558557, "field 'lvbv_view'");
    view = finder.findOptionalView(source, 2131558556, null);
    target.ltv_live_tab = finder.castView(view, 2131558556, "field 'ltv_live_tab'");
    view = finder.findOptionalView(source, 2131558558, null);
    target.lfv_live_floating = finder.castView(view, 2131558558, "field 'lfv_live_floating'");
    view = finder.findOptionalView(source, 2131558555, null);
    target.tv_zz = finder.castView(view, 2131558555, "field 'tv_zz'");
  }

  /**
   * Nulls the same six fields that bind set, after the parent clears its own, so the activity
   * keeps no views after unbinding.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.lvv_live_video = null;
    target.ldv_live_danmu = null;
    target.lvbv_view = null;
    target.ltv_live_tab = null;
    target.lfv_live_floating = null;
    target.tv_zz = null;
  }
}
