/*
 * Binds SearchLiveResultFragment's gridView after the base class's views, with an optional lookup
 * that leaves the field null when R.id.gridView is absent, and nulls it again on unbind.
 */
package com.garvator.bluesharktv.home.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.fragment.base.BasePullFragment_ViewBinding;
import com.garvator.bluesharktv.view.pullableview.PullableGridView;

public class SearchLiveResultFragment_ViewBinding<T extends SearchLiveResultFragment> extends BasePullFragment_ViewBinding<T> {
  @UiThread
  public SearchLiveResultFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.gridView = Utils.findOptionalViewAsType(source, R.id.gridView, "field 'gridView'", PullableGridView.class);
  }

  @Override
  public void unbind() {
    // Kept in a local so the fragment is still reachable after super.unbind() runs.
    T target = this.target;

    super.unbind();

    target.gridView = null;
  }
}
