/*
 * Extends the base list binding with a required lookup of rootView, the container the loading view
 * is shown in, and clears that field on unbind.
 */
package com.garvator.bluesharktv.common.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.fragment.base.BasePullListViewFragment_ViewBinding;

public class VideoTypeFragment_ViewBinding<T extends VideoTypeFragment> extends BasePullListViewFragment_ViewBinding<T> {
  @UiThread
  public VideoTypeFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.rootView = Utils.findRequiredViewAsType(source, R.id.home_history_video_rootView, "field 'rootView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    // Read before super.unbind, which may clear the stored target.
    T target = this.target;
    super.unbind();

    target.rootView = null;
  }
}
