package com.garvator.bluesharktv.view.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.view.progressbar.RoundProgressBar;

/**
 * Connects LiveLightView's fields to views found under a source view and routes clicks on rl_light
 * to its onClick; unbind reverses both.
 */
public class LiveLightView_ViewBinding<T extends LiveLightView> implements Unbinder {
  protected T target;

  private View view2131625063;

  @UiThread
  public LiveLightView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Optional lookups leave a field null when the id is absent instead of throwing.
    target.roundProgressBar = Utils.findOptionalViewAsType(source, R.id.roundProgressBar, "field 'roundProgressBar'", RoundProgressBar.class);
    target.imv_light = Utils.findOptionalViewAsType(source, R.id.imv_light, "field 'imv_light'", ImageView.class);
    target.tv_light = Utils.findOptionalViewAsType(source, R.id.tv_light, "field 'tv_light'", TextView.class);
    // rl_light is looked up as required because the click handler needs it, so a missing view
    // throws.
    view = Utils.findRequiredView(source, R.id.rl_light, "method 'onClick'");
    target.rl_light = Utils.castView(view, R.id.rl_light, "field 'rl_light'", RelativeLayout.class);
    view2131625063 = view;
    // DebouncingOnClickListener drops clicks that follow too closely on one already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.light_rl = Utils.findOptionalViewAsType(source, R.id.light_rl, "field 'light_rl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.roundProgressBar = null;
    target.imv_light = null;
    target.tv_light = null;
    target.rl_light = null;
    target.light_rl = null;

    // Detaching the listener stops the clicked view from holding the target through the listener.
    view2131625063.setOnClickListener(null);
    view2131625063 = null;

    this.target = null;
  }
}
