/*
 * Runs one session update received from the remote chat service. It parses the session JSON and
 * routes the result either to the session listeners or to the dynamic listeners of
 * ChatListenerManager. For new-friend system sessions it also posts a NewInviteEvent.
 */
package com.garvator.bluesharktv.message.chat.list;

import com.garvator.bluesharktv.common.util.EntityJsonMapper;
import com.garvator.bluesharktv.common.util.Logger;
import com.garvator.bluesharktv.message.chat.entity.ChatSession;
import com.garvator.bluesharktv.message.chat.entity.ChatSessionType;
import com.garvator.bluesharktv.message.state.NewInviteEvent;

import org.greenrobot.eventbus.EventBus;

class SessionUpdateTask implements Runnable {
    final ChatServiceCallback owner;
    final String sessionJson;

    SessionUpdateTask(ChatServiceCallback owner, String sessionJson) {
        this.owner = owner;
        this.sessionJson = sessionJson;
    }

    @Override
    public void run() {
        ChatSession mSession = EntityJsonMapper.parseEntity(ChatSession.class, this.sessionJson);
        // If parsing yields null, the update is ignored without notifying anyone.
        if (mSession != null) {
            Logger.logError("回调更新chatSession");
            // Dynamic and DynamicNew go to the dynamic listeners. Every other type goes to the
            // session listeners.
            if(mSession.getType()!= ChatSessionType.Dynamic&& mSession.getType()!=ChatSessionType.DynamicNew) {
                ChatListenerManager.getInstance().notifySessionUpdate(mSession);
                // a new invite lights the new friends dot
                if (mSession.getType() == ChatSessionType.SystemNewFriend) {
                    NewInviteEvent event = new NewInviteEvent();
                    event.setNewInvite(true);
                    // Posted on the default EventBus after the session listeners have been
                    // notified.
                    EventBus.getDefault().post(event);
                }
            }else {
                ChatListenerManager.getInstance().notifyDynamicUpdate(mSession);
            }
        }
    }
}
