/*
 * Binds SearchActivity's search_edit view into searchEdit after the base binding; the lookup is
 * optional, so a layout without that id leaves the field null, and unbind clears the field after
 * the base unbind.
 */
package com.garvator.bluesharktv.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.garvator.bluesharktv.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity>
        extends com.garvator.bluesharktv.activity.base.BaseFragmentActivity$$ViewBinder<T> {

  @Override
  public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findOptionalView(source, R.id.search_edit, null);
    target.searchEdit = finder.castView(view, R.id.search_edit, "field 'searchEdit'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.searchEdit = null;
  }
}
