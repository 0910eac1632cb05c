/*
 * Binds VideoActivity's view fields from its layout and clears them on unbind, on top of the base
 * class bindings. The flower area is the only required view. Its clicks pass through a debouncing
 * listener to activity.onClick, and the view is kept in a field so unbind can remove that
 * listener.
 */
package com.garvator.bluesharktv.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BasePullListViewActivity_ViewBinding;
import com.garvator.bluesharktv.view.ondemand.OndemandVideoView;
import com.garvator.bluesharktv.view.ondemand.VideoFloatView;
import com.garvator.bluesharktv.view.toolbar.CommentInputToolbar;

public class VideoActivity_ViewBinding<T extends VideoActivity> extends BasePullListViewActivity_ViewBinding<T> {
  private View flowerClickView;

  /**
   * Optional lookups leave a field null when its id is missing, while findRequiredView throws for
   * a missing flower area.
   */
  @UiThread
  public VideoActivity_ViewBinding(final T activity, View source) {
    super(activity, source);

    activity.videoView = Utils.findOptionalViewAsType(source, R.id.ondemandVideoView, "field 'videoView'", OndemandVideoView.class);
    activity.videoFloatView = Utils.findOptionalViewAsType(source, R.id.videoFloatView, "field 'videoFloatView'", VideoFloatView.class);
    activity.input = Utils.findOptionalViewAsType(source, R.id.input_comment, "field 'input'", CommentInputToolbar.class);
    View view = Utils.findRequiredView(source, R.id.rl_video_flower, "method 'onClick'");
    activity.rlFlower = Utils.castView(view, R.id.rl_video_flower, "field 'rlFlower'", RelativeLayout.class);
    flowerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClick(clicked);
      }
    });
    activity.tvFlowerNum = Utils.findOptionalViewAsType(source, R.id.tv_flower_num, "field 'tvFlowerNum'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied first because super.unbind clears the shared target reference, and this subclass
    // still has to null its own fields.
    T target = this.target;

    super.unbind();
    target.videoView = null;
    target.videoFloatView = null;
    target.input = null;
    target.rlFlower = null;
    target.tvFlowerNum = null;

    flowerClickView.setOnClickListener(null);
    flowerClickView = null;
  }
}
