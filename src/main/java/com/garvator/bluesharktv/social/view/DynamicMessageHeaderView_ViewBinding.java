/*
 * Binds DynamicMessageHeaderView's four optional views. It uses plain findViewById for the two
 * View fields and findOptionalViewAsType for the two typed ones, so an absent id leaves a field
 * null instead of failing. unbind nulls all four and throws on a second call.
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

public class DynamicMessageHeaderView_ViewBinding<T extends DynamicMessageHeaderView> implements Unbinder {
  protected T target;

  @UiThread
  public DynamicMessageHeaderView_ViewBinding(T target, View source) {
    this.target = target;

    // No cast is needed because both fields are declared as View.
    target.messageRootView = source.findViewById(R.id.messageRootView);
    target.messageView = source.findViewById(R.id.messageView);
    // The optional lookup still casts the view, so a wrong widget type fails even though a missing
    // id only yields null.
    target.messageIcon = Utils.findOptionalViewAsType(source, R.id.messageIcon, "field 'messageIcon'", ImageView.class);
    target.messageContent = Utils.findOptionalViewAsType(source, R.id.messageContent, "field 'messageContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled before the fields are cleared, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageRootView = null;
    target.messageView = null;
    target.messageIcon = null;
    target.messageContent = null;
  }
}
