/*
 * Adds the pull-to-refresh container binding to the base pull-list binding, and clears the field
 * when unbound.
 */
package com.garvator.bluesharktv.message.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BasePullListViewActivity_ViewBinding;
import com.garvator.bluesharktv.view.pullableview.PullToRefreshLayout;

public class NewFriendsActivity_ViewBinding<T extends NewFriendsActivity> extends BasePullListViewActivity_ViewBinding<T> {
  @UiThread
  public NewFriendsActivity_ViewBinding(T target, View source) {
    super(target, source);

    // A required lookup: the layout must contain R.id.layout with a PullToRefreshLayout, or
    // binding throws.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.layout = null;
  }
}
