/*
 * Connects DynamicHeadView's bound fields and click handler to views looked up by id in the
 * inflated layout, and undoes this in unbind. The constructor finds each required view and casts
 * it to the field type. It attaches debouncing listeners to riv_head and imv_collect that both
 * call target.onClick, which then switches on the view id. unbind nulls the fields and detaches
 * both listeners.
 */
package com.garvator.bluesharktv.social.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.view.RoundImageView;

public class DynamicHeadView_ViewBinding<T extends DynamicHeadView> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the avatar's listener.
   */
  private View rivHeadView;

  /**
   * imv_collect has no field in the target, so this is the only reference the binding holds for
   * removing its listener.
   */
  private View imvCollectView;

  @UiThread
  public DynamicHeadView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if source lacks the id, and the description string names the field
    // and method in the message.
    view = Utils.findRequiredView(source, R.id.riv_head, "field 'riv_head' and method 'onClick'");
    target.riv_head = Utils.castView(view, R.id.riv_head, "field 'riv_head'", RoundImageView.class);
    rivHeadView = view;
    // Both listeners forward to the same onClick, so the id switch there decides between code
    // 10001 and code 10002.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.imv_sex = Utils.findRequiredViewAsType(source, R.id.imv_sex, "field 'imv_sex'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.imv_society = Utils.findRequiredViewAsType(source, R.id.imv_society, "field 'imv_society'", ImageView.class);
    // Only the method is bound for this id, so no cast is done and nothing is stored on the
    // target.
    view = Utils.findRequiredView(source, R.id.imv_collect, "method 'onClick'");
    imvCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first call nulls target, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.riv_head = null;
    target.imv_sex = null;
    target.tv_name = null;
    target.tv_level = null;
    target.tv_time = null;
    target.imv_society = null;

    // Listeners are removed before the references are dropped, so later taps no longer reach the
    // unbound target.
    rivHeadView.setOnClickListener(null);
    rivHeadView = null;
    imvCollectView.setOnClickListener(null);
    imvCollectView = null;
  }
}
