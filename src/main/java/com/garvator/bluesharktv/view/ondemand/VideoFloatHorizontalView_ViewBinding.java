/*
 * Binds VideoFloatHorizontalView's optional title, play-count and collect-icon fields. It also
 * attaches debounced click listeners to share, close and the collect container, all of which call
 * target.onClick. unbind nulls the fields, detaches the listeners from the three clicked views it
 * kept, and clears target, so a second call throws.
 */
package com.garvator.bluesharktv.view.ondemand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class VideoFloatHorizontalView_ViewBinding<T extends VideoFloatHorizontalView> implements Unbinder {
  protected T target;

  /**
   * These three fields hold the clicked views only for unbind: share, close and the collect
   * container, in that order.
   */
  private View view2131624978;

  private View view2131624979;

  private View view2131624975;

  @UiThread
  public VideoFloatHorizontalView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Optional lookups return null when the id is absent.
    target.tvTitle = Utils.findOptionalViewAsType(source, R.id.tv_video_horizontal_title, "field 'tvTitle'", TextView.class);
    target.tvNum = Utils.findOptionalViewAsType(source, R.id.tv_video_play_num, "field 'tvNum'", TextView.class);
    target.ivCollection = Utils.findOptionalViewAsType(source, R.id.iv_video_horizontal_collection, "field 'ivCollection'", ImageView.class);
    // Looked up as required because it carries a click binding; it then also fills the rlShare
    // field.
    view = Utils.findRequiredView(source, R.id.rl_video_float_hor_share, "method 'onClick'");
    target.rlShare = Utils.castView(view, R.id.rl_video_float_hor_share, "field 'rlShare'", RelativeLayout.class);
    view2131624978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Close and the collect container get listeners but set no field on target, so a missing id
    // throws here.
    view = Utils.findRequiredView(source, R.id.rl_video_float_hor_close, "method 'onClick'");
    view2131624979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The collect container is separate from ivCollection, and a tap anywhere in it reaches
    // onClick.
    view = Utils.findRequiredView(source, R.id.rl_video_horizontal_collection, "method 'onClick'");
    view2131624975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvNum = null;
    target.ivCollection = null;
    target.rlShare = null;

    // Listeners are detached so the views no longer reach target through them.
    view2131624978.setOnClickListener(null);
    view2131624978 = null;
    view2131624979.setOnClickListener(null);
    view2131624979 = null;
    view2131624975.setOnClickListener(null);
    view2131624975 = null;

    this.target = null;
  }
}
