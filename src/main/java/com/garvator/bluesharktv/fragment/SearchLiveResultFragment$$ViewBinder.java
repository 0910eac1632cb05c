/*
 * Binds SearchLiveResultFragment's grid view as an optional view after the base class's bindings,
 * and clears it again after the base unbind.
 */
package com.garvator.bluesharktv.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.fragment.base.BasePullFragment$$ViewBinder;

public class SearchLiveResultFragment$$ViewBinder<T extends SearchLiveResultFragment> extends BasePullFragment$$ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // Base fields are bound first, so the subclass's bindings come after them.
    super.bind(finder, target, source);
    View view;
    view = finder.findOptionalView(source, R.id.gridview, null);
    target.gridView = finder.castView(view, R.id.gridview, "field 'gridView'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.gridView = null;
  }
}
