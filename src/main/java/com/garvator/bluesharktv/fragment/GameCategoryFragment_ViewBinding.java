/*
 * Binds GameCategoryFragment's tab layout, pager and empty-view fields to views of the inflated
 * layout after the base title binding has run. Every lookup is optional, so a missing id leaves
 * its field null instead of failing, which matches the fragment's @Nullable fields. unbind sets
 * all four fields back to null.
 */
package com.garvator.bluesharktv.fragment;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.fragment.base.BaseTitleFragment_ViewBinding;

public class GameCategoryFragment_ViewBinding<T extends GameCategoryFragment> extends BaseTitleFragment_ViewBinding<T> {
  @UiThread
  public GameCategoryFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.tl_game = Utils.findOptionalViewAsType(source, R.id.tl_base_category, "field 'tl_game'", TabLayout.class);
    target.vp_game = Utils.findOptionalViewAsType(source, R.id.vp_base_category, "field 'vp_game'", ViewPager.class);
    target.llEmptyview = Utils.findOptionalViewAsType(source, R.id.ll_empty_view, "field 'llEmptyview'", LinearLayout.class);
    target.tvEmptyview = Utils.findOptionalViewAsType(source, R.id.empty_view, "field 'tvEmptyview'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    // The target is held in a local before the base unbind runs, and the four fields are cleared
    // on it afterwards.
    super.unbind();

    target.tl_game = null;
    target.vp_game = null;
    target.llEmptyview = null;
    target.tvEmptyview = null;
  }
}
