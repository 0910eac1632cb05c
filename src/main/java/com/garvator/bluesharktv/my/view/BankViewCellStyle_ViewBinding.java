/*
 * Connects a BankViewCellStyle to its child TextViews: the constructor looks up tv_text,
 * tv_text_prompt and tv_righttext under the source view and assigns them to the target's text,
 * prompt and right fields, leaving any missing one null. unbind nulls those fields and drops the
 * target, so it can run only once.
 */
package com.garvator.bluesharktv.my.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class BankViewCellStyle_ViewBinding<T extends BankViewCellStyle> implements Unbinder {
  protected T target;

  @UiThread
  public BankViewCellStyle_ViewBinding(T target, View source) {
    this.target = target;

    target.text = Utils.findOptionalViewAsType(source, R.id.tv_text, "field 'text'", TextView.class);
    target.prompt = Utils.findOptionalViewAsType(source, R.id.tv_text_prompt, "field 'prompt'", TextView.class);
    target.right = Utils.findOptionalViewAsType(source, R.id.tv_righttext, "field 'right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.text = null;
    target.prompt = null;
    target.right = null;

    this.target = null;
  }
}
