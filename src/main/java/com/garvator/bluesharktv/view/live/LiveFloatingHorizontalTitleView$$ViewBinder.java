/*
 * Connects a LiveFloatingHorizontalTitleView to the views of its title layout. bind looks up each
 * id as optional, fills the four display fields tv_live_name, imv_attention, tv_def and imv_def,
 * and attaches debouncing click listeners on three ids that all call the target's onClick. If a
 * clickable id is not found, no listener is added. unbind clears the four fields.
 */
package com.garvator.bluesharktv.view.live;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.garvator.bluesharktv.R;

public class LiveFloatingHorizontalTitleView$$ViewBinder<T extends LiveFloatingHorizontalTitleView> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.tv_live_name, null);
    target.tv_live_name = finder.castView(view, R.id.tv_live_name, "field 'tv_live_name'");
    view = finder.findOptionalView(source, R.id.imv_attention, null);
    target.imv_attention = finder.castView(view, R.id.imv_attention, "field 'imv_attention'");
    view = finder.findOptionalView(source, R.id.tv_def, null);
    target.tv_def = finder.castView(view, R.id.tv_def, "field 'tv_def'");
    view = finder.findOptionalView(source, R.id.imv_def, null);
    target.imv_def = finder.castView(view, R.id.imv_def, "field 'imv_def'");
    // btn_back_smallview, title_bar_bg and btn_attention are bound for clicks only and have no
    // fields.
    view = finder.findOptionalView(source, R.id.btn_back_smallview, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.title_bar_bg, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = finder.findOptionalView(source, R.id.btn_attention, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  /**
   * Only the fields are reset. The click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.tv_live_name = null;
    target.imv_attention = null;
    target.tv_def = null;
    target.imv_def = null;
  }
}
