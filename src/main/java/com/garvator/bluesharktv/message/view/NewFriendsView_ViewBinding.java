/*
 * Butter Knife binding for NewFriendsView. The constructor finds the required icon_right and point
 * ImageViews and stores them on the view. unbind nulls both fields and the target. A second unbind
 * throws IllegalStateException because target is already null.
 */
package com.garvator.bluesharktv.message.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class NewFriendsView_ViewBinding<T extends NewFriendsView> implements Unbinder {
  protected T target;

  @UiThread
  public NewFriendsView_ViewBinding(T target, View source) {
    this.target = target;

    target.iconRight = Utils.findRequiredViewAsType(source, R.id.icon_right, "field 'iconRight'", ImageView.class);
    target.point = Utils.findRequiredViewAsType(source, R.id.point, "field 'point'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iconRight = null;
    target.point = null;

    this.target = null;
  }
}
