/*
 * Connects AdminManagerDialogFragment to its layout: the constructor finds each required view by
 * ID, casts it to the field's type, stores it on the target, and routes clicks on the add, mute,
 * cancel-manager and close views to target.handleClick. The clicked views are also kept in private
 * fields so unbind can detach their listeners and release them along with the target.
 */
package com.garvator.bluesharktv.live.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.garvator.bluesharktv.R;

public class AdminManagerDialogFragment_ViewBinding<T extends AdminManagerDialogFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the close button, which has no field on the fragment and is kept only so unbind can
   * remove its listener.
   */
  private View view2131624186;

  private View view2131624397;

  private View view2131624401;

  private View view2131624402;

  @UiThread
  public AdminManagerDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails immediately if the layout lacks this ID or the view is not an EditText, instead of
    // leaving the field null.
    target.mEtInputId = Utils.findRequiredViewAsType(source, R.id.et_input_id, "field 'mEtInputId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'mTvAdd' and method 'handleClick'");
    target.mTvAdd = Utils.castView(view, R.id.tv_add, "field 'mTvAdd'", TextView.class);
    view2131624397 = view;
    // The debouncing listener ignores a click that arrives too soon after another, which keeps a
    // double tap from sending the same request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
    target.mManagerGrid = Utils.findRequiredViewAsType(source, R.id.grid_manager_grid, "field 'mManagerGrid'", GridView.class);
    view = Utils.findRequiredView(source, R.id.tv_ban_talk, "field 'mTvBanTalk' and method 'handleClick'");
    target.mTvBanTalk = Utils.castView(view, R.id.tv_ban_talk, "field 'mTvBanTalk'", TextView.class);
    view2131624401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_manager, "field 'mTvCancelManager' and method 'handleClick'");
    target.mTvCancelManager = Utils.castView(view, R.id.tv_cancel_manager, "field 'mTvCancelManager'", TextView.class);
    view2131624402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
    // The close button is bound only for its click, so no target field is assigned.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'handleClick'");
    view2131624186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after the target is cleared, throws instead of failing on null
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the fragment outlive its views without holding them.
    target.mEtInputId = null;
    target.mTvAdd = null;
    target.mManagerGrid = null;
    target.mTvBanTalk = null;
    target.mTvCancelManager = null;

    view2131624397.setOnClickListener(null);
    view2131624397 = null;
    view2131624401.setOnClickListener(null);
    view2131624401 = null;
    view2131624402.setOnClickListener(null);
    view2131624402 = null;
    view2131624186.setOnClickListener(null);
    view2131624186 = null;

    this.target = null;
  }
}
