/*
 * Connects LiveChatGiftMsgViewHolder to its layout. The constructor looks up drawee_text in the
 * source view and stores it on the target. unbind clears that field and the target reference, and
 * a second unbind throws.
 */
package com.garvator.bluesharktv.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.live.view.dreweetext.DraweeTextView;

public class LiveChatGiftMsgViewHolder_ViewBinding<T extends LiveChatGiftMsgViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LiveChatGiftMsgViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Optional lookup: if the layout has no drawee_text, the field is left null instead of
    // failing.
    target.drawee_text = Utils.findOptionalViewAsType(source, R.id.drawee_text, "field 'drawee_text'", DraweeTextView.class);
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
