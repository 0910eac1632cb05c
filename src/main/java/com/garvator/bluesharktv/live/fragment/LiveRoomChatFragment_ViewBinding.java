/*
 * Binds the two chat panels of the live room chat fragment from its root view into the fragment's
 * fields, and clears them again on unbind. The constructor throws if either view is missing or has
 * the wrong type, and a second unbind throws because target is already null.
 */
package com.garvator.bluesharktv.live.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.message.view.LiveRoomChatView;
import com.garvator.bluesharktv.message.view.LiveRoomSysChatView;

public class LiveRoomChatFragment_ViewBinding<T extends LiveRoomChatFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LiveRoomChatFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.liveRoomChatView = Utils.findRequiredViewAsType(source, R.id.live_chat_room, "field 'liveRoomChatView'", LiveRoomChatView.class);
    target.live_chat_room_sys = Utils.findRequiredViewAsType(source, R.id.live_chat_room_sys, "field 'live_chat_room_sys'", LiveRoomSysChatView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.liveRoomChatView = null;
    target.live_chat_room_sys = null;

    // Nulling target is what makes a repeated unbind fail at the check above.
    this.target = null;
  }
}
