/*
 * Binds DynamicFooterView's optional fields to views in its layout and clears them on unbind.
 */
package com.garvator.bluesharktv.social.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class DynamicFooterView_ViewBinding<T extends DynamicFooterView> implements Unbinder {
  protected T target;

  @UiThread
  public DynamicFooterView_ViewBinding(T target, View source) {
    this.target = target;

    // Optional lookups leave a field null when the id is absent instead of throwing. They still
    // throw if a found view has the wrong type.
    target.dynamicTimeText = Utils.findOptionalViewAsType(source, R.id.dynamicTimeText, "field 'dynamicTimeText'", TextView.class);
    target.dynamicLocationText = Utils.findOptionalViewAsType(source, R.id.dynamicLocationText, "field 'dynamicLocationText'", TextView.class);
    target.dynamicMore = Utils.findOptionalViewAsType(source, R.id.dynamicMore, "field 'dynamicMore'", ImageView.class);
    // parentView is looked up directly with findViewById, which gives null when the view is absent
    // and does no type check.
    target.parentView = source.findViewById(R.id.parentView);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dynamicTimeText = null;
    target.dynamicLocationText = null;
    target.dynamicMore = null;
    target.parentView = null;

    this.target = null;
  }
}
