/*
 * Finds the three views by id in the inflated layout, assigns them to the fragment's fields and
 * clears them again on unbind. findRequiredViewAsType fails at once on a missing id or a wrong
 * view type, so the fragment can use the fields without null checks.
 */
package com.garvator.bluesharktv.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

/**
 * Binds the tab layout and the two keyword lists of SearchMainFragment. All three are required.
 */
public class SearchMainFragment_ViewBinding<T extends SearchMainFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SearchMainFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.search_main_tab_layout, "field 'tabLayout'", TabLayout.class);
    target.lvLive = Utils.findRequiredViewAsType(source, R.id.lv_search_live, "field 'lvLive'", ListView.class);
    target.lvVideo = Utils.findRequiredViewAsType(source, R.id.lv_search_video, "field 'lvVideo'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.lvLive = null;
    target.lvVideo = null;

    // Clearing target is what lets the check above reject a second unbind instead of running it
    // again.
    this.target = null;
  }
}
