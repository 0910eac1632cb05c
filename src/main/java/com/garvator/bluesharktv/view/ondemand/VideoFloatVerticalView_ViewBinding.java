/*
 * Binds a VideoFloatVerticalView to its layout: the constructor looks up the rl_back view, stores
 * it in target.rlBack and routes its clicks to target.onClick, and unbind() reverses each step by
 * detaching the listener and nulling every reference it set.
 */
package com.garvator.bluesharktv.view.ondemand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class VideoFloatVerticalView_ViewBinding<T extends VideoFloatVerticalView> implements Unbinder {
  protected T target;

  private View view2131624980;

  @UiThread
  public VideoFloatVerticalView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup, so a layout without rl_back fails here rather than later on a null field.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    view2131624980 = view;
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
    // A second unbind() throws here, since target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlBack = null;

    view2131624980.setOnClickListener(null);
    view2131624980 = null;

    this.target = null;
  }
}
