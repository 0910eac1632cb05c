/*
 * Connects LiveChatNormalMsgViewHolder to its layout. The constructor finds drawee_text as a
 * required view and stores it on the target. unbind clears the field and the target, and throws on
 * a second call.
 */
package com.garvator.bluesharktv.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.live.view.dreweetext.DraweeTextView;

public class LiveChatNormalMsgViewHolder_ViewBinding<T extends LiveChatNormalMsgViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LiveChatNormalMsgViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Required lookup: a layout without drawee_text throws here instead of leaving the field null.
    target.drawee_text = Utils.findRequiredViewAsType(source, R.id.drawee_text, "field 'drawee_text'", DraweeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.drawee_text = null;

    this.target = null;
  }
}
