/*
 * Butter Knife view binding for the system-message row holder. The constructor lets the base chat
 * binding run first, then finds the required tv_content TextView and stores it on the holder.
 * unbind clears the base bindings and then nulls that field.
 */
package com.garvator.bluesharktv.message.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.message.adapter.viewholder.BaseChatViewHolder_ViewBinding;

public class LiveRoomSysChatView$SystemMsgAdapter$SystemMsgTextChatViewHolder_ViewBinding<T extends LiveRoomSysChatView.SystemMsgAdapter.SystemMsgTextChatViewHolder> extends BaseChatViewHolder_ViewBinding<T> {
  @UiThread
  public LiveRoomSysChatView$SystemMsgAdapter$SystemMsgTextChatViewHolder_ViewBinding(T target,
      View source) {
    super(target, source);

    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind, so the holder can still be reached afterwards.
    T target = this.target;

    super.unbind();

    target.tv_content = null;
  }
}
