/*
 * Connects BankAuthFragment's view fields to an inflated layout and sends clicks from six views to
 * its onClick; unbind reverses both. The two EditTexts and llBottom are looked up as optional and
 * may stay null. The six clickable views are looked up as required, so a layout missing one throws
 * during construction. Each click listener is a DebouncingOnClickListener, which filters rapid
 * repeat clicks. The view2131624495-style fields keep the clickable views so that unbind can
 * detach their listeners.
 */
package com.garvator.bluesharktv.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.my.view.BankViewCellStyle;

public class BankAuthFragment_ViewBinding<T extends BankAuthFragment> implements Unbinder {
  protected T target;

  private View view2131624495;

  private View view2131624496;

  private View view2131624497;

  private View view2131624499;

  private View view2131624501;

  private View view2131624502;

  /**
   * target is final so the anonymous listeners can capture it. Every listener forwards to the same
   * onClick, which switches on the view id.
   */
  @UiThread
  public BankAuthFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findOptionalViewAsType(source, R.id.et_bank_name, "field 'etName'", EditText.class);
    target.etCard = Utils.findOptionalViewAsType(source, R.id.et_bank_card, "field 'etCard'", EditText.class);
    // The same View object is both cast into its fragment field and given a listener. A view with
    // the wrong type fails at castView.
    view = Utils.findRequiredView(source, R.id.bvc_city, "method 'onClick'");
    target.bvcCity = Utils.castView(view, R.id.bvc_city, "field 'bvcCity'", BankViewCellStyle.class);
    view2131624495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bvc_bank, "method 'onClick'");
    target.bvcBank = Utils.castView(view, R.id.bvc_bank, "field 'bvcBank'", BankViewCellStyle.class);
    view2131624496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bvc_subbranch, "method 'onClick'");
    target.bvcSubbranch = Utils.castView(view, R.id.bvc_subbranch, "field 'bvcSubbranch'", BankViewCellStyle.class);
    view2131624497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bank_modify, "method 'onClick'");
    target.tvModify = Utils.castView(view, R.id.tv_bank_modify, "field 'tvModify'", TextView.class);
    view2131624499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBottom = Utils.findOptionalViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // The cancel and commit views get only listeners and no field, but are still kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_auth_cancel, "method 'onClick'");
    view2131624501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_auth_commit, "method 'onClick'");
    view2131624502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Calling this a second time throws because target is already null. It clears the seven fragment
   * fields and the six listeners, so the views no longer reference the fragment, and then drops
   * target. After this, any fragment code that touches these fields sees null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etName = null;
    target.etCard = null;
    target.bvcCity = null;
    target.bvcBank = null;
    target.bvcSubbranch = null;
    target.tvModify = null;
    target.llBottom = null;

    view2131624495.setOnClickListener(null);
    view2131624495 = null;
    view2131624496.setOnClickListener(null);
    view2131624496 = null;
    view2131624497.setOnClickListener(null);
    view2131624497 = null;
    view2131624499.setOnClickListener(null);
    view2131624499 = null;
    view2131624501.setOnClickListener(null);
    view2131624501 = null;
    view2131624502.setOnClickListener(null);
    view2131624502 = null;

    this.target = null;
  }
}
