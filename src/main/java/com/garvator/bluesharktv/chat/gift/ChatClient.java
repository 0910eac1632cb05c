/*
 * Common contract for a chat client that is generic in its config and message types: set a config
 * and listeners, then connect, and use setStopped to disconnect and either stop or allow
 * reconnecting.
 */
package com.garvator.bluesharktv.chat.gift;

import com.garvator.bluesharktv.chat.callback.ChatMessageListener;
import com.garvator.bluesharktv.listener.OnErrorListener;
import com.garvator.bluesharktv.listener.OnSuccessListener;

public interface ChatClient<CONFIG,MSG> {
    void setMessageListener(ChatMessageListener<MSG> messageListener);
    boolean isConnected();
    void setStopped(boolean stopped);
    void connect();
    void setConnectListener(OnSuccessListener<Boolean> connectListener);
    void setErrorListener(OnErrorListener errorListener);
    void setConfig(CONFIG config);
}
