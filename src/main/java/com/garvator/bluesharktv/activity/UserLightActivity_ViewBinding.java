/*
 * Binds UserLightActivity's tabs, pager and outside area to the inflated layout, routes their
 * clicks to the activity's onClick, and undoes all of it in unbind. Only vpVideo may be absent;
 * the two tabs and v_outside are required lookups that fail when the id is missing. The clickable
 * views are kept in fields so unbind can detach their listeners.
 */
package com.garvator.bluesharktv.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseFragmentActivity_ViewBinding;

public class UserLightActivity_ViewBinding<T extends UserLightActivity> extends BaseFragmentActivity_ViewBinding<T> {
  private View liveClickView;
  private View videoClickView;
  private View outsideClickView;

  @UiThread
  public UserLightActivity_ViewBinding(final T activity, View source) {
    super(activity, source);

    activity.vpVideo = Utils.findOptionalViewAsType(source, R.id.vp_game_video, "field 'vpVideo'", ViewPager.class);
    View view = Utils.findRequiredView(source, R.id.tv_game_live, "method 'onClick'");
    activity.tvLive = Utils.castView(view, R.id.tv_game_live, "field 'tvLive'", TextView.class);
    liveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_game_video, "method 'onClick'");
    activity.tvVideo = Utils.castView(view, R.id.tv_game_video, "field 'tvVideo'", TextView.class);
    videoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_outside, "method 'onClick'");
    // v_outside is a plain View field, so unlike the tabs it needs no cast.
    activity.v_outside = view;
    outsideClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Held in a local before super.unbind(), so clearing the fields below uses this reference
    // regardless of what the base class does with its own.
    T target = this.target;
    super.unbind();

    target.vpVideo = null;
    target.tvLive = null;
    target.tvVideo = null;
    target.v_outside = null;

    // Detaching the listeners stops each view from keeping the activity reachable through them.
    liveClickView.setOnClickListener(null);
    liveClickView = null;
    videoClickView.setOnClickListener(null);
    videoClickView = null;
    outsideClickView.setOnClickListener(null);
    outsideClickView = null;
  }
}
