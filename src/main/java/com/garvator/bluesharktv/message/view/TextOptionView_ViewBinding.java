/*
 * Assigns TextOptionView's four view fields by id from the inflated source view, and unbind sets
 * them back to null. Each lookup is required, so a missing id or a view of the wrong type fails at
 * construction with a message naming the field.
 */
package com.garvator.bluesharktv.message.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class TextOptionView_ViewBinding<T extends TextOptionView> implements Unbinder {
  protected T target;

  @UiThread
  public TextOptionView_ViewBinding(T target, View source) {
    this.target = target;

    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    target.contentText = Utils.findRequiredViewAsType(source, R.id.contentText, "field 'contentText'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.rootLayout = Utils.findRequiredView(source, R.id.rootLayout, "field 'rootLayout'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Because target is cleared at the end, a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleText = null;
    target.contentText = null;
    target.icon = null;
    target.rootLayout = null;

    this.target = null;
  }
}
