/*
 * Binds GuidActivity's view pager field after the base activity binder has run, and clears it on
 * unbind.
 */
package com.garvator.bluesharktv.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.garvator.bluesharktv.R;

public class GuidActivity$$ViewBinder<T extends com.garvator.bluesharktv.activity.GuidActivity> extends com.garvator.bluesharktv.activity.base.BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findOptionalView gives null instead of throwing when the layout has no such id.
    view = finder.findOptionalView(source, R.id.activity_guid_pager, null);
    target.viewPager = finder.castView(view, R.id.activity_guid_pager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.viewPager = null;
  }
}
