/*
 * Looks up the image pager and index label for ShowBigImageActivity and clears them on unbind. It
 * keeps its own target reference rather than extending a base binding.
 */
package com.garvator.bluesharktv.social.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class ShowBigImageActivity_ViewBinding<T extends ShowBigImageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShowBigImageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.vp_image = Utils.findRequiredViewAsType(source, R.id.vp_image, "field 'vp_image'", ViewPager.class);
    target.tv_index = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tv_index'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vp_image = null;
    target.tv_index = null;

    this.target = null;
  }
}
