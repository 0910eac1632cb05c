/*
 * Binds DynamicHeaderView's four view fields to views found by id in the inflated source and
 * clears them in unbind. There is no click wiring here, because the view adds its own listeners.
 * Each lookup is required and type-checked, so a missing id or a wrong widget type fails while the
 * binding is being constructed.
 */
package com.garvator.bluesharktv.social.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class DynamicHeaderView_ViewBinding<T extends DynamicHeaderView> implements Unbinder {
  protected T target;

  @UiThread
  public DynamicHeaderView_ViewBinding(T target, View source) {
    this.target = target;

    // These fields must be set before the view's initListener and update run, since both
    // dereference them without null checks.
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.userLevel = Utils.findRequiredViewAsType(source, R.id.userLevel, "field 'userLevel'", ImageView.class);
    target.playingText = Utils.findRequiredViewAsType(source, R.id.playingText, "field 'playingText'", TextView.class);
    target.levelText = Utils.findRequiredViewAsType(source, R.id.levelText, "field 'levelText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.userLevel = null;
    target.playingText = null;
    target.levelText = null;
  }
}
