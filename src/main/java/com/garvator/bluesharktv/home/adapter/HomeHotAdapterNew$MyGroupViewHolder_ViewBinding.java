/*
 * Binds the group header's views from a source view onto a MyGroupViewHolder target, and clears
 * them again in unbind.
 */
package com.garvator.bluesharktv.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class HomeHotAdapterNew$MyGroupViewHolder_ViewBinding<T extends HomeHotAdapterNew.MyGroupViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeHotAdapterNew$MyGroupViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view is of another class. The three
    // optional lookups below leave the field null instead, so a layout without a title, sign or
    // more-button still binds.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", ViewGroup.class);
    target.titleSpace = Utils.findRequiredView(source, R.id.title_space, "field 'titleSpace'");
    target.titleImage = Utils.findRequiredViewAsType(source, R.id.title_image, "field 'titleImage'", ImageView.class);
    target.title = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tv_sign = Utils.findOptionalViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    target.rlGroupMore = Utils.findOptionalViewAsType(source, R.id.rlGroupMore, "field 'rlGroupMore'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is copied to a local and the field is nulled before the views are cleared. A second
    // unbind therefore throws here instead of clearing the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.titleSpace = null;
    target.titleImage = null;
    target.title = null;
    target.tv_sign = null;
    target.rlGroupMore = null;
  }
}
