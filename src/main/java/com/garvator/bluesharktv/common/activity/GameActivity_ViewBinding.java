/*
 * Binds a GameActivity's title text, video ViewPager and tab layout to views found in the source
 * view, and sends clicks on the right image to the activity's onclick through a debouncing
 * listener. The parent binding is set up first. unbind runs the parent's unbind, then nulls the
 * three fields and detaches the click listener, so the activity no longer holds these views.
 */
package com.garvator.bluesharktv.common.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseFragmentActivity_ViewBinding;

public class GameActivity_ViewBinding<T extends GameActivity> extends BaseFragmentActivity_ViewBinding<T> {
  /**
   * Kept so unbind can remove the click listener later, since the activity has no field for this
   * view.
   */
  private View rightImageView;

  @UiThread
  public GameActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.title = Utils.findRequiredViewAsType(source, R.id.common_game_title, "field 'title'", TextView.class);
    target.vpVideo = Utils.findRequiredViewAsType(source, R.id.vp_game_video, "field 'vpVideo'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.game_tab_layout, "field 'tabLayout'", TabLayout.class);
    View view;
    // findRequiredView throws if the id is absent from the layout, so a layout without rightImage
    // fails here rather than on the first click.
    view = Utils.findRequiredView(source, R.id.rightImage, "method 'onclick'");
    rightImageView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // handled, so rapid taps reach onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    GameActivity target = (GameActivity) this.target;

    super.unbind();

    target.title = null;
    target.vpVideo = null;
    target.tabLayout = null;

    rightImageView.setOnClickListener(null);
    rightImageView = null;
  }
}
