/*
 * Butter Knife Unbinder for VideoListAdapter.VideoViewHolder. The constructor finds each bound
 * view in the source view by its id and stores it in the holder's matching field. unbind sets
 * those fields back to null. A missing id makes findRequiredView throw, with a message naming the
 * field. unbind works once; after that, the target is null and a second call throws.
 */
package com.garvator.bluesharktv.social.video.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.social.view.DynamicCommentView;

public class VideoListAdapter$VideoViewHolder_ViewBinding<T extends VideoListAdapter.VideoViewHolder> implements Unbinder {
  /**
   * Non-null from construction until unbind, so null marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public VideoListAdapter$VideoViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType also casts the view to the given class.
    target.headerIcon = Utils.findRequiredViewAsType(source, R.id.headerIcon, "field 'headerIcon'", ImageView.class);
    // Fields typed as plain View need no cast, so they use findRequiredView.
    target.vipView = Utils.findRequiredView(source, R.id.vipView, "field 'vipView'");
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.userLevel = Utils.findRequiredViewAsType(source, R.id.userLevel, "field 'userLevel'", ImageView.class);
    target.playingText = Utils.findRequiredViewAsType(source, R.id.playingText, "field 'playingText'", TextView.class);
    target.videoContent = Utils.findRequiredViewAsType(source, R.id.videoContent, "field 'videoContent'", TextView.class);
    target.videoImage = Utils.findRequiredViewAsType(source, R.id.videoImage, "field 'videoImage'", ImageView.class);
    target.videoTimeText = Utils.findRequiredViewAsType(source, R.id.videoTimeText, "field 'videoTimeText'", TextView.class);
    target.videoLookText = Utils.findRequiredViewAsType(source, R.id.videoLookText, "field 'videoLookText'", TextView.class);
    target.videoComment = Utils.findRequiredView(source, R.id.videoComment, "field 'videoComment'");
    target.videoCommentView = Utils.findRequiredViewAsType(source, R.id.videoCommentView, "field 'videoCommentView'", DynamicCommentView.class);
    target.levelText = Utils.findRequiredViewAsType(source, R.id.levelText, "field 'levelText'", TextView.class);
    target.videoLayout = Utils.findRequiredView(source, R.id.videoLayout, "field 'videoLayout'");
    target.imageLayout = Utils.findRequiredView(source, R.id.imageLayout, "field 'imageLayout'");
    target.pointerView = Utils.findRequiredView(source, R.id.pointerView, "field 'pointerView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are cleared in the same set the constructor assigned.
    target.headerIcon = null;
    target.vipView = null;
    target.userName = null;
    target.userLevel = null;
    target.playingText = null;
    target.videoContent = null;
    target.videoImage = null;
    target.videoTimeText = null;
    target.videoLookText = null;
    target.videoComment = null;
    target.videoCommentView = null;
    target.levelText = null;
    target.videoLayout = null;
    target.imageLayout = null;
    target.pointerView = null;


    // Dropping the target makes any later unbind throw.
    this.target = null;
  }
}
