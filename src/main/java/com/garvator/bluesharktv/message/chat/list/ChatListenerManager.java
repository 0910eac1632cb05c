package com.garvator.bluesharktv.message.chat.list;

import com.garvator.bluesharktv.message.chat.d.MessageUpdateListener;
import com.garvator.bluesharktv.message.chat.entity.ChatSession;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands chat changes to the screens in this process: unread total (message tab badge), changed
 * sessions (session lists) and dynamic-notice sessions (types 7/8). Used on the main thread.
 */
public class ChatListenerManager {

    private static ChatListenerManager instance;

    private final List<MessageUpdateListener> listeners = new ArrayList<MessageUpdateListener>();

    public static synchronized ChatListenerManager getInstance() {
        if (instance == null) {
            instance = new ChatListenerManager();
        }
        return instance;
    }

    private ChatListenerManager() {
    }

    public void addListener(MessageUpdateListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(MessageUpdateListener listener) {
        listeners.remove(listener);
    }

    public void notifyUnreadCount(int count) {
        // A copy, since listeners may add or remove themselves while being told.
        for (MessageUpdateListener listener : new ArrayList<MessageUpdateListener>(listeners)) {
            listener.onMessageUpdate(count);
        }
    }

    public void notifySessionUpdate(ChatSession session) {
        for (MessageUpdateListener listener : new ArrayList<MessageUpdateListener>(listeners)) {
            listener.onMessageUpdate(session);
        }
    }

    public void notifyDynamicUpdate(ChatSession session) {
        for (MessageUpdateListener listener : new ArrayList<MessageUpdateListener>(listeners)) {
            listener.onDynamicMessageUpdate(session);
        }
    }
}
