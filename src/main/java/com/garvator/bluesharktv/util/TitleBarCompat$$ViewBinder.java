/*
 * ButterKnife view binder that looks up each title-bar view by id in source and assigns it to the
 * matching TitleBarCompat field, then sets them all back to null on unbind. Every lookup uses
 * findOptionalView, so a missing id leaves the field null instead of failing, which fits the
 * @Nullable fields.
 */
package com.garvator.bluesharktv.util;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garvator.bluesharktv.R;

public class TitleBarCompat$$ViewBinder<T extends TitleBarCompat> implements ViewBinder<T> {

@Override public void bind(final Finder finder, final T target, Object source) {
    target.titleText = finder.castView((View) finder.findOptionalView(source, R.id.text_title, null), R.id.text_title, "field 'titleText'");
    target.leftImage = finder.castView((View) finder.findOptionalView(source, R.id.img_left, null), R.id.img_left, "field 'leftImage'");
    target.rightImage = finder.castView((View) finder.findOptionalView(source, R.id.img_right, null), R.id.img_right, "field 'rightImage'");
    target.leftImageView = finder.castView((View) finder.findOptionalView(source, R.id.img_left_view, null), R.id.img_left_view, "field 'leftImageView'");
    target.rightText = finder.castView((View) finder.findOptionalView(source, R.id.text_right, null), R.id.text_right, "field 'rightText'");
    // titleContainer is a plain View, so it is assigned without castView.
    target.titleContainer = finder.findOptionalView(source, R.id.title_container, null);
  }

  @Override public void unbind(T target) {
    target.titleText = null;
    target.leftImage = null;
    target.rightImage = null;
    target.leftImageView = null;
    target.rightText = null;
    target.titleContainer = null;
  }
}
