/*
 * Connects DynamicDetailHeaderView's annotated fields to the views inside its inflated layout and
 * clears them again on unbind.
 */
package com.garvator.bluesharktv.social.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class DynamicDetailHeaderView_ViewBinding<T extends DynamicDetailHeaderView> implements Unbinder {
  protected T target;

  @UiThread
  public DynamicDetailHeaderView_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source. The typed variants also throw
    // if the view is not of the given class. dynamicLayout is kept as a plain View.
    target.detailHeaderIcon = Utils.findRequiredViewAsType(source, R.id.detailHeaderIcon, "field 'detailHeaderIcon'", ImageView.class);
    target.dynamicLayout = Utils.findRequiredView(source, R.id.dynamicLayout, "field 'dynamicLayout'");
    target.dynamicHeaderView = Utils.findRequiredViewAsType(source, R.id.dynamicHeaderView, "field 'dynamicHeaderView'", DynamicHeaderView.class);
    target.dynamicContentView = Utils.findRequiredViewAsType(source, R.id.dynamicContentView, "field 'dynamicContentView'", DynamicContentView.class);
    target.dynamicFooterView = Utils.findRequiredViewAsType(source, R.id.dynamicFooterView, "field 'dynamicFooterView'", DynamicFooterView.class);
    target.dynamicPraiseView = Utils.findRequiredViewAsType(source, R.id.dynamicPraiseView, "field 'dynamicPraiseView'", DynamicDetailPraiseView.class);
    target.vipView = Utils.findRequiredViewAsType(source, R.id.vipView, "field 'vipView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once per binding; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.detailHeaderIcon = null;
    target.dynamicLayout = null;
    target.dynamicHeaderView = null;
    target.dynamicContentView = null;
    target.dynamicFooterView = null;
    target.dynamicPraiseView = null;
    target.vipView = null;

    // Dropping the target reference lets the view be collected and marks the binding as used up.
    this.target = null;
  }
}
