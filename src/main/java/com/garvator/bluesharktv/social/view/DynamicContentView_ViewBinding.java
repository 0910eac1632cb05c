/*
 * Connects DynamicContentView's annotated fields to views: the constructor looks up tv_content and
 * dynamic_imgview by id in the source view and assigns them to the target, and unbind clears both
 * fields and drops the target.
 */
package com.garvator.bluesharktv.social.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class DynamicContentView_ViewBinding<T extends DynamicContentView> implements Unbinder {
  protected T target;

  @UiThread
  public DynamicContentView_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.dynamic_imgview = Utils.findRequiredViewAsType(source, R.id.dynamic_imgview, "field 'dynamic_imgview'", DynamicContentImgView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_content = null;
    target.dynamic_imgview = null;

    this.target = null;
  }
}
