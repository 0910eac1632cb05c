/*
 * Binds SearchHotKeyFragment's views. The pager is looked up as optional and may end up null,
 * while both tab labels are required and get click listeners that call the fragment's onClick.
 * unbind clears the three fields but leaves the listeners on the views.
 */
package com.garvator.bluesharktv.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.garvator.bluesharktv.R;

public class SearchHotKeyFragment$$ViewBinder<T extends SearchHotKeyFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.vp_video, null);
    target.vpVideo = finder.castView(view, R.id.vp_video, "field 'vpVideo'");
    view = finder.findRequiredView(source, R.id.tv_live, "method 'onClick'");
    target.tvLive = finder.castView(view, R.id.tv_live, "field 'tvLive'");
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_video, "method 'onClick'");
    target.tvVideo = finder.castView(view, R.id.tv_video, "field 'tvVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.vpVideo = null;
    target.tvLive = null;
    target.tvVideo = null;
  }
}
