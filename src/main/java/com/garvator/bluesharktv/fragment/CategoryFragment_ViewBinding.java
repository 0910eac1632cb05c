/*
 * Connects CategoryFragment's rootView field to the category_rootView ViewGroup of the inflated
 * layout once the base binding has run, and sets it back to null on unbind. The lookup is
 * required, so the layout must contain a ViewGroup with that id.
 */
package com.garvator.bluesharktv.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.fragment.base.BasePullGameFragment_ViewBinding;

public class CategoryFragment_ViewBinding<T extends CategoryFragment> extends BasePullGameFragment_ViewBinding<T> {
  @UiThread
  public CategoryFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.rootView = Utils.findRequiredViewAsType(source, R.id.category_rootView, "field 'rootView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.rootView = null;
  }
}
