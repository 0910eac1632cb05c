/*
 * Looks up the row views shared by chat message holders in the inflated row and writes them into
 * the holder's fields. On unbind it sets those fields back to null. Every lookup is optional, so a
 * field stays null wherever the row layout has no such id, and callers must null-check it.
 * Subclass bindings call this constructor first and then add their own views. unbind may run only
 * once on an instance.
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
import com.garvator.bluesharktv.message.view.SendIndicatorView;

/**
 * Binds the views shared by the chat rows; each is optional, so a row layout holds only those it
 * shows.
 */
public class BaseChatViewHolder_ViewBinding<T extends BaseChatViewHolder> implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, which is how a second unbind is detected. It
   * is protected so that subclass unbind methods can read it before calling super.unbind().
   */
  protected T target;

  @UiThread
  public BaseChatViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_time = Utils.findOptionalViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.imv_head = Utils.findOptionalViewAsType(source, R.id.imv_head, "field 'imv_head'", ImageView.class);
    target.tv_name = Utils.findOptionalViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_role = Utils.findOptionalViewAsType(source, R.id.tv_role, "field 'tv_role'", TextView.class);
    target.sendIndicator = Utils.findOptionalViewAsType(source, R.id.send_indicator, "field 'sendIndicator'", SendIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binding fails loudly instead of clearing a holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_time = null;
    target.imv_head = null;
    target.tv_name = null;
    target.tv_role = null;
    target.sendIndicator = null;

    this.target = null;
  }
}
