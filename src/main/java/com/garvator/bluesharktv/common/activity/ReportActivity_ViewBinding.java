/*
 * Binds ReportActivity's description EditText and report-type Spinner to views found in the
 * source, and sends clicks on the right title text to handleClick through a debouncing listener.
 * unbind runs the parent's unbind, then nulls both fields and removes the click listener.
 */
package com.garvator.bluesharktv.common.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity_ViewBinding;

public class ReportActivity_ViewBinding<T extends ReportActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Held only so unbind can detach the listener it installed.
   */
  private View rightTextView;

  @UiThread
  public ReportActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.mContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'mContent'", EditText.class);
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_report_type, "field 'mSpinner'", Spinner.class);
    View view;
    // Throws if rightText is missing from the layout, and the error names handleClick as the
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.rightText, "method 'handleClick'");
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReportActivity target = (ReportActivity) this.target;

    super.unbind();

    target.mContent = null;
    target.mSpinner = null;

    rightTextView.setOnClickListener(null);
    rightTextView = null;
  }
}
