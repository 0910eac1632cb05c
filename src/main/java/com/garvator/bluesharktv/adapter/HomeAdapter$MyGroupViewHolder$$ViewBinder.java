/*
 * Fills the title, tv_sign and rlGroupMore fields of a HomeAdapter group header holder and nulls
 * them on unbind. All three lookups are optional, so a view absent from the layout leaves its
 * field null.
 */
package com.garvator.bluesharktv.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class HomeAdapter$MyGroupViewHolder$$ViewBinder<T extends HomeAdapter$MyGroupViewHolder> implements ViewBinder<T> {
  public void bind(final Finder finder, final T target, Object source) {

    View view;
    view = finder.findOptionalView(source, 2131558641, null);
    target.title = finder.castView(view, 2131558641, "field 'title'");
    view = finder.findOptionalView(source, 2131558848, null);
    target.tv_sign = finder.castView(view, 2131558848, "field 'tv_sign'");
    view = finder.findOptionalView(source, 2131558847, null);
    target.rlGroupMore = finder.castView(view, 2131558847, "field 'rlGroupMore'");
  }

  public void unbind(T target) {
    target.title = null;
    target.tv_sign = null;
    target.rlGroupMore = null;
  }
}
