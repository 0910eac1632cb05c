/*
 * Wires UserCollectionActivity's view fields and click handler to the inflated layout and releases
 * them in unbind. vpVideo is looked up as optional, while the two tabs and rightText are required,
 * so a layout missing one of them fails at bind time. Each clickable view forwards to the
 * activity's single onClick through a debouncing listener and is kept in a field so unbind can
 * detach it.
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

public class UserCollectionActivity_ViewBinding<T extends UserCollectionActivity> extends BaseFragmentActivity_ViewBinding<T> {
  private View liveClickView;
  private View videoClickView;
  private View rightClickView;

  @UiThread
  public UserCollectionActivity_ViewBinding(final T activity, View source) {
    super(activity, source);

    activity.vpVideo = Utils.findOptionalViewAsType(source, R.id.vp_game_video, "field 'vpVideo'", ViewPager.class);
    // One lookup fills both the field and the click binding.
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
    view = Utils.findRequiredView(source, R.id.rightText, "method 'onClick'");
    activity.rightText = Utils.castView(view, R.id.rightText, "field 'rightText'", TextView.class);
    rightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind(), so the fields below are cleared through this
    // reference whatever the base class does with its own.
    T target = this.target;
    super.unbind();

    target.vpVideo = null;
    target.tvLive = null;
    target.tvVideo = null;
    target.rightText = null;

    // Removing the listeners stops the views from keeping the activity reachable through them.
    liveClickView.setOnClickListener(null);
    liveClickView = null;
    videoClickView.setOnClickListener(null);
    videoClickView = null;
    rightClickView.setOnClickListener(null);
    rightClickView = null;
  }
}
