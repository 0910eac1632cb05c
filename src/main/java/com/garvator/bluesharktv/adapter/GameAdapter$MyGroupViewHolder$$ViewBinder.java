/*
 * Copies the title text, sign image and sign text views of a group header out of its inflated
 * layout into the holder's fields with ButterKnife, and clears all three again on unbind; a
 * missing id leaves its field null.
 */
package com.garvator.bluesharktv.adapter;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.garvator.bluesharktv.R;

public class GameAdapter$MyGroupViewHolder$$ViewBinder<T extends GameAdapter.MyGroupViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(Finder finder, final T target, Object source) {
    target.title = finder.castView(finder.findOptionalView(source, R.id.tv_title, null), R.id.tv_title, "field 'title'");
    target.iv_sign = finder.castView(finder.findOptionalView(source, R.id.iv_sign, null), R.id.iv_sign, "field 'iv_sign'");
    target.tv_sign = finder.castView(finder.findOptionalView(source, R.id.tv_sign, null), R.id.tv_sign, "field 'tv_sign'");
  }

  @Override 
  public void unbind(T target) {
    target.title = null;
    target.iv_sign = null;
    target.tv_sign = null;
  }
}
