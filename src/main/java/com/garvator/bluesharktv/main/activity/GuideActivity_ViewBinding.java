/*
 * Binds GuideActivity's ViewPager after the base bindings. findOptionalViewAsType leaves the field
 * null instead of throwing when R.id.viewpager is missing, which matches the field's @Nullable.
 * unbind clears the field.
 */
package com.garvator.bluesharktv.main.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity_ViewBinding;

public class GuideActivity_ViewBinding<T extends GuideActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public GuideActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.viewPager = Utils.findOptionalViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.viewPager = null;
  }
}
