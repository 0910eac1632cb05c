/*
 * Binds three required RelativeLayouts from the source view into the target's fields and sends
 * their clicks to target.onClick through debouncing listeners, which drop rapid repeat taps. Two
 * more views are looked up as optional and stay null when the layout lacks them. The three
 * clickable views are kept in this binder so that unbind can detach their listeners. unbind clears
 * every field, and a second call throws.
 */
package com.garvator.bluesharktv.view.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class LiveFloatingVerticalView_ViewBinding<T extends LiveFloatingVerticalView> implements Unbinder {
  protected T target;

  private View rlBackView;

  private View rlSetView;

  private View rlQuangpingView;

  @UiThread
  public LiveFloatingVerticalView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string is used only in that
    // error message.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    // castView checks the found view against RelativeLayout and reports a mismatch using the field
    // description.
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set, "method 'onClick'");
    target.rl_set = Utils.castView(view, R.id.rl_set, "field 'rl_set'", RelativeLayout.class);
    rlSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_quanping, "method 'onClick'");
    target.rlQuangping = Utils.castView(view, R.id.rl_quanping, "field 'rlQuangping'", RelativeLayout.class);
    rlQuangpingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Optional lookups return null instead of throwing, so the target must null-check these two
    // fields.
    target.rl_bottom_bar = Utils.findOptionalViewAsType(source, R.id.rl_bottom_bar, "field 'rl_bottom_bar'", RelativeLayout.class);
    target.tv_live_number = Utils.findOptionalViewAsType(source, R.id.tv_live_number, "field 'tv_live_number'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is nulled at the end of unbind, so it doubles as the marker that bindings were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlBack = null;
    target.rl_set = null;
    target.rlQuangping = null;
    target.rl_bottom_bar = null;
    target.tv_live_number = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the target.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlSetView.setOnClickListener(null);
    rlSetView = null;
    rlQuangpingView.setOnClickListener(null);
    rlQuangpingView = null;

    this.target = null;
  }
}
