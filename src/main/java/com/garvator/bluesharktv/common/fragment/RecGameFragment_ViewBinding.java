/*
 * Binds RecGameFragment's root container on top of the base class's bindings, throwing if the
 * layout lacks recgame_rootView, and clears that field again after the base unbind.
 */
package com.garvator.bluesharktv.common.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.fragment.base.BasePullGameFragment_ViewBinding;

public class RecGameFragment_ViewBinding<T extends RecGameFragment> extends BasePullGameFragment_ViewBinding<T> {
  @UiThread
  public RecGameFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.rootView = Utils.findRequiredViewAsType(source, R.id.recgame_rootView, "field 'rootView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    // The target is copied before super.unbind, which may clear the inherited target reference.
    super.unbind();

    target.rootView = null;
  }
}
