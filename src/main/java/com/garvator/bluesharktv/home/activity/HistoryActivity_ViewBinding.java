/*
 * Binds the history screen's pager and tab strip onto the activity after the base binding runs,
 * and nulls both fields again on unbind.
 */
package com.garvator.bluesharktv.home.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseFragmentActivity_ViewBinding;

public class HistoryActivity_ViewBinding<T extends HistoryActivity> extends BaseFragmentActivity_ViewBinding<T> {
  @UiThread
  public HistoryActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Both lookups are required: if an id is absent or its view has another type, the binding
    // fails with an error that names the quoted field.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.home_history_viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.home_history_tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.viewPager = null;
    target.tabLayout = null;
  }
}
