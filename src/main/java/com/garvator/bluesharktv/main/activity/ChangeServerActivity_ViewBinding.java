/*
 * ButterKnife binding for ChangeServerActivity. The constructor looks up each view in source,
 * fills the four annotated fields, and gives every clickable view a DebouncingOnClickListener that
 * forwards to changeServerOnClicked or changeServerCustomOnClicked. Each looked-up view is also
 * kept in a private field so that unbind can detach its listener and drop every reference. The
 * clear button and the four preset buttons have no field in the activity, so these private fields
 * are their only references.
 */
package com.garvator.bluesharktv.main.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseFragmentActivity_ViewBinding;

public class ChangeServerActivity_ViewBinding<T extends ChangeServerActivity> extends BaseFragmentActivity_ViewBinding<T> {
  /**
   * Each of these fields holds one bound view so that unbind can later remove its click listener.
   */
  private View view2131625248;

  private View view2131625249;

  private View view2131625254;

  private View view2131625255;

  private View view2131625256;

  private View view2131625250;

  private View view2131625251;

  private View view2131625252;

  private View view2131625253;

  @UiThread
  public ChangeServerActivity_ViewBinding(final T target, View source) {
    // The superclass binds the base activity's own views before this class binds this screen's
    // views.
    super(target, source);

    View view;
    // findRequiredView throws if the id is not in the layout; the description string becomes part
    // of that error message.
    view = Utils.findRequiredView(source, R.id.change_server_release_btn, "field 'changeServerReleaseBtn' and method 'changeServerOnClicked'");
    target.changeServerReleaseBtn = Utils.castView(view, R.id.change_server_release_btn, "field 'changeServerReleaseBtn'", Button.class);
    view2131625248 = view;
    // The debouncing wrapper ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeServerOnClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_server_test_btn, "field 'changeServerTestBtn' and method 'changeServerOnClicked'");
    target.changeServerTestBtn = Utils.castView(view, R.id.change_server_test_btn, "field 'changeServerTestBtn'", Button.class);
    view2131625249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeServerOnClicked(v);
      }
    });
    // The EditText gets a click listener as well, which is why changeServerOnClicked has a case
    // for its id.
    view = Utils.findRequiredView(source, R.id.change_server_custom_text, "field 'changeServerCustomText' and method 'changeServerOnClicked'");
    target.changeServerCustomText = Utils.castView(view, R.id.change_server_custom_text, "field 'changeServerCustomText'", EditText.class);
    view2131625254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeServerOnClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_server_custom_btn, "field 'changeServerCustomBtn' and method 'changeServerOnClicked'");
    target.changeServerCustomBtn = Utils.castView(view, R.id.change_server_custom_btn, "field 'changeServerCustomBtn'", Button.class);
    view2131625255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeServerOnClicked(v);
      }
    });
    // Bound only for its click handler; the activity keeps no field for the clear button.
    view = Utils.findRequiredView(source, R.id.change_server_clear_btn, "method 'changeServerOnClicked'");
    view2131625256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeServerOnClicked(v);
      }
    });
    // The four preset buttons are routed to changeServerCustomOnClicked instead of
    // changeServerOnClicked.
    view = Utils.findRequiredView(source, R.id.change_server_test_txl_btn, "method 'changeServerCustomOnClicked'");
    view2131625250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeServerCustomOnClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_server_test_hfb_btn, "method 'changeServerCustomOnClicked'");
    view2131625251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeServerCustomOnClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_server_test_cwy_btn, "method 'changeServerCustomOnClicked'");
    view2131625252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeServerCustomOnClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_server_test_zyf_btn, "method 'changeServerCustomOnClicked'");
    view2131625253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeServerCustomOnClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind runs, so the field resets below still
    // reach the activity.
    T target = this.target;
    super.unbind();

    target.changeServerReleaseBtn = null;
    target.changeServerTestBtn = null;
    target.changeServerCustomText = null;
    target.changeServerCustomBtn = null;

    // Removing the listeners releases the anonymous classes, which capture target, so a view that
    // is kept no longer holds the closed activity.
    view2131625248.setOnClickListener(null);
    view2131625248 = null;
    view2131625249.setOnClickListener(null);
    view2131625249 = null;
    view2131625254.setOnClickListener(null);
    view2131625254 = null;
    view2131625255.setOnClickListener(null);
    view2131625255 = null;
    view2131625256.setOnClickListener(null);
    view2131625256 = null;
    view2131625250.setOnClickListener(null);
    view2131625250 = null;
    view2131625251.setOnClickListener(null);
    view2131625251 = null;
    view2131625252.setOnClickListener(null);
    view2131625252 = null;
    view2131625253.setOnClickListener(null);
    view2131625253 = null;
  }
}
