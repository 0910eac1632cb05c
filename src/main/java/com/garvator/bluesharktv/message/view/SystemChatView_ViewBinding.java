/*
 * Binds the list view of a SystemChatView to its layout when constructed; unbind sets that field
 * and the target back to null.
 */
package com.garvator.bluesharktv.message.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class SystemChatView_ViewBinding<T extends SystemChatView> implements Unbinder {
  protected T target;

  @UiThread
  public SystemChatView_ViewBinding(T target, View source) {
    this.target = target;

    // Required lookup: a layout without a ListView under listview throws here.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the target is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;

    this.target = null;
  }
}
