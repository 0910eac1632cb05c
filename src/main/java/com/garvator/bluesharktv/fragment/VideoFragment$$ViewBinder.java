/*
 * Binds VideoFragment's views. The pager and the three divider lines are optional and may stay
 * null, while the three type tabs are required. Each tab gets a click listener that forwards to
 * the fragment's onClick. unbind clears all seven fields, but the listeners stay on the tab views.
 */
package com.garvator.bluesharktv.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.garvator.bluesharktv.R;

public class VideoFragment$$ViewBinder<T extends VideoFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.vp_video, null);
    target.vpVideo = finder.castView(view, R.id.vp_video, "field 'vpVideo'");
    view = finder.findRequiredView(source, R.id.tv_video_type1, "method 'onClick'");
    target.tv_video_type1 = finder.castView(view, R.id.tv_video_type1, "field 'tv_video_type1'");
    // Debouncing drops a repeated click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_video_type2, "method 'onClick'");
    target.tv_video_type2 = finder.castView(view, R.id.tv_video_type2, "field 'tv_video_type2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_video_type3, "method 'onClick'");
    target.tv_video_type3 = finder.castView(view, R.id.tv_video_type3, "field 'tv_video_type3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The lines are plain views, so they are stored without a cast.
    view = finder.findOptionalView(source, R.id.line1, null);
    target.line1 = view;
    view = finder.findOptionalView(source, R.id.line2, null);
    target.line2 = view;
    view = finder.findOptionalView(source, R.id.line3, null);
    target.line3 = view;
  }

  @Override
  public void unbind(T target) {
    target.vpVideo = null;
    target.tv_video_type1 = null;
    target.tv_video_type2 = null;
    target.tv_video_type3 = null;
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
  }
}
