/*
 * Butter Knife binding for RankingInfoActivity. The constructor looks up the ViewPager and the
 * TabLayout by id and writes them into the activity. A missing view, or one of the wrong type,
 * makes the lookup throw. unbind runs the base unbind, then nulls both fields.
 */
package com.garvator.bluesharktv.other.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseFragmentActivity_ViewBinding;

public class RankingInfoActivity_ViewBinding<T extends RankingInfoActivity> extends BaseFragmentActivity_ViewBinding<T> {
  @UiThread
  public RankingInfoActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.infoVp = Utils.findRequiredViewAsType(source, R.id.ranking_info_vp, "field 'infoVp'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.home_history_tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    // Taken before super.unbind(), which may null the inherited target reference.
    T target = this.target;

    super.unbind();

    target.infoVp = null;
    target.tabLayout = null;
  }
}
