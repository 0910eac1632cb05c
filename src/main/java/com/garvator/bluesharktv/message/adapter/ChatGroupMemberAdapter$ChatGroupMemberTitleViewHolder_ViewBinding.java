/*
 * Binds the title row holder's tv_title view from its row layout and clears it on unbind. The
 * binding keeps the holder as its target, so unbind can succeed only once.
 */
package com.garvator.bluesharktv.message.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class ChatGroupMemberAdapter$ChatGroupMemberTitleViewHolder_ViewBinding<T extends ChatGroupMemberAdapter.ChatGroupMemberTitleViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ChatGroupMemberAdapter$ChatGroupMemberTitleViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // This is an optional lookup: when the layout has no tv_title view, the field is left null
    // instead of binding failing.
    target.tv_title = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;

    this.target = null;
  }
}
