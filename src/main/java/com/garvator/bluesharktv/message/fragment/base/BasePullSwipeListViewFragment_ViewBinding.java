/*
 * Binds the R.id.listview view into a BasePullSwipeListViewFragment's listView field after the
 * parent binding runs, and nulls the field again in unbind.
 */
package com.garvator.bluesharktv.message.fragment.base;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.fragment.base.BasePullFragment_ViewBinding;
import com.garvator.bluesharktv.message.view.PullableSwipeListView;

public class BasePullSwipeListViewFragment_ViewBinding<T extends BasePullSwipeListViewFragment> extends BasePullFragment_ViewBinding<T> {
  @UiThread
  public BasePullSwipeListViewFragment_ViewBinding(T target, View source) {
    super(target, source);

    // The optional lookup leaves listView null when the layout lacks that id, which matches the
    // field's @Nullable mark.
    target.listView = Utils.findOptionalViewAsType(source, R.id.listview, "field 'listView'", PullableSwipeListView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local first because it is still needed after super.unbind returns.
    T target = this.target;
    super.unbind();

    target.listView = null;
  }
}
