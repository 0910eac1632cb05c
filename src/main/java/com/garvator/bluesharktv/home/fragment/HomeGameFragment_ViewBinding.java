/*
 * Binds HomeGameFragment's root layout field on top of the grid fragment's base bindings,
 * requiring that view to be present, and sets the field back to null on unbind after the base
 * unbind runs.
 */
package com.garvator.bluesharktv.home.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.fragment.base.BasePullGridViewFragment_ViewBinding;

public class HomeGameFragment_ViewBinding<T extends HomeGameFragment> extends BasePullGridViewFragment_ViewBinding<T> {
  @UiThread
  public HomeGameFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.homeNewRootView = Utils.findRequiredViewAsType(source, R.id.home_new_rootView, "field 'homeNewRootView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.homeNewRootView = null;
  }
}
