/*
 * Connects the anchor and bank apply buttons in the given layout to BroadcastAuthActivity's
 * onClick through debouncing listeners, and unbind detaches them. Both views are required, so a
 * layout missing either id fails during binding.
 */
package com.garvator.bluesharktv.my.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity_ViewBinding;

public class BroadcastAuthActivity_ViewBinding<T extends BroadcastAuthActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Held only so unbind can clear the listeners, since the activity keeps no fields for these two
   * views.
   */
  private View anchorApplyView;
  private View bankApplyView;

  @UiThread
  public BroadcastAuthActivity_ViewBinding(final T activity, View source) {
    super(activity, source);

    View view;
    view = Utils.findRequiredView(source, R.id.tv_anchor_apply, "method 'onClick'");
    anchorApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bank_apply, "method 'onClick'");
    bankApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    super.unbind();

    // Runs after super.unbind and leaves both references null, so unbind is meant to be called
    // only once.
    anchorApplyView.setOnClickListener(null);
    anchorApplyView = null;
    bankApplyView.setOnClickListener(null);
    bankApplyView = null;
  }
}
