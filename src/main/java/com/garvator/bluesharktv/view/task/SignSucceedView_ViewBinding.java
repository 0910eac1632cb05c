/*
 * Binds SignSucceedView's views and its close button. The four display views are looked up as
 * optional and may stay null, while the close button is required and its clicks go to
 * target.onClick. unbind() undoes both steps and may be called only once.
 */
package com.garvator.bluesharktv.view.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class SignSucceedView_ViewBinding<T extends SignSucceedView> implements Unbinder {
  protected T target;

  private View view2131625405;

  @UiThread
  public SignSucceedView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivLight = Utils.findOptionalViewAsType(source, R.id.iv_task_signsuccess_bg, "field 'ivLight'", ImageView.class);
    target.ivMermaid = Utils.findOptionalViewAsType(source, R.id.iv_task_signsuccess_mermaid, "field 'ivMermaid'", ImageView.class);
    target.ivStar = Utils.findOptionalViewAsType(source, R.id.iv_task_star, "field 'ivStar'", ImageView.class);
    target.tvSuccess = Utils.findOptionalViewAsType(source, R.id.tv_task_signsuccess, "field 'tvSuccess'", TextView.class);
    // A required lookup, so a layout without the close button throws here.
    view = Utils.findRequiredView(source, R.id.iv_task_signsuccess_close, "method 'onClick'");
    // Kept so that unbind() can detach the listener from this same view.
    view2131625405 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click has been
    // handled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws, since target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLight = null;
    target.ivMermaid = null;
    target.ivStar = null;
    target.tvSuccess = null;

    view2131625405.setOnClickListener(null);
    view2131625405 = null;

    this.target = null;
  }
}
