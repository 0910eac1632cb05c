/*
 * Assigns DynamicInputToolBar's emoji icon, send text, input field and emoji panel from required,
 * type-checked lookups in source, and nulls them in unbind. No listeners are attached here. The
 * toolbar's initView and initListener dereference these fields, so they must run after this
 * constructor has set them.
 */
package com.garvator.bluesharktv.social.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.view.toolbar.EmojiFaceView;

public class DynamicInputToolBar_ViewBinding<T extends DynamicInputToolBar> implements Unbinder {
  protected T target;

  @UiThread
  public DynamicInputToolBar_ViewBinding(T target, View source) {
    this.target = target;

    target.emojiIcon = Utils.findRequiredViewAsType(source, R.id.emojiIcon, "field 'emojiIcon'", ImageView.class);
    target.sendText = Utils.findRequiredViewAsType(source, R.id.sendText, "field 'sendText'", TextView.class);
    target.inputEdit = Utils.findRequiredViewAsType(source, R.id.inputEdit, "field 'inputEdit'", EditText.class);
    // The panel's id differs from the field name, and the description string reports the field
    // name if the lookup fails.
    target.emojifaceView = Utils.findRequiredViewAsType(source, R.id.emojiface_bar, "field 'emojifaceView'", EmojiFaceView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emojiIcon = null;
    target.sendText = null;
    target.inputEdit = null;
    target.emojifaceView = null;
  }
}
