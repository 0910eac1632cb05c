/*
 * Binds the views of a HomeAdapter child row, which holds two cards. The fields without a suffix
 * belong to the first card and the fields ending in 0 belong to the second. Each card has an
 * image, head image, name, count, content, a click area and an outer layout. Every lookup is
 * optional and leaves the field null when the view is absent, while castView fails and names the
 * field when a view has the wrong type.
 */
package com.garvator.bluesharktv.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class HomeAdapter$MyViewHolder$$ViewBinder<T extends HomeAdapter$MyViewHolder> implements ViewBinder<T> {
  public void bind(final Finder finder, final T target, Object source) {

    View view;
    view = finder.findOptionalView(source, 2131558759, null);
    target.imageView = finder.castView(view, 2131558759, "field 'imageView'");
    view = finder.findOptionalView(source, 2131558761, null);
    target.ivHead = finder.castView(view, 2131558761, "field 'ivHead'");
    view = finder.findOptionalView(source, 2131558762, null);
    target.name = finder.castView(view, 2131558762, "field 'name'");
    view = finder.findOptionalView(source, 2131558764, null);
    target.count = finder.castView(view, 2131558764, "field 'count'");
    view = finder.findOptionalView(source, 2131558760, null);
    target.content = finder.castView(view, 2131558760, "field 'content'");
    view = finder.findOptionalView(source, 2131558765, null);
    // The click area and outer layout are declared as plain View, so they are stored without
    // castView.
    target.clickLayout = view;
    view = finder.findOptionalView(source, 2131558699, null);
    target.main_layout = view;
    view = finder.findOptionalView(source, 2131558768, null);
    target.imageView0 = finder.castView(view, 2131558768, "field 'imageView0'");
    view = finder.findOptionalView(source, 2131558770, null);
    target.ivHead0 = finder.castView(view, 2131558770, "field 'ivHead0'");
    view = finder.findOptionalView(source, 2131558771, null);
    target.name0 = finder.castView(view, 2131558771, "field 'name0'");
    view = finder.findOptionalView(source, 2131558773, null);
    target.count0 = finder.castView(view, 2131558773, "field 'count0'");
    view = finder.findOptionalView(source, 2131558769, null);
    target.content0 = finder.castView(view, 2131558769, "field 'content0'");
    view = finder.findOptionalView(source, 2131558774, null);
    target.clickLayout0 = view;
    view = finder.findOptionalView(source, 2131558766, null);
    target.main_layout0 = view;
  }

  /**
   * Clears all fourteen fields. There is no parent binder to unbind first.
   */
  public void unbind(T target) {
    target.imageView = null;
    target.ivHead = null;
    target.name = null;
    target.count = null;
    target.content = null;
    target.clickLayout = null;
    target.main_layout = null;
    target.imageView0 = null;
    target.ivHead0 = null;
    target.name0 = null;
    target.count0 = null;
    target.content0 = null;
    target.clickLayout0 = null;
    target.main_layout0 = null;
  }
}
