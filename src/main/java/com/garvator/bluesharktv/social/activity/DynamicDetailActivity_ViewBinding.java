/*
 * Binds the detail activity's list and input toolbar fields to views in the inflated layout after
 * the base binding runs, and clears them on unbind.
 */
package com.garvator.bluesharktv.social.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BasePullListViewActivity_ViewBinding;
import com.garvator.bluesharktv.social.view.DynamicInputToolBar;

public class DynamicDetailActivity_ViewBinding<T extends DynamicDetailActivity> extends BasePullListViewActivity_ViewBinding<T> {
  @UiThread
  public DynamicDetailActivity_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType fails with an error naming the field if the id is absent or of
    // another type.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'contentView'", ListView.class);
    target.dynamicDetailToolBar = Utils.findRequiredViewAsType(source, R.id.dynamicDetailToolBar, "field 'dynamicDetailToolBar'", DynamicInputToolBar.class);
  }

  @Override
  public void unbind() {
    // Saved before super.unbind() so the fields below are cleared on this same target.
    T target = this.target;

    super.unbind();

    target.contentView = null;
    target.dynamicDetailToolBar = null;
  }
}
