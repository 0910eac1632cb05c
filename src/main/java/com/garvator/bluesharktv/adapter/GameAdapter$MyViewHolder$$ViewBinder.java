/*
 * Fills the row holder's twelve view fields from its layout with ButterKnife: an icon, name,
 * viewer count, content text, click area and outer layout for each of the row's two room slots,
 * the plain names for the first slot and the 0-suffixed names for the second. unbind sets every
 * one of those fields back to null.
 */
package com.garvator.bluesharktv.adapter;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.garvator.bluesharktv.R;

public class GameAdapter$MyViewHolder$$ViewBinder<T extends GameAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(Finder finder, final T target, Object source) {
    // findOptionalView returns null instead of failing when the id is absent, and castView passes
    // that null through; the quoted field name only appears in the error raised if the found view
    // has the wrong type.
    target.imageView = finder.castView(finder.findOptionalView(source, R.id.tv_def_gridview_icon, null), R.id.tv_def_gridview_icon, "field 'imageView'");
    target.name = finder.castView(finder.findOptionalView(source, R.id.tv_def_gridview_name, null), R.id.tv_def_gridview_name, "field 'name'");
    target.count = finder.castView(finder.findOptionalView(source, R.id.tv_def_gridview_people, null), R.id.tv_def_gridview_people, "field 'count'");
    target.content = finder.castView(finder.findOptionalView(source, R.id.tv_def_gridview_content, null), R.id.tv_def_gridview_content, "field 'content'");
    // The click areas and outer layouts are plain View fields, so no cast is needed.
    target.clickLayout = finder.findOptionalView(source, R.id.clickLayout, null);
    target.main_layout = finder.findOptionalView(source, R.id.main_layout, null);
    target.imageView0 = finder.castView(finder.findOptionalView(source, R.id.tv_def_gridview_icon0, null), R.id.tv_def_gridview_icon0, "field 'imageView0'");
    target.name0 = finder.castView(finder.findOptionalView(source, R.id.tv_def_gridview_name0, null), R.id.tv_def_gridview_name0, "field 'name0'");
    target.count0 = finder.castView(finder.findOptionalView(source, R.id.tv_def_gridview_people0, null), R.id.tv_def_gridview_people0, "field 'count0'");
    target.content0 = finder.castView(finder.findOptionalView(source, R.id.tv_def_gridview_content0, null), R.id.tv_def_gridview_content0, "field 'content0'");
    target.clickLayout0 = finder.findOptionalView(source, R.id.clickLayout0, null);
    target.main_layout0 = finder.findOptionalView(source, R.id.main_layout0, null);
  }

  @Override 
  public void unbind(T target) {
    target.imageView = null;
    target.name = null;
    target.count = null;
    target.content = null;
    target.clickLayout = null;
    target.main_layout = null;
    target.imageView0 = null;
    target.name0 = null;
    target.count0 = null;
    target.content0 = null;
    target.clickLayout0 = null;
    target.main_layout0 = null;
  }
}
