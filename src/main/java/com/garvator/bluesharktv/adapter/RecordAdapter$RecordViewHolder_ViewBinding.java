/*
 * Binds the record row holder's date, message and content text views and its clickable
 * LinearLayout, looking each one up in the inflated source view. unbind sets all four to null and
 * then clears target, so a second call throws IllegalStateException.
 */
package com.garvator.bluesharktv.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class RecordAdapter$RecordViewHolder_ViewBinding<T extends RecordAdapter.RecordViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RecordAdapter$RecordViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    // findRequiredViewAsType fails if the view is missing or is not a LinearLayout.
    target.recordLayout = Utils.findRequiredViewAsType(source, R.id.recordLayout, "field 'recordLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.date = null;
    target.msg = null;
    target.content = null;
    target.recordLayout = null;

    this.target = null;
  }
}
