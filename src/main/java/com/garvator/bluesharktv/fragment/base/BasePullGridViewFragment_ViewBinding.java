/*
 * Extends the BasePullFragment binding with an optional lookup of R.id.gridView into
 * target.gridView. The parent binds layout first. unbind releases the parent binding and then
 * clears gridView.
 */
package com.garvator.bluesharktv.fragment.base;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.view.pullableview.PullableGridView;

public class BasePullGridViewFragment_ViewBinding<T extends BasePullGridViewFragment> extends BasePullFragment_ViewBinding<T> {
  @UiThread
  public BasePullGridViewFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.gridView = Utils.findOptionalViewAsType(source, R.id.gridView, "field 'gridView'", PullableGridView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.gridView = null;
  }
}
