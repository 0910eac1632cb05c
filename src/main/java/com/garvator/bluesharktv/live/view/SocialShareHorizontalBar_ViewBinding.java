/*
 * Connects SocialShareHorizontalBar to its inflated layout. The constructor looks up each required
 * view under source, stores the five buttons, the bubble text box and the triangle in the target's
 * fields, and routes clicks on all five buttons to handleClick. The button views are also kept
 * here so that unbind can detach their listeners and clear every field; unbind may run only once.
 */
package com.garvator.bluesharktv.live.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.widget.iconfont.IconTextView;

public class SocialShareHorizontalBar_ViewBinding<T extends SocialShareHorizontalBar> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * The five button views are kept only so unbind can remove their click listeners.
   */
  private View weiboView;
  private View weixinView;
  private View pengyouquanView;
  private View qqView;
  private View qzoneView;

  @UiThread
  public SocialShareHorizontalBar_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, naming the field and method in the message;
    // castView then checks that the view is an IconTextView.
    view = Utils.findRequiredView(source, R.id.btn_weibo, "field 'mBtnWeibo' and method 'handleClick'");
    target.mBtnWeibo = Utils.castView(view, R.id.btn_weibo, "field 'mBtnWeibo'", IconTextView.class);
    weiboView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first
    // one, so one tap does not call handleClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_weixin, "field 'mBtnWeixin' and method 'handleClick'");
    target.mBtnWeixin = Utils.castView(view, R.id.btn_weixin, "field 'mBtnWeixin'", IconTextView.class);
    weixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pengyouquan, "field 'mBtnPenyouquan' and method 'handleClick'");
    target.mBtnPenyouquan = Utils.castView(view, R.id.btn_pengyouquan, "field 'mBtnPenyouquan'", IconTextView.class);
    pengyouquanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qq, "field 'mBtnQQ' and method 'handleClick'");
    target.mBtnQQ = Utils.castView(view, R.id.btn_qq, "field 'mBtnQQ'", IconTextView.class);
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qzone, "field 'mBtnQzone' and method 'handleClick'");
    target.mBtnQzone = Utils.castView(view, R.id.btn_qzone, "field 'mBtnQzone'", IconTextView.class);
    qzoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
    // The bubble text box is type-checked as a TextView, while the triangle is bound as a plain
    // View.
    target.mTvBubbleContent = Utils.findRequiredViewAsType(source, R.id.tv_bubble_content, "field 'mTvBubbleContent'", TextView.class);
    target.mViewTriangle = Utils.findRequiredView(source, R.id.view_bubble_triangle, "field 'mViewTriangle'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtnWeibo = null;
    target.mBtnWeixin = null;
    target.mBtnPenyouquan = null;
    target.mBtnQQ = null;
    target.mBtnQzone = null;
    target.mTvBubbleContent = null;
    target.mViewTriangle = null;

    // Removing each listener drops the buttons' references to the target.
    weiboView.setOnClickListener(null);
    weiboView = null;
    weixinView.setOnClickListener(null);
    weixinView = null;
    pengyouquanView.setOnClickListener(null);
    pengyouquanView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    qzoneView.setOnClickListener(null);
    qzoneView = null;

    this.target = null;
  }
}
