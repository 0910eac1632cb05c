/*
 * Binds SearchVideoResultFragment's listview after the base class's views, with an optional lookup
 * that leaves the field null when R.id.listview is absent, and nulls it again on unbind.
 */
package com.garvator.bluesharktv.home.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.fragment.base.BasePullFragment_ViewBinding;
import com.garvator.bluesharktv.view.pullableview.PullableListView;

public class SearchVideoResultFragment_ViewBinding<T extends SearchVideoResultFragment> extends BasePullFragment_ViewBinding<T> {
  @UiThread
  public SearchVideoResultFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.listview = Utils.findOptionalViewAsType(source, R.id.listview, "field 'listview'", PullableListView.class);
  }

  @Override
  public void unbind() {
    // Kept in a local so the fragment is still reachable after super.unbind() runs.
    T target = this.target;

    super.unbind();

    target.listview = null;
  }
}
