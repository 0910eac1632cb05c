/*
 * Binds three text views from the inflated source into a ChatPopupWindow's fields and clears them
 * again on unbind. The constructor is marked to run on the UI thread, and unbind works only once,
 * because it leaves the target null.
 */
package com.garvator.bluesharktv.message.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class ChatPopupWindow_ViewBinding<T extends ChatPopupWindow> implements Unbinder {
  protected T target;

  @UiThread
  public ChatPopupWindow_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source or the view is not a
    // TextView, so a layout mismatch fails at bind time.
    target.chat_pop_add_friend = Utils.findRequiredViewAsType(source, R.id.chat_pop_add_friend, "field 'chat_pop_add_friend'", TextView.class);
    target.chat_pop_add_group = Utils.findRequiredViewAsType(source, R.id.chat_pop_add_group, "field 'chat_pop_add_group'", TextView.class);
    target.chat_pop_setting = Utils.findRequiredViewAsType(source, R.id.chat_pop_setting, "field 'chat_pop_setting'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chat_pop_add_friend = null;
    target.chat_pop_add_group = null;
    target.chat_pop_setting = null;

    this.target = null;
  }
}
