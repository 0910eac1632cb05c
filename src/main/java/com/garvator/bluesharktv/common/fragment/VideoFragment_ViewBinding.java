/*
 * Connects a VideoFragment to its inflated layout. The constructor looks up the pager, three tab
 * texts and three underline views by id, stores them in the fragment's fields and routes each tab
 * click to the fragment's onClick. unbind reverses all of this and may be called only once per
 * binding.
 */
package com.garvator.bluesharktv.common.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class VideoFragment_ViewBinding<T extends VideoFragment> implements Unbinder {
  protected T target;

  private View view2131624572;

  private View view2131624574;

  private View view2131624576;

  @UiThread
  public VideoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Optional lookup, so the pager field can end up null if the layout lacks this id. The tab
    // views, by contrast, must exist.
    target.vpVideo = Utils.findOptionalViewAsType(source, R.id.vp_game_video, "field 'vpVideo'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_video_type1, "method 'onClick'");
    target.tv_video_type1 = Utils.castView(view, R.id.tv_video_type1, "field 'tv_video_type1'", TextView.class);
    view2131624572 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video_type2, "method 'onClick'");
    target.tv_video_type2 = Utils.castView(view, R.id.tv_video_type2, "field 'tv_video_type2'", TextView.class);
    view2131624574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video_type3, "method 'onClick'");
    target.tv_video_type3 = Utils.castView(view, R.id.tv_video_type3, "field 'tv_video_type3'", TextView.class);
    view2131624576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Plain findViewById, so a missing underline view leaves its field null.
    target.line1 = source.findViewById(R.id.line1);
    target.line2 = source.findViewById(R.id.line2);
    target.line3 = source.findViewById(R.id.line3);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vpVideo = null;
    target.tv_video_type1 = null;
    target.tv_video_type2 = null;
    target.tv_video_type3 = null;
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;

    // Removing the listeners drops their references to the fragment, so the tab views no longer
    // keep it reachable.
    view2131624572.setOnClickListener(null);
    view2131624572 = null;
    view2131624574.setOnClickListener(null);
    view2131624574 = null;
    view2131624576.setOnClickListener(null);
    view2131624576 = null;

    this.target = null;
  }
}
