/*
 * Connects a LiveShowTopView to the views of an inflated hierarchy and sends clicks from five of
 * those views to the target's handleClick. The constructor looks up each view by id, stores it in
 * a target field, and attaches a click listener to the five clickable views. It keeps those five
 * views itself so that unbind can detach their listeners. unbind then nulls every field it set,
 * and it may run only once per binding.
 */
package com.garvator.bluesharktv.live.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.view.live.LiveFishView;

/**
 * Keeps the target and the clickable views so that unbind can reverse exactly what the constructor
 * attached.
 */
public class LiveShowTopView_ViewBinding<T extends LiveShowTopView> implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind call is detected.
   */
  protected T target;

  private View avatarView;

  private View managerView;

  private View closeView;

  private View diamondDetailView;

  private View diamondCountLayoutView;

  @UiThread
  public LiveShowTopView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once if the id is missing or the view has the wrong type, and
    // the quoted description names the field in that failure.
    target.mRecycleAudience = Utils.findRequiredViewAsType(source, R.id.list_audience, "field 'mRecycleAudience'", RecyclerView.class);
    // One lookup serves both the field and the click binding, so the view is fetched untyped, cast
    // for the field and kept untyped for the listener.
    view = Utils.findRequiredView(source, R.id.img_avatar, "field 'mAvatar' and method 'handleClick'");
    target.mAvatar = Utils.castView(view, R.id.img_avatar, "field 'mAvatar'", SimpleDraweeView.class);
    avatarView = view;
    // The debouncing listener ignores clicks that come too quickly after an accepted one, so
    // double taps do not reach handleClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
    target.mRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'mRoomName'", TextView.class);
    target.mAudienceCount = Utils.findRequiredViewAsType(source, R.id.tv_audience_count, "field 'mAudienceCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_manager, "field 'mManager' and method 'handleClick'");
    target.mManager = Utils.castView(view, R.id.btn_manager, "field 'mManager'", Button.class);
    managerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
    target.mDiamondCount = Utils.findRequiredViewAsType(source, R.id.tv_diamond_count, "field 'mDiamondCount'", TextView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mDescription'", TextView.class);
    target.live_fish_view = Utils.findRequiredViewAsType(source, R.id.live_fish_view2, "field 'live_fish_view'", LiveFishView.class);
    target.tv_light_notice = Utils.findRequiredViewAsType(source, R.id.tv_light_notice, "field 'tv_light_notice'", TextView.class);
    target.mImgVip = Utils.findRequiredViewAsType(source, R.id.anchor_vip, "field 'mImgVip'", ImageView.class);
    target.img_medal1 = Utils.findRequiredViewAsType(source, R.id.img_medal1, "field 'img_medal1'", SimpleDraweeView.class);
    target.img_medal2 = Utils.findRequiredViewAsType(source, R.id.img_medal2, "field 'img_medal2'", SimpleDraweeView.class);
    // The close button gets no target field; it is kept only in closeView so that its listener can
    // be removed later.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'handleClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_diamond_detail, "method 'handleClick'");
    diamondDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_diamond_count_ly, "method 'handleClick'");
    diamondCountLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
  }

  /**
   * Must be called at most once per binding, after the constructor has completed.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecycleAudience = null;
    target.mAvatar = null;
    target.mRoomName = null;
    target.mAudienceCount = null;
    target.mManager = null;
    target.mDiamondCount = null;
    target.mDescription = null;
    target.live_fish_view = null;
    target.tv_light_notice = null;
    target.mImgVip = null;
    target.img_medal1 = null;
    target.img_medal2 = null;

    // The listeners capture the target, so clearing them on the kept views stops those views from
    // holding the target after unbinding.
    avatarView.setOnClickListener(null);
    avatarView = null;
    managerView.setOnClickListener(null);
    managerView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    diamondDetailView.setOnClickListener(null);
    diamondDetailView = null;
    diamondCountLayoutView.setOnClickListener(null);
    diamondCountLayoutView = null;

    // Clearing target last makes any later unbind call fail the check above.
    this.target = null;
  }
}
