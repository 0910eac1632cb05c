/*
 * Connects HomeFollowFragment's annotated view fields and its click handler to the inflated
 * layout, and clears them again on unbind. The constructor looks up each view by id and requires
 * it to be present. It wraps the jump-to-hot button's clicks in a DebouncingOnClickListener that
 * calls target.click, and unbind undoes all of this after the base binding unbinds.
 */
package com.garvator.bluesharktv.home.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.fragment.base.BasePullFragment_ViewBinding;
import com.garvator.bluesharktv.view.pullableview.PullableListView;

public class HomeFollowFragment_ViewBinding<T extends HomeFollowFragment> extends BasePullFragment_ViewBinding<T> {
  /**
   * Kept so that unbind can detach the click listener.
   */
  private View jumpToHotView;

  @UiThread
  public HomeFollowFragment_ViewBinding(final T target, View source) {
    super(target, source);

    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", PullableListView.class);
    target.homeFollowRootView = Utils.findRequiredViewAsType(source, R.id.home_follow_rootView, "field 'homeFollowRootView'", RelativeLayout.class);
    target.homeFollowEmptyView = Utils.findRequiredViewAsType(source, R.id.home_follow_empty_view, "field 'homeFollowEmptyView'", ViewGroup.class);
    View view;
    view = Utils.findRequiredView(source, R.id.home_follow_jump_to_hot, "method 'click'");
    jumpToHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), and that local is then used to clear
    // the fields.
    T target = this.target;
    super.unbind();

    target.listView = null;
    target.homeFollowRootView = null;
    target.homeFollowEmptyView = null;

    jumpToHotView.setOnClickListener(null);
    jumpToHotView = null;
  }
}
