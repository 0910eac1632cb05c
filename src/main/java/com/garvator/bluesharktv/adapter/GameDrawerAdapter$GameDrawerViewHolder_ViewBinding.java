/*
 * Connects the drawer row holder to its layout: the constructor finds the two text views in the
 * inflated source view and stores them on the holder, and unbind sets them back to null so the
 * holder drops its view references.
 */
package com.garvator.bluesharktv.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class GameDrawerAdapter$GameDrawerViewHolder_ViewBinding<T extends GameDrawerAdapter.GameDrawerViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GameDrawerAdapter$GameDrawerViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After a first unbind, target is already null, so a second call throws and each binding can
    // be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.text1 = null;
    target.text2 = null;

    this.target = null;
  }
}
