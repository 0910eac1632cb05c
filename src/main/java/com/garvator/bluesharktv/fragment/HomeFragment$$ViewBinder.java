/*
 * Binds HomeFragment's listView after the base pull binder has bound its own views, and clears it
 * on unbind once the base has unbound; the lookup is optional, so a layout without that id leaves
 * the field null.
 */
package com.garvator.bluesharktv.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.fragment.base.BasePullFragment$$ViewBinder;

public class HomeFragment$$ViewBinder<T extends HomeFragment> extends BasePullFragment$$ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findOptionalView(source, R.id.listView, null);
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.listView = null;
  }
}
