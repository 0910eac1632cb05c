/*
 * Binds the ban dialog's views from its root view into the dialog's fields. It routes clicks on
 * the title bar's right text and on the OK and cancel buttons to the dialog's one handleClick
 * method, which tells them apart by the view passed in. The constructor runs on the UI thread once
 * the layout exists. unbind reverses every assignment and detaches the three listeners, after
 * which the binding cannot be used again.
 */
package com.garvator.bluesharktv.live.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.widget.iconfont.IconTextView;

public class BanShowFragmentDialog_ViewBinding<T extends BanShowFragmentDialog> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener; the two button fields below follow the same
   * pattern.
   */
  private View rightTextView;

  private View btnOkView;

  private View btnCancelView;

  @UiThread
  public BanShowFragmentDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if source lacks the id or the view has another type, and the quoted text
    // names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'mTvTitle'", TextView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname_and_id, "field 'mTvNickName'", TextView.class);
    target.mTvBanTimes = Utils.findRequiredViewAsType(source, R.id.tv_ban_times, "field 'mTvBanTimes'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mEdtHours = Utils.findRequiredViewAsType(source, R.id.edt_hours, "field 'mEdtHours'", EditText.class);
    target.mEdtMoney = Utils.findRequiredViewAsType(source, R.id.edt_money, "field 'mEdtMoney'", EditText.class);
    target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'mEdtContent'", EditText.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    // rightText is both stored in a field and given a click listener, so it is looked up once as a
    // plain View and cast separately.
    view = Utils.findRequiredView(source, R.id.rightText, "field 'mRightText' and method 'handleClick'");
    target.mRightText = Utils.castView(view, R.id.rightText, "field 'mRightText'", IconTextView.class);
    rightTextView = view;
    // Butter Knife's debouncing listener shares one enabled flag, so a second click on any of
    // these views is dropped if it arrives before the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'handleClick'");
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'handleClick'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of touching the already cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvNickName = null;
    target.mTvBanTimes = null;
    target.mTvMoney = null;
    target.mEdtHours = null;
    target.mEdtMoney = null;
    target.mEdtContent = null;
    target.mRadioGroup = null;
    target.mRightText = null;

    rightTextView.setOnClickListener(null);
    rightTextView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;

    // Cleared last so that the null check above guards every later call.
    this.target = null;
  }
}
