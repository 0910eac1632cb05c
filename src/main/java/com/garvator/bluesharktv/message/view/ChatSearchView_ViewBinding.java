/*
 * Looks up the search input and the button of a ChatSearchView in its layout when built; on unbind
 * it nulls both fields and drops the target.
 */
package com.garvator.bluesharktv.message.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class ChatSearchView_ViewBinding<T extends ChatSearchView> implements Unbinder {
  protected T target;

  @UiThread
  public ChatSearchView_ViewBinding(T target, View source) {
    this.target = target;

    // Both views are required: a missing id or a view of another type throws here.
    target.inputView = Utils.findRequiredViewAsType(source, R.id.inputView, "field 'inputView'", ChatEditText.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btnSearch, "field 'btnSearch'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.inputView = null;
    target.btnSearch = null;

    this.target = null;
  }
}
