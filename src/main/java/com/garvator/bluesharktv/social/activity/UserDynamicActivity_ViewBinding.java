/*
 * Adds the pager and radio group of UserDynamicActivity on top of the base fragment-activity
 * binding, and nulls them on unbind. Both views are required, so a layout missing either id fails
 * at construction.
 */
package com.garvator.bluesharktv.social.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseFragmentActivity_ViewBinding;

public class UserDynamicActivity_ViewBinding<T extends UserDynamicActivity> extends BaseFragmentActivity_ViewBinding<T> {
  @UiThread
  public UserDynamicActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    // Captured before super.unbind() so the two fields can still be cleared once the base binding
    // is done.
    T target = this.target;

    super.unbind();

    target.viewPager = null;
    target.radioGroup = null;
  }
}
