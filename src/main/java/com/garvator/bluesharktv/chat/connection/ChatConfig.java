/*
 * Connection settings for the chat server: host and port, the user and session ids to log in with,
 * and a secure flag. secure has no setter, so it stays false unless a subclass assigns the
 * protected field.
 */
package com.garvator.bluesharktv.chat.connection;

public class ChatConfig {
    protected String host; //聊天服务器
    protected int port;

    protected String userId;
    protected String sessionId;    //用户Sessionid

    protected boolean secure = false;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public boolean isSecure() {
        return secure;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
