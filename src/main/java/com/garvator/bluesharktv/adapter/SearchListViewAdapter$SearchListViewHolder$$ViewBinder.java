/*
 * Fills the title, root_layout and del fields of a search list holder and nulls them on unbind.
 * Each lookup is optional, and root_layout is kept as a plain View, so it skips castView.
 */
package com.garvator.bluesharktv.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class SearchListViewAdapter$SearchListViewHolder$$ViewBinder<T extends SearchListViewAdapter$SearchListViewHolder> implements ViewBinder<T> {
  public void bind(final Finder finder, final T target, Object source) {

    View view;
    view = finder.findOptionalView(source, 2131558473, null);
    target.title = finder.castView(view, 2131558473, "field 'title'");
    view = finder.findOptionalView(source, 2131558596, null);
    target.root_layout = view;
    view = finder.findOptionalView(source, 2131558787, null);
    target.del = finder.castView(view, 2131558787, "field 'del'");
  }

  public void unbind(T target) {
    target.title = null;
    target.root_layout = null;
    target.del = null;
  }
}
