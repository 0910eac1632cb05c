/*
 * Butter Knife binding for HomeHotFragmentNew. After the base binding, it looks up the root frame
 * and the pullable list by id and assigns them to the fragment's fields, failing if either is
 * missing or of another type. unbind clears them again.
 */
package com.garvator.bluesharktv.home.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.fragment.base.BasePullFragment_ViewBinding;
import com.garvator.bluesharktv.view.pullableview.PullableExpandableListView;

public class HomeHotFragmentNew_ViewBinding<T extends HomeHotFragmentNew> extends BasePullFragment_ViewBinding<T> {

  @UiThread
  public HomeHotFragmentNew_ViewBinding(T target, View source) {
    super(target, source);

    target.rootView = Utils.findRequiredViewAsType(source, R.id.home_hot_new_rootView, "field 'rootView'", FrameLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PullableExpandableListView.class);
  }

  @Override public void unbind() {
    // The target is read before super.unbind(), because the base binding may clear it.
    T target = this.target;

    super.unbind();

    target.rootView = null;
    target.listView = null;
  }
}
