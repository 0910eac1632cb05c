/*
 * Finds the eight views of a followed-room row and writes them into the holder's fields. unbind
 * clears those fields and then its own target. Unbinding works once; a second call throws.
 */
package com.garvator.bluesharktv.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.widget.FollowHeadView;

public class HomeFollowAdapter$ViewHolder_ViewBinding<T extends HomeFollowAdapter.ViewHolder> implements Unbinder {
  /**
   * Becomes null after unbind; the check in unbind relies on this.
   */
  protected T target;

  @UiThread
  public HomeFollowAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a wrong view type fails at construction, naming
    // the field.
    target.liveHead = Utils.findRequiredViewAsType(source, R.id.home_hot_item_live_head, "field 'liveHead'", FollowHeadView.class);
    target.liveImg = Utils.findRequiredViewAsType(source, R.id.home_hot_item_liveImg, "field 'liveImg'", ImageView.class);
    // The three spacer and group views are bound as plain View, because the holder only toggles
    // their visibility.
    target.liveTipsGroup = Utils.findRequiredView(source, R.id.home_hot_item_live_tips_group, "field 'liveTipsGroup'");
    target.playBackTitle = Utils.findRequiredViewAsType(source, R.id.home_hot_item_play_back_title, "field 'playBackTitle'", TextView.class);
    target.playBackSpace = Utils.findRequiredView(source, R.id.home_hot_item_play_back_space, "field 'playBackSpace'");
    target.playBackHead1 = Utils.findRequiredViewAsType(source, R.id.home_hot_item_play_back_head1, "field 'playBackHead1'", FollowHeadView.class);
    target.playBackHead2Space = Utils.findRequiredView(source, R.id.home_hot_item_play_back_head2_space, "field 'playBackHead2Space'");
    target.playBackHead2 = Utils.findRequiredViewAsType(source, R.id.home_hot_item_play_back_head2, "field 'playBackHead2'", FollowHeadView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind stops here with IllegalStateException, because the first call set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.liveHead = null;
    target.liveImg = null;
    target.liveTipsGroup = null;
    target.playBackTitle = null;
    target.playBackSpace = null;
    target.playBackHead1 = null;
    target.playBackHead2Space = null;
    target.playBackHead2 = null;

    this.target = null;
  }
}
