/*
 * Binds an AnchorAuthActivity's drawer layout field after the base fragment activity binder has
 * bound the inherited fields, and clears it again after the base unbind.
 */
package com.garvator.bluesharktv.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.garvator.bluesharktv.R;

public class AnchorAuthActivity$$ViewBinder<T extends com.garvator.bluesharktv.activity.AnchorAuthActivity> extends com.garvator.bluesharktv.activity.base.BaseFragmentActivity$$ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // This is an optional lookup, so a layout without this id leaves drawerLayout null instead of
    // failing.
    view = finder.findOptionalView(source, R.id.activity_root_layout, null);
    target.drawerLayout = finder.castView(view, R.id.activity_root_layout, "field 'drawerLayout'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.drawerLayout = null;
  }
}
