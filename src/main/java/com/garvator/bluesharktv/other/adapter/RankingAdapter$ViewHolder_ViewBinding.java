/*
 * Binds the views of one ranking group row in RankingAdapter.ViewHolder: the row root, the group
 * image and the nested user list. The constructor stores the holder and fills its three fields,
 * and throws if a view is missing or mistyped. unbind nulls them and drops the holder reference,
 * so it works only once.
 */
package com.garvator.bluesharktv.other.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.view.ListViewInScrollViewUnClickable;

public class RankingAdapter$ViewHolder_ViewBinding<T extends RankingAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RankingAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.list_ranking_group_rootView, "field 'rootView'", ViewGroup.class);
    target.groupImage = Utils.findRequiredViewAsType(source, R.id.list_ranking_group_image, "field 'groupImage'", ImageView.class);
    target.userListView = Utils.findRequiredViewAsType(source, R.id.list_ranking_user_list_view, "field 'userListView'", ListViewInScrollViewUnClickable.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootView = null;
    target.groupImage = null;
    target.userListView = null;

    // Clearing the reference is what makes the guard above fire on a repeated unbind.
    this.target = null;
  }
}
