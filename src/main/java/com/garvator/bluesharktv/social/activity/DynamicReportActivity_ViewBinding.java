/*
 * Binds DynamicReportActivity's four views from the source view after the base activity binding
 * has run, and clears them again on unbind. Each lookup is required, so a layout that lacks one of
 * the ids makes the constructor throw, naming that field in the message.
 */
package com.garvator.bluesharktv.social.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity_ViewBinding;

public class DynamicReportActivity_ViewBinding<T extends DynamicReportActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public DynamicReportActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.popView = Utils.findRequiredView(source, R.id.popView, "field 'popView'");
    target.reportRootView = Utils.findRequiredViewAsType(source, R.id.reportRootView, "field 'reportRootView'", ViewGroup.class);
    target.currentLabel = Utils.findRequiredViewAsType(source, R.id.currentLabel, "field 'currentLabel'", TextView.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.editContent, "field 'editContent'", EditText.class);
  }

  @Override
  public void unbind() {
    // The target is held in a local before super.unbind() so the fields below can still be cleared
    // after the base binding has finished.
    T target = this.target;

    super.unbind();

    target.popView = null;
    target.reportRootView = null;
    target.currentLabel = null;
    target.editContent = null;
  }
}
