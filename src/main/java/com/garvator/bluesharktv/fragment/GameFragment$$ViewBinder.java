/*
 * Binds the fragment's list view with ButterKnife after the base fragment's own bindings, and on
 * unbind clears the base fields first and then listView.
 */
package com.garvator.bluesharktv.fragment;

import butterknife.ButterKnife.Finder;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.fragment.base.BasePullFragment$$ViewBinder;

public class GameFragment$$ViewBinder<T extends GameFragment> extends BasePullFragment$$ViewBinder<T> {
  @Override 
  public void bind(Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    target.listView = finder.castView(finder.findOptionalView(source, R.id.listView, null), R.id.listView, "field 'listView'");
  }

  @Override 
  public void unbind(T target) {
    super.unbind(target);

    target.listView = null;
  }
}
