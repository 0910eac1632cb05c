/*
 * Extends the BasePullFragment binding with an optional lookup of R.id.listview into
 * target.listView. The parent binds layout first. unbind releases the parent binding and then
 * clears listView.
 */
package com.garvator.bluesharktv.fragment.base;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.view.pullableview.PullableListView;

public class BasePullListViewFragment_ViewBinding<T extends BasePullListViewFragment> extends BasePullFragment_ViewBinding<T> {
  @UiThread
  public BasePullListViewFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.listView = Utils.findOptionalViewAsType(source, R.id.listview, "field 'listView'", PullableListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.listView = null;
  }
}
