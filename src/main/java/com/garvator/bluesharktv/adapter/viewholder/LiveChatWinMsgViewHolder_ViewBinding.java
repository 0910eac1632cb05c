/*
 * ButterKnife binding for LiveChatWinMsgViewHolder: it sets content to the optional text_content
 * view, which is null when the layout lacks it, and unbind clears that field.
 */
package com.garvator.bluesharktv.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class LiveChatWinMsgViewHolder_ViewBinding<T extends LiveChatWinMsgViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LiveChatWinMsgViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.content = Utils.findOptionalViewAsType(source, R.id.text_content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.content = null;

    this.target = null;
  }
}
