/*
 * ButterKnife binding for GiftPageView. Balance, indicator, pager and info text are looked up as
 * optional views and stay null when the layout lacks them. Pay and send are required views, and
 * each also gets a click listener that calls target.onClick. unbind nulls the fields, detaches
 * both listeners and throws if called a second time.
 */
package com.garvator.bluesharktv.view.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.view.indicator.CircleIndicator;

public class GiftPageView_ViewBinding<T extends GiftPageView> implements Unbinder {
  protected T target;

  private View viewGiftPay;

  private View viewGiftSend;

  @UiThread
  public GiftPageView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvBalance = Utils.findOptionalViewAsType(source, R.id.tv_gift_balance, "field 'tvBalance'", TextView.class);
    // A required lookup throws if the id is not in the inflated layout.
    view = Utils.findRequiredView(source, R.id.tv_gift_pay, "method 'onClick'");
    target.tvPay = Utils.castView(view, R.id.tv_gift_pay, "field 'tvPay'", TextView.class);
    viewGiftPay = view;
    // The debouncing listener ignores repeat clicks that arrive before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gift_send, "method 'onClick'");
    target.tvSend = Utils.castView(view, R.id.tv_gift_send, "field 'tvSend'", TextView.class);
    viewGiftSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.indicator = Utils.findOptionalViewAsType(source, R.id.page_indicator, "field 'indicator'", CircleIndicator.class);
    target.vpGift = Utils.findOptionalViewAsType(source, R.id.vp_gift, "field 'vpGift'", ViewPager.class);
    target.gift_info = Utils.findOptionalViewAsType(source, R.id.gift_info, "field 'gift_info'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBalance = null;
    target.tvPay = null;
    target.tvSend = null;
    target.indicator = null;
    target.vpGift = null;
    target.gift_info = null;

    // Removing the listeners stops the views from keeping the target reachable.
    viewGiftPay.setOnClickListener(null);
    viewGiftPay = null;
    viewGiftSend.setOnClickListener(null);
    viewGiftSend = null;

    this.target = null;
  }
}
