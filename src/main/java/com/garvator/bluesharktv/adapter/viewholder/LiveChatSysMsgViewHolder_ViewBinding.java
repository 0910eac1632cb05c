/*
 * Connects LiveChatSysMsgViewHolder to its layout. The constructor looks up text_content as an
 * optional TextView and stores it in content. unbind clears it and the target, and throws if
 * called twice.
 */
package com.garvator.bluesharktv.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class LiveChatSysMsgViewHolder_ViewBinding<T extends LiveChatSysMsgViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LiveChatSysMsgViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Optional lookup: content stays null when the layout lacks text_content, which bindMessage
    // checks before setting text.
    target.content = Utils.findOptionalViewAsType(source, R.id.text_content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.content = null;

    this.target = null;
  }
}
