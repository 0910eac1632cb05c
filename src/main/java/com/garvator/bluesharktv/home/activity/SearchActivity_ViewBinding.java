/*
 * Binds the optional search box onto SearchActivity after the base binding, and nulls it on
 * unbind.
 */
package com.garvator.bluesharktv.home.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseFragmentActivity_ViewBinding;
import com.garvator.bluesharktv.view.ClearEditText;

public class SearchActivity_ViewBinding<T extends SearchActivity> extends BaseFragmentActivity_ViewBinding<T> {
  @UiThread
  public SearchActivity_ViewBinding(T target, View source) {
    super(target, source);
    // findOptionalViewAsType leaves the field null when the layout has no such id, which matches
    // the @Nullable field.
    target.searchEdit = Utils.findOptionalViewAsType(source, R.id.search_edit, "field 'searchEdit'", ClearEditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.searchEdit = null;
  }
}
