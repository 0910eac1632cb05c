/*
 * Connects LiveFishView's view fields to views found under a source view and sends taps on rl_fish
 * to the target's onClick through a debouncing click listener. unbind clears everything the
 * constructor set, and may run only once.
 */
package com.garvator.bluesharktv.view.live;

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

public class LiveFishView_ViewBinding<T extends LiveFishView> implements Unbinder {
  protected T target;

  private View rlFishView;

  @UiThread
  public LiveFishView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The five optional lookups may leave a field null when its id is missing from the layout.
    target.imv_fish = Utils.findOptionalViewAsType(source, R.id.imv_fish, "field 'imv_fish'", ImageView.class);
    target.tv_fish_count = Utils.findOptionalViewAsType(source, R.id.tv_fish_count, "field 'tv_fish_count'", TextView.class);
    target.tv_fish = Utils.findOptionalViewAsType(source, R.id.tv_fish, "field 'tv_fish'", TextView.class);
    target.tv_fish_time = Utils.findOptionalViewAsType(source, R.id.tv_fish_time, "field 'tv_fish_time'", TextView.class);
    target.rl_layout_fish = Utils.findOptionalViewAsType(source, R.id.rl_layout_fish, "field 'rl_layout_fish'", RelativeLayout.class);
    // rl_fish is required: findRequiredView throws when the id is absent, because the click
    // handler depends on it.
    view = Utils.findRequiredView(source, R.id.rl_fish, "method 'onClick'");
    target.rl_fish = Utils.castView(view, R.id.rl_fish, "field 'rl_fish'", RelativeLayout.class);
    // The view is kept so unbind can remove the listener even after the target's field is nulled.
    rlFishView = view;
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
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imv_fish = null;
    target.tv_fish_count = null;
    target.tv_fish = null;
    target.tv_fish_time = null;
    target.rl_layout_fish = null;
    target.rl_fish = null;

    rlFishView.setOnClickListener(null);
    rlFishView = null;

    this.target = null;
  }
}
