/*
 * Binds the potraitIcon image of a TitlePotraitView to its layout and clears it on unbind, which
 * may run only once.
 */
package com.garvator.bluesharktv.message.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class TitlePotraitView_ViewBinding<T extends TitlePotraitView> implements Unbinder {
  protected T target;

  @UiThread
  public TitlePotraitView_ViewBinding(T target, View source) {
    this.target = target;

    // Optional: if the layout has no potraitIcon view, the field stays null and no error is
    // raised.
    target.potraitIcon = Utils.findOptionalViewAsType(source, R.id.potraitIcon, "field 'potraitIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.potraitIcon = null;

    this.target = null;
  }
}
