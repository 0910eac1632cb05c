/*
 * Binds QQActivity's views at construction. It looks up editText and root_layout as required
 * views, which fail immediately if the layout lacks them, and attaches debounced click listeners
 * to submit and cancel that both forward to QQActivity.onClick, where the view id selects the
 * branch. unbind releases the base binding, nulls the fields and detaches both listeners.
 */
package com.garvator.bluesharktv.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity_ViewBinding;
import com.garvator.bluesharktv.view.ClearEditText;

public class QQActivity_ViewBinding<T extends QQActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Holds the submit view so unbind can detach its listener, and view2131624124 does the same for
   * cancel.
   */
  private View view2131624123;

  private View view2131624124;

  @UiThread
  public QQActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText4, "field 'editText'", ClearEditText.class);
    target.root_layout = Utils.findRequiredView(source, R.id.root_layout, "field 'root_layout'");
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    view2131624123 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so one tap
    // cannot fire two submits.
    view.setOnClickListener(new SubmitClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    view2131624124 = view;
    view.setOnClickListener(new CancelClickListener(this, target));
  }

  @Override
  public void unbind() {
    // target is copied into a local before super.unbind(), so the fields can still be cleared
    // afterwards.
    T target = this.target;

    super.unbind();

    target.editText = null;
    target.root_layout = null;

    view2131624123.setOnClickListener(null);
    view2131624123 = null;
    view2131624124.setOnClickListener(null);
    view2131624124 = null;
  }

  static class SubmitClickListener extends DebouncingOnClickListener {
    final QQActivity_ViewBinding binding;
    final QQActivity target;

    SubmitClickListener(QQActivity_ViewBinding binding, QQActivity target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      this.target.onClick(p0);
    }
  }

  static class CancelClickListener extends DebouncingOnClickListener {
    final QQActivity_ViewBinding binding;
    final QQActivity target;

    CancelClickListener(QQActivity_ViewBinding binding, QQActivity target) {
      this.binding = binding;
      this.target = target;
    }

    @Override
    public void doClick(View p0) {
      this.target.onClick(p0);
    }
  }
}
