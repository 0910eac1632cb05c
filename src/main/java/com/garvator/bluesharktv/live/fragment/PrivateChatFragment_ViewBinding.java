/*
 * Binds the tab bar and view pager of the private chat fragment into its fields. Clicks on the
 * close button go to the fragment's handleClick, which checks the view id. unbind clears both
 * fields and detaches the close listener, and calling it twice throws.
 */
package com.garvator.bluesharktv.live.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class PrivateChatFragment_ViewBinding<T extends PrivateChatFragment> implements Unbinder {
  protected T target;

  private View btnCloseView;

  @UiThread
  public PrivateChatFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_private_chat, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'handleClick'");
    // Kept so unbind can remove the listener from this same view.
    btnCloseView = view;
    // The debouncing listener drops a repeat click that arrives before the main thread re-enables
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mViewPager = null;

    btnCloseView.setOnClickListener(null);
    btnCloseView = null;

    this.target = null;
  }
}
