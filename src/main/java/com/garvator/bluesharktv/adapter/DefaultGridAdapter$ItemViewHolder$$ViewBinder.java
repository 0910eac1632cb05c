/*
 * Fills the six view fields of a DefaultGridAdapter item holder from its root and clears them
 * again on unbind. Every lookup is optional, so a view missing from the layout leaves its field
 * null instead of failing. castView still fails, naming the field, if a view it finds has the
 * wrong type.
 */
package com.garvator.bluesharktv.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class DefaultGridAdapter$ItemViewHolder$$ViewBinder<T extends DefaultGridAdapter$ItemViewHolder> implements ViewBinder<T> {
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
    view = finder.findOptionalView(source, 2131558763, null);
    target.iv_count = finder.castView(view, 2131558763, "field 'iv_count'");
    view = finder.findOptionalView(source, 2131558760, null);
    target.content = finder.castView(view, 2131558760, "field 'content'");
  }

  /**
   * Implements ViewBinder directly, so there is no parent unbind to call first.
   */
  public void unbind(T target) {
    target.imageView = null;
    target.ivHead = null;
    target.name = null;
    target.count = null;
    target.iv_count = null;
    target.content = null;
  }
}
