/*
 * Adds the optional search box to the base pull-list binding. unbind clears it after the base
 * views are released.
 */
package com.garvator.bluesharktv.message.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BasePullListViewActivity_ViewBinding;

/**
 * Also serves the user-picking pages that have no binder of their own.
 */
public class BaseChatUserActivity_ViewBinding<T extends BaseChatUserActivity> extends BasePullListViewActivity_ViewBinding<T> {

  @UiThread
  public BaseChatUserActivity_ViewBinding(T target, View source) {
    super(target, source);

    // The optional lookup leaves the field null when the layout has no edt_search, which is why
    // the activity checks it before each use.
    target.edt_search = Utils.findOptionalViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.edt_search = null;
  }
}
