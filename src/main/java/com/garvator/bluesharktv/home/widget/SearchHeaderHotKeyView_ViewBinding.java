/*
 * ButterKnife binding for SearchHeaderHotKeyView: it fills the target's search_tips field from the
 * source view, and unbind clears it once.
 */
package com.garvator.bluesharktv.home.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class SearchHeaderHotKeyView_ViewBinding<T extends SearchHeaderHotKeyView> implements Unbinder {
  protected T target;

  @UiThread
  public SearchHeaderHotKeyView_ViewBinding(T target, View source) {
    this.target = target;

    // The optional lookup leaves the field null instead of failing when the id is absent.
    target.search_tips = Utils.findOptionalViewAsType(source, R.id.search_tips, "field 'search_tips'", SearchTipsGroupView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Throws on a second unbind, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.search_tips = null;

    this.target = null;
  }
}
