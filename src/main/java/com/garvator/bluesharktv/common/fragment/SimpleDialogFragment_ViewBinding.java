/*
 * Connects SimpleDialogFragment's fields to views in its layout and routes clicks on both buttons
 * to handleClick. Each lookup throws if the view is missing or of the wrong type. unbind nulls the
 * fields, removes both click listeners and drops the target, and it can succeed only once.
 */
package com.garvator.bluesharktv.common.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class SimpleDialogFragment_ViewBinding<T extends SimpleDialogFragment> implements Unbinder {
  protected T target;

  /**
   * Both button views are kept here so unbind can detach the listeners that hold the target.
   */
  private View view2131624458;

  private View view2131624459;

  @UiThread
  public SimpleDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_negative, "field 'mTvNegative' and method 'handleClick'");
    target.mTvNegative = Utils.castView(view, R.id.tv_negative, "field 'mTvNegative'", TextView.class);
    view2131624458 = view;
    // ButterKnife's debouncing listener drops rapid repeated clicks on bound views, so a double
    // tap cannot fire handleClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_positive, "field 'mTvPosition' and method 'handleClick'");
    target.mTvPosition = Utils.castView(view, R.id.tv_positive, "field 'mTvPosition'", TextView.class);
    view2131624459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    // No cast is needed because the field is a plain View.
    target.mDividerVertical = Utils.findRequiredView(source, R.id.divider_vertical, "field 'mDividerVertical'");
    target.mViewContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mViewContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContent = null;
    target.mTvNegative = null;
    target.mTvPosition = null;
    target.mDividerVertical = null;
    target.mViewContainer = null;

    // Removing the listeners releases the anonymous classes' reference to the fragment.
    view2131624458.setOnClickListener(null);
    view2131624458 = null;
    view2131624459.setOnClickListener(null);
    view2131624459 = null;

    this.target = null;
  }
}
