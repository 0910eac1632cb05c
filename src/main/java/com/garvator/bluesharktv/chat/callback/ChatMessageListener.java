/*
 * Receives room chat messages, with the message type left generic.
 */
package com.garvator.bluesharktv.chat.callback;

/**
 * 用于房间接收消息
 */
public interface ChatMessageListener<MSG> {
    void onChatMessage(MSG msg);
}
