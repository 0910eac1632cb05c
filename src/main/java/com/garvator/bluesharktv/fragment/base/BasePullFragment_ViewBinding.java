/*
 * ButterKnife binding for BasePullFragment. The constructor looks up the optional R.id.layout view
 * in source and assigns it to target.layout, or null if the view is absent. unbind releases the
 * parent binding first and then clears the field.
 */
package com.garvator.bluesharktv.fragment.base;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.view.pullableview.PullToRefreshLayout;

public class BasePullFragment_ViewBinding<T extends BasePullFragment> extends BaseTitleFragment_ViewBinding<T> {
  @UiThread
  public BasePullFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.layout = Utils.findOptionalViewAsType(source, R.id.layout, "field 'layout'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.layout = null;
  }
}
