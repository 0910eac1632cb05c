/*
 * Binds the imv_big and view_progress fields of a ShowBigImageFragment to the views with the same
 * ids under the source view, failing when either view is missing or has the wrong type. unbind
 * sets both fields to null and drops the target, so a second unbind throws IllegalStateException.
 */
package com.garvator.bluesharktv.social.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.social.photo.PhotoView;
import com.garvator.bluesharktv.view.MyProgressView;

public class ShowBigImageFragment_ViewBinding<T extends ShowBigImageFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ShowBigImageFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.imv_big = Utils.findRequiredViewAsType(source, R.id.imv_big, "field 'imv_big'", PhotoView.class);
    target.view_progress = Utils.findRequiredViewAsType(source, R.id.view_progress, "field 'view_progress'", MyProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imv_big = null;
    target.view_progress = null;

    this.target = null;
  }
}
