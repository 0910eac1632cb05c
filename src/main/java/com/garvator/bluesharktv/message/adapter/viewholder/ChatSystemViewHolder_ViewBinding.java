/*
 * Extends the shared chat bindings with the content text view. That lookup is required, so a
 * system row layout without tv_content fails as soon as it is bound.
 */
package com.garvator.bluesharktv.message.adapter.viewholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class ChatSystemViewHolder_ViewBinding<T extends ChatSystemViewHolder> extends BaseChatViewHolder_ViewBinding<T> {

  @UiThread
  public ChatSystemViewHolder_ViewBinding(T target, View source) {
    super(target, source);

    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  public void unbind() {
    // super.unbind() sets this.target to null, so the holder is taken first in order to clear
    // tv_content afterwards.
    T target = this.target;
    super.unbind();

    target.tv_content = null;
  }
}
