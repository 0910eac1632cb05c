/*
 * Fills DynamicPraiseView's four view fields from a source view and clears them in unbind. Every
 * lookup is optional, so a layout missing an id leaves that field null. No click listeners are
 * attached here; DynamicPraiseView sets its own in initListener. A second unbind throws
 * IllegalStateException.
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

public class DynamicPraiseView_ViewBinding<T extends DynamicPraiseView> implements Unbinder {
  protected T target;

  @UiThread
  public DynamicPraiseView_ViewBinding(T target, View source) {
    this.target = target;

    target.praisesText = Utils.findOptionalViewAsType(source, R.id.praisesText, "field 'praisesText'", TextView.class);
    target.praiseIcon = Utils.findOptionalViewAsType(source, R.id.praiseIcon, "field 'praiseIcon'", ImageView.class);
    // pointerView uses a plain findViewById with no type check, which gives null when the id is
    // absent.
    target.pointerView = source.findViewById(R.id.pointerView);
    target.praiseNumberText = Utils.findOptionalViewAsType(source, R.id.praiseNumberText, "field 'praiseNumberText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.praisesText = null;
    target.praiseIcon = null;
    target.pointerView = null;
    target.praiseNumberText = null;

    this.target = null;
  }
}
