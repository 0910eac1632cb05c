/*
 * Binds HomeRecreationFragment's listView and homeFollowRootView from the inflated layout after
 * the base class has bound its own views. On unbind it clears both references again, so the
 * fragment keeps no views past its layout.
 */
package com.garvator.bluesharktv.home.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.fragment.base.BasePullFragment_ViewBinding;
import com.garvator.bluesharktv.view.pullableview.PullableListView;

public class HomeRecreationFragment_ViewBinding<T extends HomeRecreationFragment> extends BasePullFragment_ViewBinding<T> {
  @UiThread
  public HomeRecreationFragment_ViewBinding(T target, View source) {
    super(target, source);

    // Required lookups throw if the id is missing or the view has another type, so the layout must
    // contain both ids with these view types.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", PullableListView.class);
    target.homeFollowRootView = Utils.findRequiredViewAsType(source, R.id.home_follow_rootView, "field 'homeFollowRootView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.listView = null;
    target.homeFollowRootView = null;
  }
}
