/*
 * Looks up the portrait and landscape control views from the source view as optional and stores
 * them in the target, leaving null for any the layout lacks. unbind nulls both fields and throws
 * if called again.
 */
package com.garvator.bluesharktv.view.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class LiveFloatingView_ViewBinding<T extends LiveFloatingView> implements Unbinder {
  protected T target;

  @UiThread
  public LiveFloatingView_ViewBinding(T target, View source) {
    this.target = target;

    target.floating_vertical = Utils.findOptionalViewAsType(source, R.id.floating_vertical, "field 'floating_vertical'", LiveFloatingVerticalView.class);
    target.floating_horizontal = Utils.findOptionalViewAsType(source, R.id.floating_horizontal, "field 'floating_horizontal'", LiveFloatingHorizontalView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is nulled at the end of unbind, which is what makes a second call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.floating_vertical = null;
    target.floating_horizontal = null;

    this.target = null;
  }
}
