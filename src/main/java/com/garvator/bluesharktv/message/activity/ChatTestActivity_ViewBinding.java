/*
 * Assigns the test screen's two checkboxes to the activity after the base binding has run, and
 * clears them again in unbind.
 */
package com.garvator.bluesharktv.message.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity_ViewBinding;

public class ChatTestActivity_ViewBinding<T extends ChatTestActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public ChatTestActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Optional lookups: an id that is absent from the layout leaves the field null rather than
    // throwing.
    target.onlyFriendSwitch = Utils.findOptionalViewAsType(source, R.id.onlyFriendSwitch, "field 'onlyFriendSwitch'", CheckBox.class);
    target.forbidAllSwitch = Utils.findOptionalViewAsType(source, R.id.forbidAllSwitch, "field 'forbidAllSwitch'", CheckBox.class);
  }

  @Override
  public void unbind() {
    // Captured before super.unbind() so the two fields can still be cleared after the base binding
    // finishes.
    T target = this.target;

    super.unbind();

    target.onlyFriendSwitch = null;
    target.forbidAllSwitch = null;
  }
}
