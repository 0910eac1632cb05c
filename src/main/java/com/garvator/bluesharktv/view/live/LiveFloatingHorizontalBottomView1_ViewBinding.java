/*
 * Binds LiveFloatingHorizontalBottomView1's edittext and ll_hotwords fields and puts debouncing
 * click listeners on edittext, ll_hotwords and rl_send, each forwarding to the target's onClick.
 * All three views are required, and rl_send is kept only for its listener. unbind nulls both
 * fields, removes all three listeners and may run only once.
 */
package com.garvator.bluesharktv.view.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.view.ContainsEmojiEditText;

public class LiveFloatingHorizontalBottomView1_ViewBinding<T extends LiveFloatingHorizontalBottomView1> implements Unbinder {
  protected T target;

  private View edittextView;

  private View llHotwordsView;

  private View rlSendView;

  @UiThread
  public LiveFloatingHorizontalBottomView1_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The "method 'onClick'" label only names the use in the error that findRequiredView throws
    // when the id is missing.
    view = Utils.findRequiredView(source, R.id.edittext, "method 'onClick'");
    target.edittext = Utils.castView(view, R.id.edittext, "field 'edittext'", ContainsEmojiEditText.class);
    edittextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hotwords, "field 'll_hotwords' and method 'onClick'");
    target.ll_hotwords = Utils.castView(view, R.id.ll_hotwords, "field 'll_hotwords'", LinearLayout.class);
    llHotwordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_send has no field on the target; the view is stored here so its listener can be detached.
    view = Utils.findRequiredView(source, R.id.rl_send, "method 'onClick'");
    rlSendView = view;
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
    // Throws on a repeated unbind, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edittext = null;
    target.ll_hotwords = null;

    // Listeners are removed through the views stored here, so the views stop calling a target that
    // has been unbound.
    edittextView.setOnClickListener(null);
    edittextView = null;
    llHotwordsView.setOnClickListener(null);
    llHotwordsView = null;
    rlSendView.setOnClickListener(null);
    rlSendView = null;

    this.target = null;
  }
}
