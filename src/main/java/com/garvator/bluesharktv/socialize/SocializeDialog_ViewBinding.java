/*
 * Finds the five share buttons in the dialog layout and gives each its own click listener built
 * with this binding and the SocializeDialog target. The views are kept so unbind can remove those
 * listeners. A second unbind throws.
 */
package com.garvator.bluesharktv.socialize;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class SocializeDialog_ViewBinding<T extends SocializeDialog> implements Unbinder {
  protected T target;

  private View weiboView;

  private View weixinView;

  private View friendsView;

  private View qqView;

  private View qqzoneView;

  @UiThread
  public SocializeDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, so the layout must contain all five
    // buttons.
    view = Utils.findRequiredView(source, R.id.weibo, "method 'onClick'");
    weiboView = view;
    view.setOnClickListener(new SocializeDialogClickOne(this,target));
    view = Utils.findRequiredView(source, R.id.weixin, "method 'onClick'");
    weixinView = view;
    view.setOnClickListener(new SocializeDialogClickTwo(this,target));
    view = Utils.findRequiredView(source, R.id.friends, "method 'onClick'");
    friendsView = view;
    view.setOnClickListener(new SocializeDialogClickThree(this,target));
    view = Utils.findRequiredView(source, R.id.qq, "method 'onClick'");
    qqView = view;
    view.setOnClickListener(new SocializeDialogClickFour(this,target));
    view = Utils.findRequiredView(source, R.id.qqzone, "method 'onClick'");
    qqzoneView = view;
    view.setOnClickListener(new SocializeDialogClickFive(this,target));
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of the first unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // Listeners are removed before the references are dropped, so the views no longer call into
    // the dialog.
    weiboView.setOnClickListener(null);
    weiboView = null;
    weixinView.setOnClickListener(null);
    weixinView = null;
    friendsView.setOnClickListener(null);
    friendsView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    qqzoneView.setOnClickListener(null);
    qqzoneView = null;

    this.target = null;
  }
}
