/*
 * Binds the conversation row views into a ChatViewHolder. Icon, name and content are required, so
 * a layout missing any of them fails at bind time. Time and unread are optional and stay null when
 * absent, which ChatViewHolder.update checks. unbind clears all five fields and then the target,
 * and throws if called again.
 */
package com.garvator.bluesharktv.message.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class ChatViewHolder_ViewBinding<T extends ChatViewHolder> implements Unbinder {
  /**
   * Protected so that MessageSwipeViewHolder_ViewBinding can read the holder before super.unbind()
   * clears it.
   */
  protected T target;

  @UiThread
  public ChatViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imv_icon = Utils.findRequiredViewAsType(source, R.id.imv_icon, "field 'imv_icon'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    // These two are optional, matching the @Nullable fields on the holder.
    target.tv_time = Utils.findOptionalViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_unread = Utils.findOptionalViewAsType(source, R.id.tv_unread, "field 'tv_unread'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing target last makes this the marker for an already unbound binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imv_icon = null;
    target.tv_name = null;
    target.tv_content = null;
    target.tv_time = null;
    target.tv_unread = null;

    this.target = null;
  }
}
