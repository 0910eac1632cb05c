package com.garvator.bluesharktv.social.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

/**
 * Binds the views of DynamicContentImgView. All are required, so a layout without one of the ids
 * fails at bind time.
 */
public class DynamicContentImgView_ViewBinding<T extends DynamicContentImgView> implements Unbinder {
  protected T target;

  @UiThread
  public DynamicContentImgView_ViewBinding(T target, View source) {
    this.target = target;

    target.rl_img = Utils.findRequiredViewAsType(source, R.id.rl_img, "field 'rl_img'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_img = null;

    this.target = null;
  }
}
