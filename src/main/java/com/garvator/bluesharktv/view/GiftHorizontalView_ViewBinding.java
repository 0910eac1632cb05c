/*
 * Links `GiftHorizontalView`'s grid and balance texts, and routes clicks on its recharge and send
 * buttons to its `onClick`. The two button views are kept in fields so that unbind can remove
 * their listeners.
 */
package com.garvator.bluesharktv.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class GiftHorizontalView_ViewBinding<T extends GiftHorizontalView> implements Unbinder {
  protected T target;

  private View rechargeView;
  private View sendView;

  @UiThread
  public GiftHorizontalView_ViewBinding(final T target, View source) {
    this.target = target;

    // These three views are optional and may stay null. The two buttons below are required because
    // a click handler is attached to each.
    target.gvGifts = Utils.findOptionalViewAsType(source, R.id.gv_horizontal_gifts, "field 'gvGifts'", GridView.class);
    target.tvBalance = Utils.findOptionalViewAsType(source, R.id.tv_horizontal_balance, "field 'tvBalance'", TextView.class);
    target.tvXw = Utils.findOptionalViewAsType(source, R.id.tv_horizontal_xw, "field 'tvXw'", TextView.class);
    View view;
    // `findRequiredView` throws if the id is missing; the description names the `onClick` method
    // that needs the view.
    view = Utils.findRequiredView(source, R.id.tv_horizontal_gift_recharge, "method 'onClick'");
    target.tvRecharge = Utils.castView(view, R.id.tv_horizontal_gift_recharge, "field 'tvRecharge'", TextView.class);
    rechargeView = view;
    // Butter Knife's debouncing listener drops any click that arrives before the message posted
    // after the previous click has run. Its enabled flag is shared by all such listeners, so a
    // near-simultaneous tap on both buttons yields one `onClick`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_horizontal_gift_send, "method 'onClick'");
    target.tvSend = Utils.castView(view, R.id.tv_horizontal_gift_send, "field 'tvSend'", TextView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gvGifts = null;
    target.tvBalance = null;
    target.tvXw = null;
    target.tvRecharge = null;
    target.tvSend = null;

    // Listeners are removed so the button views no longer call into the target after unbind.
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    sendView.setOnClickListener(null);
    sendView = null;

    this.target = null;
  }
}
