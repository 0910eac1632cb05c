/*
 * ButterKnife binding that assigns home_history_video_rootView from the source view to
 * target.rootView after the base list bindings, and sets that field back to null in unbind.
 */
package com.garvator.bluesharktv.home.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.fragment.base.BasePullListViewFragment_ViewBinding;

public class HistoryVideoFragment_ViewBinding<T extends HistoryVideoFragment> extends BasePullListViewFragment_ViewBinding<T> {
  @UiThread
  public HistoryVideoFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.rootView = Utils.findRequiredViewAsType(source, R.id.home_history_video_rootView, "field 'rootView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    // target is kept in a local first so rootView can still be cleared after the base class
    // unbinds.
    T target = this.target;

    super.unbind();

    target.rootView = null;
  }
}
