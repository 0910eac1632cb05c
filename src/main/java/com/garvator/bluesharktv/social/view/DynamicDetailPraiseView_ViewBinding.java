/*
 * Binds DynamicDetailPraiseView's grid field to its layout view and clears it on unbind.
 */
package com.garvator.bluesharktv.social.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class DynamicDetailPraiseView_ViewBinding<T extends DynamicDetailPraiseView> implements Unbinder {
  protected T target;

  @UiThread
  public DynamicDetailPraiseView_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if praiseGridView is absent from source or is not a GridViewInScrollView.
    target.praiseGridView = Utils.findRequiredViewAsType(source, R.id.praiseGridView, "field 'praiseGridView'", GridViewInScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binding throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.praiseGridView = null;

    this.target = null;
  }
}
