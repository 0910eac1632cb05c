/*
 * ButterKnife binding for SearchHeaderHistoryView. The constructor looks up the title group, the
 * delete-all text and the list by id inside the source view and writes them into the target's
 * fields. unbind nulls those fields and drops the target.
 */
package com.garvator.bluesharktv.home.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.view.ListViewInScrollView;

public class SearchHeaderHistoryView_ViewBinding<T extends SearchHeaderHistoryView> implements Unbinder {
  protected T target;

  @UiThread
  public SearchHeaderHistoryView_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or the view has a
    // different type, so the layout must contain all three.
    target.historyTitleGroup = Utils.findRequiredViewAsType(source, R.id.home_search_history_title_group, "field 'historyTitleGroup'", ViewGroup.class);
    target.historyDelAll = Utils.findRequiredViewAsType(source, R.id.home_search_history_del_all, "field 'historyDelAll'", TextView.class);
    target.historyListView = Utils.findRequiredViewAsType(source, R.id.home_search_history_listView, "field 'historyListView'", ListViewInScrollView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws, so unbind may be called only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.historyTitleGroup = null;
    target.historyDelAll = null;
    target.historyListView = null;

    this.target = null;
  }
}
