/*
 * Binds LiveCategoryFragment's tab layout and pager to the tl_base_category and vp_base_category
 * views once the base title binding is done. The lookups are optional and leave a field null when
 * its view is absent. unbind clears both fields after the base unbind.
 */
package com.garvator.bluesharktv.fragment;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.fragment.base.BaseTitleFragment_ViewBinding;

public class LiveCategoryFragment_ViewBinding<T extends LiveCategoryFragment> extends BaseTitleFragment_ViewBinding<T> {
  @UiThread
  public LiveCategoryFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.tl_live = Utils.findOptionalViewAsType(source, R.id.tl_base_category, "field 'tl_live'", TabLayout.class);
    target.vp_live = Utils.findOptionalViewAsType(source, R.id.vp_base_category, "field 'vp_live'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.tl_live = null;
    target.vp_live = null;
  }
}
