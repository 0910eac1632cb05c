/*
 * Binds the four horn frames of a LiveLoudLayout. The lookups are required, so a layout without
 * any one of them fails right away instead of handing getPutView a null frame. unbind clears all
 * four frames.
 */
package com.garvator.bluesharktv.live.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class LiveLoudLayout_ViewBinding<T extends LiveLoudLayout> implements Unbinder {
  protected T target;

  @UiThread
  public LiveLoudLayout_ViewBinding(T target, View source) {
    this.target = target;

    target.loud_frame1 = Utils.findRequiredViewAsType(source, R.id.loud_frame1, "field 'loud_frame1'", FrameLayout.class);
    target.loud_frame2 = Utils.findRequiredViewAsType(source, R.id.loud_frame2, "field 'loud_frame2'", FrameLayout.class);
    target.loud_frame3 = Utils.findRequiredViewAsType(source, R.id.loud_frame3, "field 'loud_frame3'", FrameLayout.class);
    target.loud_frame4 = Utils.findRequiredViewAsType(source, R.id.loud_frame4, "field 'loud_frame4'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loud_frame1 = null;
    target.loud_frame2 = null;
    target.loud_frame3 = null;
    target.loud_frame4 = null;

    // Clearing target is what marks the binding as released.
    this.target = null;
  }
}
