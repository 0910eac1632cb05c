/*
 * Connects LiveRankView's three text fields to views under a source view and routes imv_close
 * clicks to onClick; unbind clears them.
 */
package com.garvator.bluesharktv.view.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class LiveRankView_ViewBinding<T extends LiveRankView> implements Unbinder {
  protected T target;

  private View view2131624865;

  @UiThread
  public LiveRankView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_ticket = Utils.findOptionalViewAsType(source, R.id.tv_ticket, "field 'tv_ticket'", TextView.class);
    target.tv_rank = Utils.findOptionalViewAsType(source, R.id.tv_rank, "field 'tv_rank'", TextView.class);
    target.tv_balance = Utils.findOptionalViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    // imv_close is required because the click is bound to it; no field holds that view, so only
    // the listener's view reference is kept.
    view = Utils.findRequiredView(source, R.id.imv_close, "method 'onClick'");
    view2131624865 = view;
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
    // Calling unbind twice throws, since target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_ticket = null;
    target.tv_rank = null;
    target.tv_balance = null;

    // The close view's listener is removed so it no longer points back to target.
    view2131624865.setOnClickListener(null);
    view2131624865 = null;

    this.target = null;
  }
}
