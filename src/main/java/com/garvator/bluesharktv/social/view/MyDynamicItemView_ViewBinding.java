/*
 * Fills MyDynamicItemView's five view fields from a source view and clears them in unbind. Every
 * lookup here is required, so a layout missing any of these ids fails at bind time instead of
 * leaving a null field. No click listeners are set here; MyDynamicItemView attaches them in
 * initListener. Calling unbind a second time throws IllegalStateException, since target is already
 * null.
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

public class MyDynamicItemView_ViewBinding<T extends MyDynamicItemView> implements Unbinder {
  protected T target;

  @UiThread
  public MyDynamicItemView_ViewBinding(T target, View source) {
    this.target = target;

    target.dynamicIcon = Utils.findRequiredViewAsType(source, R.id.dynamicIcon, "field 'dynamicIcon'", ImageView.class);
    // rootView is bound as a plain View, so no type check is applied.
    target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.dynamicNote = Utils.findRequiredViewAsType(source, R.id.dynamicNote, "field 'dynamicNote'", TextView.class);
    target.dynamicTime = Utils.findRequiredViewAsType(source, R.id.dynamicTime, "field 'dynamicTime'", TextView.class);
    target.deleteText = Utils.findRequiredViewAsType(source, R.id.deleteText, "field 'deleteText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dynamicIcon = null;
    target.rootView = null;
    target.dynamicNote = null;
    target.dynamicTime = null;
    target.deleteText = null;

    this.target = null;
  }
}
