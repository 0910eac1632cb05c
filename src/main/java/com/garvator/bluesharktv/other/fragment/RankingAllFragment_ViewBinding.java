/*
 * ButterKnife binding that adds this fragment's rootView to the bindings of the base pull-list
 * fragment. The base constructor binds its views first, and unbind clears the base fields before
 * rootView.
 */
package com.garvator.bluesharktv.other.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.fragment.base.BasePullListViewFragment_ViewBinding;

public class RankingAllFragment_ViewBinding<T extends RankingAllFragment> extends BasePullListViewFragment_ViewBinding<T> {

  @UiThread
  public RankingAllFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.rootView = Utils.findRequiredViewAsType(source, R.id.other_ranking_rootView, "field 'rootView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    // target is read into a local before super.unbind(), so clearing rootView afterwards does not
    // depend on this.target.
    T target = this.target;

    super.unbind();

    target.rootView = null;
  }
}
