/*
 * Binds SharkLoadingLayout: bind looks up iv_loading in the source as an optional view, casts it
 * and stores it in ivLoading; unbind clears that field again.
 */
package com.garvator.bluesharktv.view.live;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garvator.bluesharktv.R;

/** Generated class from Butter Knife. Do not modify! */
public class SharkLoadingLayout$$ViewBinder<T extends com.garvator.bluesharktv.view.live.SharkLoadingLayout> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Because the lookup is optional, ivLoading stays null when the layout lacks this view.
    view = finder.findOptionalView(source, R.id.iv_loading, null);
    target.ivLoading = finder.castView(view, R.id.iv_loading, "field 'ivLoading'");
  }

  @Override public void unbind(T target) {
    target.ivLoading = null;
  }
}
