/*
 * Binds SearchVideoResultFragment's list view as optional after the base class's bindings, and
 * clears it after the base unbind.
 */
package com.garvator.bluesharktv.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.fragment.base.BasePullFragment$$ViewBinder;

public class SearchVideoResultFragment$$ViewBinder<T extends SearchVideoResultFragment> extends BasePullFragment$$ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findOptionalView(source, R.id.list, null);
    target.listview = finder.castView(view, R.id.list, "field 'listview'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.listview = null;
  }
}
