/*
 * ButterKnife binding for AddActivity. The constructor finds the two titles, the pager and the
 * search view in source, checks each view's type and assigns it to the activity's field; unbind
 * sets those fields back to null.
 */
package com.garvator.bluesharktv.message.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity_ViewBinding;
import com.garvator.bluesharktv.message.view.ChatSearchView;

public class AddActivity_ViewBinding<T extends AddActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public AddActivity_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws when an id is missing or the view is not of the given class,
    // so the layout and the field types must agree.
    target.addFriendTitle = Utils.findRequiredViewAsType(source, R.id.addFriendTitle, "field 'addFriendTitle'", TextView.class);
    target.addGroupTitle = Utils.findRequiredViewAsType(source, R.id.addGroupTitle, "field 'addGroupTitle'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", ChatSearchView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.addFriendTitle = null;
    target.addGroupTitle = null;
    target.viewPager = null;
    target.searchView = null;
  }
}
