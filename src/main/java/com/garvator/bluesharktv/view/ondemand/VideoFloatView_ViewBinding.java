/*
 * Binds VideoFloatView's two child panels from its layout and clears them again in unbind(); no
 * listeners are attached, so unbinding only nulls fields.
 */
package com.garvator.bluesharktv.view.ondemand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class VideoFloatView_ViewBinding<T extends VideoFloatView> implements Unbinder {
  protected T target;

  @UiThread
  public VideoFloatView_ViewBinding(T target, View source) {
    this.target = target;

    // Optional lookups leave a field null when its id is absent from the layout, instead of
    // failing.
    target.verticalView = Utils.findOptionalViewAsType(source, R.id.video_float_vertical, "field 'verticalView'", VideoFloatVerticalView.class);
    target.horizontalView = Utils.findOptionalViewAsType(source, R.id.video_float_horizontal, "field 'horizontalView'", VideoFloatHorizontalView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.verticalView = null;
    target.horizontalView = null;

    this.target = null;
  }
}
